package com.calvera.lib.verificator.matcher.annotation

import com.calvera.lib.verificator.matcher.IDataMatcher
import kotlin.reflect.KClass

/**
 * Marks an annotation as a check: [value] is the [IDataMatcher] made from the annotation (its
 * constructor takes the annotation).
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Matcher(val value: KClass<out IDataMatcher>)
