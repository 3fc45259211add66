/*
 * Declares the contract for turning a raw unary-operation map into an Expression, with the shared
 * ExpressionResolver passed along. Implementations throw when the operation key is missing or
 * names an unknown operation.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.unop

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver

interface UnOpExpressionResolver {
    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    fun toExpression(dict: Map<String, Any>, expressionResolver: ExpressionResolver): Expression
}
