/*
 * Tests whether the left operand's value is contained in the array produced by the right operand.
 * evaluate always evaluates the right side first. In FIELD mode it compares values directly. In
 * every other mode it evaluates the left side and checks both results for a filter query part. If
 * neither has one, the same value comparison is reused; otherwise the pair is turned into an IN
 * filter through linkFilteringResult. A null on either side of a value comparison yields false. A
 * right side that is not an array, or an undecidable contains, yields NullExpressionResult.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.membership

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.binop.BinOpExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ArrayExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.utils.NabsicLog

class InBinOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
) : BinOpExpression(
    dict, expressionResolver
) {
    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // The right side is evaluated once, before the mode split, so both branches share the same
        // result; nested operands run one depth level deeper for logging.
        val rightExpressionResult = this.rightExpressionResult(vars, mode, depth + 1)
        val result = when (mode) {
            NabsicEvalMode.FIELD -> evaluateFieldExpression(
                rRes = rightExpressionResult,
                vars = vars,
                mode = mode,
                depth = depth
            )
            else -> evaluateLinkFilteringExpression(
                rightResult = rightExpressionResult,
                vars = vars,
                mode = mode,
                depth = depth
            )
        }
        NabsicLog().logDebug("InBinOpExpression, result=$result", depth)
        return result
    }

    /**
     * lRes defaults to null so that in FIELD mode the left side is evaluated only after the right
     * side proves to be an array; the link-filtering path passes its already evaluated left result
     * to avoid evaluating it twice.
     */
    private fun evaluateFieldExpression(
        lRes: ExpressionResult? = null,
        rRes: ExpressionResult,
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // A null right side gives false rather than null, and the left side is then never
        // evaluated.
        if (rRes is NullExpressionResult)
            return BoolExpressionResult(false)
        else {
            val rightEvaluated = rRes as? ArrayExpressionResult
            if (rightEvaluated != null) {
                val leftEvaluated =
                    lRes ?: leftExpressionResult(vars, mode, depth + 1)
                if (leftEvaluated is NullExpressionResult)
                    return BoolExpressionResult(false)
                else {
                    // contains returns a nullable Boolean; a null falls through to the
                    // NullExpressionResult below.
                    val res = rightEvaluated.contains(leftEvaluated)

                    if (res != null)
                        return BoolExpressionResult(res)
                }
            }
        }
        // Also reached when the right side is a non-array value, for example a string result.
        return NullExpressionResult
    }

    private fun evaluateLinkFilteringExpression(
        rightResult: ExpressionResult,
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        val leftResult =
            leftExpressionResult(vars, mode, depth + 1)

        // Only when neither side carries a query part is this a plain value membership test.
        if (leftResult.filterQueryPart == null && rightResult.filterQueryPart == null) {
            return evaluateFieldExpression(
                lRes = leftResult,
                rRes = rightResult,
                vars = vars,
                mode = mode,
                depth = depth
            )
        }

        // If either side has a query part, both raw results go into an IN filter instead of a
        // boolean.
        return linkFilteringResult(
            FilterQueryPartOperator.IN,
            leftResult,
            rightResult
        )
    }
}
