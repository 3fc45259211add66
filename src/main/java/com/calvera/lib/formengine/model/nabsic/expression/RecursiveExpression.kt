/*
 * Abstract Expression base holding the ExpressionResolver given at construction.
 */
package com.calvera.lib.formengine.model.nabsic.expression

import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver

abstract class RecursiveExpression(val expressionResolver: ExpressionResolver) : Expression {
}
