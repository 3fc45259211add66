/*
 * Maps a function-call dictionary to the Expression for the named built-in function. type reads
 * "functionName", treats an absent or non-string value as missing, and treats an unrecognised name
 * as unknown. toExpression then switches on the resulting FunctionType. Now is the only function
 * handled, and it is built without reading any arguments from the dictionary.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.function

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.type.function.NowFunctionExpression

internal class FunctionCallExpressionResolverImpl : FunctionCallExpressionResolver {

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    private fun type(dict: Map<String, Any?>): FunctionType {
        val properties = Properties.FUNCTION_NAME
        val rawType = dict[properties.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(properties.rawValue)
        return FunctionType.from(rawType) ?: throw ExpressionParsingErrorUnknownType(rawType)
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    override fun toExpression(dict: Map<String, Any?>): Expression {
        val functionType = type(dict)
        // The when has no else branch, so each new FunctionType entry must be given a case here
        // before the code compiles.
        return when (functionType) {
            FunctionType.NOW -> NowFunctionExpression()
        }
    }

    enum class Properties constructor(val rawValue: String) {
        FUNCTION_NAME(rawValue = "functionName"),
        ARGUMENTS(rawValue = "arguments")
    }

    enum class FunctionType constructor(val rawValue: String) {
        NOW(rawValue = "Now");

        companion object {
            /**
             * Matching is exact and case-sensitive: "Now" is accepted, while "now" yields null and
             * leads to an unknown-type error.
             */
            fun from(rawValue: String): FunctionType? {
                return when (rawValue) {
                    NOW.rawValue -> NOW
                    else -> null
                }
            }
        }
    }
}
