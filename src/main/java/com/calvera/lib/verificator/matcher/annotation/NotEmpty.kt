package com.calvera.lib.verificator.matcher.annotation

import com.calvera.lib.verificator.matcher.NotEmptyDataMatcher

/** The value must be a String that is neither null nor empty. */
@Matcher(NotEmptyDataMatcher::class)
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotEmpty
