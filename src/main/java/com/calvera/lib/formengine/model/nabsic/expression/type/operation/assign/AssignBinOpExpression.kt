/*
 * Evaluates an assignment by evaluating the right operand and storing its result under the left
 * operand's variable name. The same result is returned, so an assignment can itself be used as a
 * value. The left operand is only resolved, to check that it is a variable; it is never evaluated.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.assign

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.type.operation.binop.BinOpExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.variable.VariableExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class AssignBinOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
): BinOpExpression(dict, expressionResolver) {

    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int) : ExpressionResult {
        val leftExpr = leftExpression()
        // This check runs before the right side is evaluated, so a left operand of any other
        // expression kind fails without any side effect from the right.
        val varExpr = leftExpr as? VariableExpression ?: throw ExpressionEvaluationErrorUnexpectedType("Left of AssignBinOpExpression must be a variable")
        val rightResult = rightExpressionResult(vars, mode, depth +1)
        // With null vars nothing is stored, but the right result is still returned.
        vars?.set(varExpr.name, rightResult)
        // Debug message, built but not logged
        "name=${varExpr.name}, result=$rightResult"
        return rightResult
    }
}
