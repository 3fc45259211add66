/*
 * A boolean literal taken from the VALUE entry of the expression dictionary; evaluation ignores
 * variables, mode and depth and returns the stored value.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.constant

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class BoolConstantExpression(private val boolValue: Boolean) : FinalExpression() {

    /**
     * Only an actual Boolean passes; a string such as "true", a number or a missing entry throws
     * ExpressionParsingErrorUnexpectedType.
     */
    constructor(dict: Map<String, Any>): this((dict[ConstantExpressionResolverImpl.Properties.VALUE.rawValue] as? Boolean) ?: throw ExpressionParsingErrorUnexpectedType("Value should be bool in BoolConstantExpression"))

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // A new result object is returned on each call, wrapping the same value.
        return BoolExpressionResult(boolValue)
    }
}
