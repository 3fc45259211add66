/*
 * Evaluates a fallback pair: the left expression is tried first, and the right one is evaluated
 * only when the left yields NullExpressionResult. The right side is skipped entirely whenever the
 * left has a value. Both sides are stored as raw maps at construction and resolved on each
 * evaluation.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.controlflow

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult

class DefExpression(dict: Map<String, Any?>, expressionResolver: ExpressionResolver) :
    RecursiveExpression(expressionResolver) {

    enum class Properties(val rawValue: String) {
        LEFT("left"), RIGHT("right")
    }

    override fun evaluate(
        vars: LocalVariables?, mode: NabsicEvalMode, depth: Int
    ): ExpressionResult {
        // Both sides run at depth + 1. If the right side also yields NullExpressionResult, that is
        // what is returned.
        var result = leftExpression().evaluate(vars, mode, depth + 1)
        // fall back to the right side when the left side yields null
        if (result is NullExpressionResult)
            result = rightExpression().evaluate(vars, mode, depth + 1)
        return result
    }

    /**
     * These initializers run in declaration order during construction. A missing or non-map left
     * or right therefore throws ExpressionParsingErrorMissingProperty, even though the right side
     * may never be evaluated.
     */
    private val leftExpressionDict: Map<String, Any?> = leftExpression(dict)
    private val rightExpressionDict: Map<String, Any?> = rightExpression(dict)

    fun leftExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.LEFT
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun rightExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.RIGHT
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun leftExpression(): Expression = expressionResolver.toExpression(leftExpressionDict)
    fun rightExpression(): Expression =
        expressionResolver.toExpression(rightExpressionDict)
}
