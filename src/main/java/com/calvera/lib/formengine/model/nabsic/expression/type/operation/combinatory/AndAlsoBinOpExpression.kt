/*
 * Evaluates a short-circuit AND over three-valued results: true, false and null. In FIELD mode the
 * left operand is evaluated first, and the right one only when the left does not already decide
 * the result. Every other mode evaluates both operands. If either result then carries a filter
 * query part, both are combined into an AND query part. Otherwise the same three-valued logic is
 * applied to the right result that was already computed.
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

class AndAlsoBinOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
): BinOpExpression(dict, expressionResolver) {

    // MARK: - Implementation
    private fun evaluateFieldExpression(
        lRes: ExpressionResult,
        rRes : ExpressionResult? = null,
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ) : ExpressionResult {
        // A false left gives false without touching the right. A true left yields the right value
        // if that is boolean, and null if it is not. For example, true with null gives null.
        val leftAsBool = lRes as? BoolExpressionResult
        if(leftAsBool != null){
            if (!leftAsBool.value) {
                return BoolExpressionResult(false)
            }
            // Rhs is evaluated here only when it was not given
            val rightValue = (rRes ?: rightExpressionResult(vars, mode, depth+1)) as? BoolExpressionResult
            if(rightValue != null) {
                return BoolExpressionResult(rightValue.value)
            } else {
                return NullExpressionResult
            }
        } else {
            // With a null left, a false right still decides false. A true or non-boolean right
            // gives null.
            if(lRes as? NullExpressionResult != null){
                // This local name shadows the rRes parameter, so the comparison below uses the
                // boolean-cast value.
                val rRes = (rRes ?: rightExpressionResult(vars, mode, depth+1)) as? BoolExpressionResult
                if(rRes != null && !rRes.value) {
                    return BoolExpressionResult(false)
                } else {
                    return NullExpressionResult
                }
            } else {
                // A left that is neither boolean nor null gives null, and the right operand is not
                // evaluated.
                return NullExpressionResult
            }
        }
    }

    private fun evaluateLinkFilteringExpression(
        leftResult: ExpressionResult,
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ) : ExpressionResult {
        // Rhs is evaluated after lhs
        val rightResult = rightExpressionResult(vars, mode, depth+1)

        // If neither result embeds a query part,
        // the field is evaluated.

        return if(leftResult.filterQueryPart == null &&
                  rightResult.filterQueryPart == null) {
            // The computed right result is passed in so that evaluateFieldExpression does not
            // evaluate the right operand a second time.
            evaluateFieldExpression(leftResult, rightResult, vars, mode, depth)
        } else {
            linkFilteringResult(FilterQueryPartOperator.AND, leftResult, rightResult)
        }
    }

    // MARK: - Evaluation
    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int) : ExpressionResult {
        // Lhs is evaluated first
        val leftResult = leftExpressionResult(vars, mode, depth+1)
        // Only FIELD takes the short-circuit path. Any other mode goes through link filtering,
        // which always evaluates both sides.
        val result = if(mode == NabsicEvalMode.FIELD) {
            evaluateFieldExpression(leftResult, null, vars, mode, depth)
        } else {
            evaluateLinkFilteringExpression(leftResult, vars, mode, depth)
        }
        NabsicLog().logDebug("AndAlsoBinOpExpression, result=$result", depth)
        return result
    }
}
