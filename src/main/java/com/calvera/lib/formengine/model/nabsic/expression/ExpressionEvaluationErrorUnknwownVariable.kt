package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the evaluation of the expression. This error is throw when, while evaluating,
 * the expression is referring to an unknown/unsupported variable.
 */
class ExpressionEvaluationErrorUnknwownVariable(message: String) : ExpressionError(message)
