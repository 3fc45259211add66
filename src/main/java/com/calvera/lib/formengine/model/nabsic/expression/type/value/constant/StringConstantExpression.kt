/*
 * A string literal taken from the VALUE entry of the expression dictionary; evaluation ignores
 * variables, mode and depth and wraps the stored text.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.constant

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.StringExpressionResult

class StringConstantExpression(private val stringValue: String) : FinalExpression() {

    /**
     * Any String is accepted, including an empty one, but a number such as 5 or a missing entry
     * throws ExpressionParsingErrorUnexpectedType.
     */
    constructor(dict: Map<String, Any>): this((dict[ConstantExpressionResolverImpl.Properties.VALUE.rawValue] as? String) ?: throw ExpressionParsingErrorUnexpectedType("Value should be string in StringConstantExpression"))

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // A new result object wrapping the same text is returned on each call.
        return StringExpressionResult(stringValue)
    }
}
