/*
 * A numeric literal taken from the VALUE entry of the expression dictionary and stored as a
 * Double. The private converter widens Int values, so integer and fractional numbers in the
 * dictionary both produce the same result type.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.constant

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.DoubleExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class DoubleConstantExpression(private val doubleValue: Double) : FinalExpression() {

    /**
     * Because the converter returns null for unsupported types, an entry holding a Long, a Float,
     * a string or nothing at all throws; for example, an Int 3 is stored as 3.0.
     */
    constructor(dict: Map<String, Any>): this((dict[ConstantExpressionResolverImpl.Properties.VALUE.rawValue].toDouble()) ?: throw ExpressionParsingErrorUnexpectedType("Value should be double in DoubleConstantExpression"))

    companion object {
        // Accepts both Int and Double values, anything else gives null
        private fun Any?.toDouble(): Double? {
            return if (this is Int)
                this.toDouble()
            else this as? Double
        }
    }

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // The stored value is returned unchanged whatever the variables or mode.
        return DoubleExpressionResult(doubleValue)
    }
}
