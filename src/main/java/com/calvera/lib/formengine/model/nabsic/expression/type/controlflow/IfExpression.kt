/*
 * Chooses between two expressions based on a condition. The condition is evaluated and reduced to
 * a Boolean, then exactly one of ifTrue or ifFalse is evaluated and its result returned. All three
 * sub-expressions are stored as raw maps read at construction and are turned into expressions
 * through the resolver each time evaluate runs. The condition and the chosen branch run one level
 * deeper than the depth passed in.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.controlflow

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.BoolExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.DoubleExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class IfExpression(dict: Map<String, Any?>, expressionResolver: ExpressionResolver) :
    RecursiveExpression(expressionResolver) {
    override fun evaluate(
        vars: LocalVariables?, mode: NabsicEvalMode, depth: Int
    ): ExpressionResult {
        val v = conditionExpression().evaluate(vars, mode, depth + 1)
        // a double condition counts as true when it is positive
        val v2 = if (v is BoolExpressionResult) {
            v.value
        } else if (v is DoubleExpressionResult) {
            v.value > 0
        } else {
            null
        } ?: throw ExpressionEvaluationErrorUnexpectedType("Condition of IfExpression must be a bool or double")
        // The branch not taken is never evaluated, so its errors or side effects do not occur.
        val res = if (v2) ifTrueExpression().evaluate(vars, mode, depth + 1)
        else ifFalseExpression().evaluate(vars, mode, depth + 1)
        return res
    }

    private var conditionExpressionDict: Map<String, Any?>
    private var ifTrueExpressionDict: Map<String, Any?>
    private var ifFalseExpressionDict: Map<String, Any?>

    enum class Properties(val rawValue: String) {
        CONDITION("condition"), IF_TRUE("ifTrue"), IF_FALSE("ifFalse")
    }

    /**
     * All three keys are required, and each absent or non-map value throws
     * ExpressionParsingErrorMissingProperty. The checks run in the order condition, ifTrue,
     * ifFalse, so the first missing key is the one reported.
     */
    init {
        conditionExpressionDict = conditionExpression(dict)
        ifTrueExpressionDict = ifTrueExpression(dict)
        ifFalseExpressionDict = ifFalseExpression(dict)
    }

    fun conditionExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.CONDITION
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun ifTrueExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.IF_TRUE
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun ifFalseExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.IF_FALSE
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun conditionExpression(): Expression =
        expressionResolver.toExpression(conditionExpressionDict)

    fun ifTrueExpression(): Expression =
        expressionResolver.toExpression(ifTrueExpressionDict)

    fun ifFalseExpression(): Expression =
        expressionResolver.toExpression(ifFalseExpressionDict)
}
