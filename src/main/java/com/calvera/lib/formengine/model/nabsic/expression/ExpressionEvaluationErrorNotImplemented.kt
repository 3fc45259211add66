package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the expression not yet implemented.
 */
class ExpressionEvaluationErrorNotImplemented(message: String) : ExpressionError(message)
