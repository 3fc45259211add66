/*
 * Turns a BINOP expression dictionary into the matching binary-operation Expression. operation()
 * reads the operation key and maps it through OperationType.from, failing on a missing or
 * unrecognised value. toExpression then builds one of twelve expression classes, passing each the
 * whole dictionary and the resolver it was given.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.binop

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.assign.AssignBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory.AndAlsoBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory.AndBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory.OrBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory.OrElseBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.EqualBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.GreaterThanBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.GreaterThanOrEqualBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.LessThanBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.LessThanOrEqualBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison.NotEqualBinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.membership.InBinOpExpression

/**
 * Has no fields, so one instance can serve any number of calls; ExpressionResolverImpl creates one
 * by default.
 */
class BinOpExpressionResolverImpl : BinOpExpressionResolver {

    /**
     * Keys this resolver reads; only the operation name is needed here, and every other key is
     * left for the constructed expression.
     */
    enum class Properties(val rawValue: String) {
        OPERATION("operation")
    }

    /**
     * rawValue is the exact spelling expected in the dictionary, and matching is case-sensitive,
     * unlike the top-level type key.
     */
    enum class OperationType(val rawValue: String) {
        EQUAL("Equal"),
        GREATER_THAN("GreaterThan"),
        GREATER_THAN_OR_EQUAL("GreaterThanOrEqual"),
        LESS_THAN("LessThan"),
        LESS_THAN_OR_EQUAL("LessThanOrEqual"),
        NOT_EQUAL("NotEqual"),
        ASSIGN("Assign"),
        OR("Or"),
        ORELSE("OrElse"),
        AND("And"),
        ANDALSO("AndAlso"),
        IN("In");

        companion object {
            /**
             * Compares against each constant's rawValue with no case folding, so "Equal" gives
             * EQUAL while "equal" or "EQUAL" gives null. A new constant also needs a branch here,
             * or the else maps its name to null and it is reported as unknown.
             */
            fun from(rawValue: String): OperationType? = when (rawValue) {
                OperationType.EQUAL.rawValue -> OperationType.EQUAL
                OperationType.GREATER_THAN.rawValue -> OperationType.GREATER_THAN
                OperationType.GREATER_THAN_OR_EQUAL.rawValue -> OperationType.GREATER_THAN_OR_EQUAL
                OperationType.LESS_THAN.rawValue -> OperationType.LESS_THAN
                OperationType.LESS_THAN_OR_EQUAL.rawValue -> OperationType.LESS_THAN_OR_EQUAL
                OperationType.NOT_EQUAL.rawValue -> OperationType.NOT_EQUAL
                OperationType.ASSIGN.rawValue -> OperationType.ASSIGN
                OperationType.OR.rawValue -> OperationType.OR
                OperationType.ORELSE.rawValue -> OperationType.ORELSE
                OperationType.AND.rawValue -> OperationType.AND
                OperationType.ANDALSO.rawValue -> OperationType.ANDALSO
                OperationType.IN.rawValue -> OperationType.IN
                else -> null
            }
        }
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    private fun operation(dict: Map<String, Any>): OperationType {
        val operationProperty = Properties.OPERATION
        // A missing key and a non-string value are treated alike and reported as a missing
        // "operation" property.
        val operationRawValue = dict[operationProperty.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(operationProperty.rawValue)

        // Unknown names become ExpressionParsingErrorUnknownType, with the raw value in the
        // message, for example 'Equals' instead of 'Equal'.
        return OperationType.from(operationRawValue)
            ?: throw ExpressionParsingErrorUnknownType("BinOpExpressionResolver unknown operation, '${operationRawValue}'")
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    override fun toExpression(dict: Map<String, Any>, expressionResolver: ExpressionResolver): Expression {

        // Exhaustive over OperationType with no else, so the compiler flags any constant without a
        // branch; the resolver passed in is forwarded unchanged to every expression.
        return when (operation(dict)) {
            OperationType.EQUAL -> EqualBinOpExpression(dict, expressionResolver)
            OperationType.GREATER_THAN -> GreaterThanBinOpExpression(dict, expressionResolver)
            OperationType.GREATER_THAN_OR_EQUAL -> GreaterThanOrEqualBinOpExpression(dict, expressionResolver)
            OperationType.LESS_THAN -> LessThanBinOpExpression(dict, expressionResolver)
            OperationType.LESS_THAN_OR_EQUAL -> LessThanOrEqualBinOpExpression(dict, expressionResolver)
            OperationType.NOT_EQUAL -> NotEqualBinOpExpression(dict, expressionResolver)
            OperationType.ASSIGN -> AssignBinOpExpression (dict, expressionResolver)
            OperationType.OR -> OrBinOpExpression(dict, expressionResolver)
            OperationType.ORELSE -> OrElseBinOpExpression(dict, expressionResolver)
            OperationType.AND -> AndBinOpExpression(dict, expressionResolver)
            OperationType.ANDALSO -> AndAlsoBinOpExpression(dict, expressionResolver)
            OperationType.IN -> InBinOpExpression(dict, expressionResolver)
        }
    }
}
