/*
 * Evaluates an AND that does not short-circuit: the left operand is evaluated and then the right.
 * The right side's effects, such as assignments, therefore happen even when the left is false. In
 * LINK_FILTERING mode, if either result carries a filter query part, both are wrapped in an AND
 * query part. In every other case three-valued logic over true, false and null is applied.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.binop.BinOpExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.utils.NabsicLog

class AndBinOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
): BinOpExpression(dict, expressionResolver) {

    // MARK: - Implementation
    private fun evaluateFieldExpression(lRes : ExpressionResult, rRes : ExpressionResult) : ExpressionResult {
        // Only a false operand decides the result when the other is null. False with null gives
        // false, and true with null gives null. Two nulls or any non-boolean operand fall through
        // to null.
        return when {
            lRes is BoolExpressionResult && rRes is BoolExpressionResult -> BoolExpressionResult(lRes.value && rRes.value)
            lRes is BoolExpressionResult && rRes is NullExpressionResult -> if (lRes.value) NullExpressionResult else BoolExpressionResult(false)
            lRes is NullExpressionResult  && rRes is BoolExpressionResult -> if (rRes.value) NullExpressionResult else BoolExpressionResult(false)
            else -> NullExpressionResult // binOp is "undertermined"
        }
    }

    // MARK: - Evaluation
    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int) : ExpressionResult {
        // Lhs is evaluated first
        val leftResult = leftExpressionResult(vars, mode, depth+1)

        // Rhs is evaluated after lhs
        val rightResult = rightExpressionResult(vars, mode, depth+1)

        // One query part on either side is enough. The other result is still included as an
        // operand of the AND.
        val hasFilteringResult = leftResult.filterQueryPart != null || rightResult.filterQueryPart != null
        // Outside LINK_FILTERING, query parts are ignored and the results go through the boolean
        // logic. A result that is neither boolean nor null there ends as null.
        val result = if(mode == NabsicEvalMode.LINK_FILTERING && hasFilteringResult) {
            linkFilteringResult(FilterQueryPartOperator.AND, leftResult, rightResult)
        } else {
            evaluateFieldExpression(leftResult, rightResult)
        }
        // The depth is logged unchanged, while the operands were evaluated one level deeper.
        NabsicLog().logDebug("AndBinOpExpression, result=$result", depth)
        return result
    }
}
