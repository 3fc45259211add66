/*
 * Negates a single operand, which is evaluated first at one level deeper. In LINK_FILTERING mode,
 * if the operand carries a filter query part, the negation is deferred: the operand is wrapped in
 * a NOT query part. In every other case, including FIELD mode, the operand's own not() is applied.
 * That result becomes a BoolExpressionResult, or NullExpressionResult when it cannot be negated.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.not

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.unop.UnOpExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.linksfiltering.QueryPartExpressionResult
import com.calvera.lib.formengine.model.nabsic.utils.NabsicLog

internal class NotUnOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
) : UnOpExpression(dict, expressionResolver) {

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        val operandEvaluated = this.operandExpressionResult(vars, mode, depth + 1)

        val result = when {
            // Both conditions are required; in link-filtering mode, an operand without a query
            // part is still negated as a plain value.
            mode == NabsicEvalMode.LINK_FILTERING && operandEvaluated.filterQueryPart != null -> {
                evaluateLinkFilteringExpression(operandResult = operandEvaluated)
            }
            else -> evaluateFieldExpression(operandResult = operandEvaluated)
        }

        NabsicLog().logDebug("NotUnOpExpression, result=$result", depth)
        return result
    }

    private fun evaluateFieldExpression(operandResult: ExpressionResult): ExpressionResult {
        // not() returns a nullable Boolean, and a null here means the operand has no boolean
        // negation.
        val result = operandResult.not()
        return if (result != null) {
            BoolExpressionResult(result)
        } else {
            NullExpressionResult
        }
    }

    private fun evaluateLinkFilteringExpression(operandResult: ExpressionResult): ExpressionResult {
        // The whole operand result is stored as the single value, not just its query part, so the
        // NOT applies to everything that operand describes.
        val filterQueryPart = FilterQueryPart(
            oper = FilterQueryPartOperator.NOT,
            values = listOf(operandResult)
        )
        return QueryPartExpressionResult(queryPart = filterQueryPart)
    }
}
