/*
 * Reads the "operation" entry of a unary-operation map and builds the matching Expression. Only
 * "Not" is recognised, and it produces a NotUnOpExpression that receives the whole map and the
 * resolver. The private operation lookup runs first inside toExpression, so a bad map fails before
 * any expression is built.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.unop

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.not.NotUnOpExpression

class UnOpExpressionResolverImpl : UnOpExpressionResolver {

    internal enum class Properties(val rawValue: String) {
        OPERATION("operation"),
    }

    internal enum class OperationType(val rawValue: String) {
        NOT("Not");

        companion object {
            fun from(rawValue: String): OperationType? = if (rawValue == NOT.rawValue) NOT else null
        }
    }

    /**
     * A missing or non-String "operation" value raises the missing-property error. A String other
     * than exactly "Not", such as "not", raises the unknown-type error with the raw value quoted.
     */
    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    private fun operation(dict: Map<String, Any>): OperationType =
        OperationType.from(dict[Properties.OPERATION.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(Properties.OPERATION.rawValue))
            ?: throw ExpressionParsingErrorUnknownType("UnOpExpressionResolver unknown operation, '${dict[Properties.OPERATION.rawValue]}'")

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    override fun toExpression(
        dict: Map<String, Any>,
        expressionResolver: ExpressionResolver
    ): Expression =
        when (operation(dict)) {
            OperationType.NOT -> NotUnOpExpression(dict, expressionResolver)
        }
}
