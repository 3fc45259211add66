package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the parsing of the expression. This error is throw when, while parsing, the
 * expression tree is found to have an unknown type.
 */
class ExpressionParsingErrorUnknownType(message: String) : ExpressionError(message)
