package com.calvera.lib.verificator.matcher.annotation

import com.calvera.lib.verificator.matcher.PositiveNumberDataMatcher

/** The value must be a Number above 0. */
@Matcher(PositiveNumberDataMatcher::class)
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PositiveNumber
