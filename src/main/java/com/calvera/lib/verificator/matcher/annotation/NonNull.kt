package com.calvera.lib.verificator.matcher.annotation

import com.calvera.lib.verificator.matcher.NonNullDataMatcher

/** The value must not be null. */
@Matcher(NonNullDataMatcher::class)
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NonNull
