package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the expression not fulfilling its pre condition for evaluation.
 */
class ExpressionEvaluationErrorMissingPreCondition(message: String) : ExpressionError(message)
