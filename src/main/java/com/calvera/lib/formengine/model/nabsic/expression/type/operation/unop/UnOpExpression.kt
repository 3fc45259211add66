/*
 * Base for operators that take one operand. At construction it pulls the "operand" entry out of
 * the expression dictionary, so a missing or non-map operand fails while parsing rather than
 * during evaluation. Subclasses call operandExpressionResult, which turns the stored dictionary
 * into an Expression through the resolver and evaluates it with the given variables, mode and
 * depth.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.unop

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

internal abstract class UnOpExpression(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
) : RecursiveExpression(expressionResolver) {

    enum class Properties(val rawValue: String) {
        OPERAND("operand")
    }

    /**
     * Holds only the raw dictionary; the Expression is rebuilt from it on every
     * operandExpression() call.
     */
    private var operandExpressionDict: Map<String, Any> = operandExpression(dict)

    fun operandExpression(dict: Map<String, Any>): Map<String, Any> {
        // An absent key and a value that is not a Map throw the same missing-property error.
        return dict[Properties.OPERAND.rawValue] as? Map<String, Any>
            ?: throw ExpressionParsingErrorMissingProperty(Properties.OPERAND.rawValue)
    }

    fun operandExpressionResult(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // No caching happens here, so each evaluation resolves the operand dictionary again before
        // evaluating it.
        return operandExpression().evaluate(vars, mode, depth)
    }

    fun operandExpression(): Expression = expressionResolver.toExpression(
        operandExpressionDict
    )
}
