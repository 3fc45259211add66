package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the expression generation a FilterQuery for link filtering.
 */
class ExpressionLinkFilteringErrorUnexpectedType(message: String) : ExpressionError(message)
