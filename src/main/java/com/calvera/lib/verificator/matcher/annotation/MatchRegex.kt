package com.calvera.lib.verificator.matcher.annotation

import com.calvera.lib.verificator.matcher.MatchRegexDataMatcher

/** A non-null value must be a String that matches [value] as a whole. */
@Matcher(MatchRegexDataMatcher::class)
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchRegex(val value: String)
