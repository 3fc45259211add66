/*
 * A null literal: evaluation always returns the shared NullExpressionResult object, regardless of
 * variables, mode or depth.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.constant

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult

class NullConstantExpression : FinalExpression() {

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // Operators such as the membership test treat this result as false or as undecidable.
        return NullExpressionResult
    }
}
