package com.calvera.lib.formengine.model.nabsic.expression

/**
 * Problem related to the parsing of the expression. This error is throw when, while parsing the
 * expression tree, a given required property could not be found.
 */
class ExpressionParsingErrorMissingProperty(message: String) : ExpressionError(message)
