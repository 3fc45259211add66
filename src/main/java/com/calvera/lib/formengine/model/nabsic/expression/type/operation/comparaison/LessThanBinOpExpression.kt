/*
 * Evaluates a less-than comparison between two sub-expressions, resolving the left operand before
 * the right. In LINK_FILTERING mode, when either side carries a filter query part, it produces a
 * LESS_THAN filter through linkFilteringResult. Otherwise it returns the left result's less answer
 * directly, mapping an unknown answer to NullExpressionResult. Every result is logged at the given
 * depth.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.comparaison

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.binop.BinOpExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.utils.NabsicLog

class LessThanBinOpExpression @Throws(ExpressionParsingErrorMissingProperty::class) constructor(
        dict: Map<String, Any>, expressionResolver: ExpressionResolver) :
        BinOpExpression(dict, expressionResolver) {

    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int): ExpressionResult =
            this.leftExpressionResult(vars, mode, depth + 1).let { leftResult: ExpressionResult ->
                this.rightExpressionResult(vars, mode, depth + 1).let { rightResult: ExpressionResult ->
                    val hasFilter = (leftResult.filterQueryPart != null) || (rightResult.filterQueryPart != null)
                    // Outside LINK_FILTERING mode, or when neither operand has a filter part, the
                    // operands are compared directly.
                    if (mode == NabsicEvalMode.LINK_FILTERING && hasFilter) {
                        this.linkFilteringResult( FilterQueryPartOperator.LESS_THAN, leftResult, rightResult )
                    } else {
                        this.evaluateFieldExpression(leftResult, rightResult)
                    }
                }
            }.also { result: ExpressionResult ->

                NabsicLog().logDebug("LessThanBinOpExpression, result=$result", depth)

            }

    /**
     * The less answer passes through unchanged: true gives BoolExpressionResult(true), false gives
     * BoolExpressionResult(false), and null becomes NullExpressionResult instead of false.
     */
    private fun evaluateFieldExpression(lRes: ExpressionResult, rRes: ExpressionResult): ExpressionResult {

        val lessResult: Boolean? = lRes.less(rRes)

        return when (lessResult) {
            null -> {
                NullExpressionResult
            }
            else -> {
                BoolExpressionResult(lessResult)
            }
        }
    }
}
