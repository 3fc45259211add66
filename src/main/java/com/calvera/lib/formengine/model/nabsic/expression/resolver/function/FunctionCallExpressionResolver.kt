/*
 * Declares the contract for building a function-call Expression from its dictionary form, throwing
 * when the function name is absent or names an unknown function.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.function

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType

interface FunctionCallExpressionResolver {
    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    fun toExpression(dict: Map<String, Any?>): Expression
}
