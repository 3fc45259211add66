/*
 * Evaluates to the current moment as a date result, ignoring the local variables, the evaluation
 * mode and the depth it is given.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.function

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.DateExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

import java.util.Date

class NowFunctionExpression : FinalExpression() {
    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ) : ExpressionResult {
        // A new Date is taken on each evaluation, so two evaluations of the same expression can
        // give different values.
        val result = DateExpressionResult(Date())
        // Debug message, built but not logged
        "result=$result"
        return result
    }
}
