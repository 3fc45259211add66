/*
 * Evaluates an equality comparison between two sub-expressions, always resolving the left operand
 * before the right. When the mode is LINK_FILTERING and at least one operand carries a filter
 * query part, the comparison becomes an EQUAL filter through linkFilteringResult. Otherwise the
 * left result's equal method decides it in memory, and an unknown answer becomes
 * NullExpressionResult. Every result is logged at the given depth.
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

class EqualBinOpExpression @Throws(ExpressionParsingErrorMissingProperty::class) constructor(
        dict: Map<String, Any>, expressionResolver: ExpressionResolver) :
        BinOpExpression(dict, expressionResolver) {


    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int): ExpressionResult =
            this.leftExpressionResult(vars, mode, depth + 1).let { leftResult: ExpressionResult ->
                this.rightExpressionResult(vars, mode, depth + 1).let { rightResult: ExpressionResult ->
                    val hasFilter = (leftResult.filterQueryPart != null) || (rightResult.filterQueryPart != null)
                    // Both conditions are required: in LINK_FILTERING mode, two plain values
                    // without filter parts are still compared directly.
                    if (mode == NabsicEvalMode.LINK_FILTERING && hasFilter) {
                        this.linkFilteringResult( FilterQueryPartOperator.EQUAL, leftResult, rightResult )
                    } else {
                        this.evaluateFieldExpression (leftResult, rightResult )
                    }
                }

            }.also { result: ExpressionResult ->

                NabsicLog().logDebug("EqualBinOpExpression, result=$result", depth)

            }

    /**
     * A null from equal means the operands could not be compared, and it stays an unknown result
     * instead of being coerced to false. For example, true becomes BoolExpressionResult(true),
     * false becomes BoolExpressionResult(false), and null becomes NullExpressionResult.
     */
    private fun evaluateFieldExpression(lRes: ExpressionResult, rRes: ExpressionResult): ExpressionResult {

        val equalResult: Boolean? = lRes.equal(rRes)
        return when (equalResult) {
            null -> {
                NullExpressionResult
            }
            else -> {
                BoolExpressionResult(equalResult)
            }
        }
    }
}
