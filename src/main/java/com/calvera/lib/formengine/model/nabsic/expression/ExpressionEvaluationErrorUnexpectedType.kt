package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the evaluation of the expression. This error is throw when, while evaluating,
 * the expression is found to have an unexpected type.
 */
class ExpressionEvaluationErrorUnexpectedType(message: String) : ExpressionError(message)
