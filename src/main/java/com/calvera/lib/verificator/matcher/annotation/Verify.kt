package com.calvera.lib.verificator.matcher.annotation

/** The field's own value is checked too, by the annotations of its type's fields. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Verify
