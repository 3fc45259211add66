/*
 * Evaluates a logical OR over two sub-expressions using three-valued logic, where
 * NullExpressionResult stands for an unknown value. evaluate always resolves the left operand
 * first and then routes on the mode. In FIELD mode it goes straight to the boolean logic, which
 * evaluates the right operand only when needed. Any other mode evaluates the right operand right
 * away. It then either builds an OR filter query part from both sides or falls back to the same
 * boolean logic, passing in the right result it already has.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.combinatory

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

class OrElseBinOpExpression @Throws(ExpressionParsingErrorMissingProperty::class) constructor(
        dict: Map<String, Any>, expressionResolver: ExpressionResolver) :
        BinOpExpression(dict, expressionResolver) {

    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int): ExpressionResult{

        val leftResult = this.leftExpressionResult(vars, mode, depth + 1)
        // Only FIELD takes the lazy path; every other mode value goes to the link-filtering
        // branch, which always evaluates both operands.
        val result:ExpressionResult = if (mode == NabsicEvalMode.FIELD) {
            evaluateFieldExpression(leftResult, null, vars, mode, depth)
        } else {
            evaluateLinkFilteringExpression(leftResult, vars, mode, depth)
        }

        NabsicLog().logDebug("OrElseBinOpExpression, result=$result", depth)
        return result
    }

    // The right operand is only evaluated when the left one does not already decide the result
    private fun evaluateFieldExpression (lRes: ExpressionResult, rRes: ExpressionResult? = null, vars: LocalVariables?,
                                         mode: NabsicEvalMode, depth: Int): ExpressionResult{

        if (lRes is BoolExpressionResult){
            if (lRes.value){
                return BoolExpressionResult(true)
            } else {
                // rRes is non-null only when the link-filtering path has already computed it, so
                // the right operand is never evaluated twice.
                val rightResult = rRes ?: rightExpressionResult(vars, mode, depth + 1)
                if (rightResult is BoolExpressionResult) {
                    // The left value is false here, so this equals rightResult.value: false OR
                    // true gives true and false OR false gives false. A right result that is not
                    // boolean falls through to the final NullExpressionResult.
                    return if (lRes.value || rightResult.value) {
                        BoolExpressionResult(true)
                    } else {
                        BoolExpressionResult(false)
                    }
                }
            }
        }
        // An unknown left can only be made true: null OR true gives true, while null OR false and
        // null OR null stay NullExpressionResult.
        if (lRes is NullExpressionResult) {
            val rightResult = rRes ?: rightExpressionResult(vars, mode, depth + 1)
            if ((rightResult is BoolExpressionResult) && (rightResult.value)) {
                return BoolExpressionResult(true)
            }
        }

        // Reached for false OR a non-boolean, for an unknown left without a true right, and for
        // any left result that is neither boolean nor null, in which case the right operand is
        // never evaluated.
        return NullExpressionResult
    }

    private fun evaluateLinkFilteringExpression (leftResult: ExpressionResult, vars: LocalVariables?,
                                                 mode: NabsicEvalMode, depth: Int): ExpressionResult {
        val rightResult = this.rightExpressionResult(vars, mode, depth + 1)
        // With no filter part on either side there is nothing to turn into a query, so the boolean
        // logic reuses the right result already evaluated.
        return if ((leftResult.filterQueryPart == null) && (rightResult.filterQueryPart == null)) {
            this . evaluateFieldExpression ( leftResult, rightResult, vars, mode, depth )
        } else {
            this.linkFilteringResult( FilterQueryPartOperator.OR, leftResult, rightResult )
        }
    }
}
