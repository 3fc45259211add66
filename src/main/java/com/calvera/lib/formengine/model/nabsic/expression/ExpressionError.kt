package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Generic expression error.
 */
open class ExpressionError(message: String) : Exception(message)
