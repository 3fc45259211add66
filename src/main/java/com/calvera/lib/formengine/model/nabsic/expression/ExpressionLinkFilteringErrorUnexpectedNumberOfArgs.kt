package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the evaluation of the link filtering expression.
 *
 * This error is throw when the expression is referring to an unexpected number of arguments.
 */
class ExpressionLinkFilteringErrorUnexpectedNumberOfArgs(message: String) : ExpressionError(message)
