/*
 * Declares the contract for turning a decoded dictionary that describes a literal constant into an
 * Expression, signalling an absent key, a wrongly typed value or an unrecognised constant kind by
 * throwing.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.constant

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType

interface ConstantExpressionResolver {
    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnexpectedType::class, ExpressionParsingErrorUnknownType::class)
    fun toExpression(dict: Map<String, Any?>): Expression
}
