package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the evaluation of the expression. This error is throw when, while evaluating,
 * the expression is found to refer to itself (circular definition).
 */
class ExpressionEvaluationErrorCircularReference(message: String) : ExpressionError(message)
