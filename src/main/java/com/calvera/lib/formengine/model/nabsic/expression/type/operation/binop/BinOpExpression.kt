/*
 * Base for two-operand expressions built from a parsed dictionary whose "left" and "right" entries
 * each hold a nested expression dictionary. The constructor extracts both entries at once, so a
 * missing or non-map operand fails at construction with a missing-property error rather than at
 * evaluation. The operands are kept as dictionaries and are turned into expressions through the
 * shared resolver each time they are accessed. Subclasses evaluate them through the result helpers
 * in whatever order they need, and they can wrap two results into a filter query part with
 * linkFilteringResult.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.operation.binop

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.linksfiltering.QueryPartExpressionResult

abstract class BinOpExpression(dict: Map<String, Any>, expressionResolver: ExpressionResolver): RecursiveExpression(expressionResolver) {
    /**
     * The dictionary keys under which the two operand dictionaries are looked up.
     */
    enum class Properties(val rawValue: String) {
        LEFT("left"),
        RIGHT("right")
    }

    // MARK: - Attributes
    private var leftExpressionDict : Map<String, Any> = leftExpression(dict)
    /**
     * The initialisers run in declaration order, so a dictionary missing both keys reports "left".
     */
    private var rightExpressionDict : Map<String, Any> = rightExpression(dict)

    // MARK: - Implementation

    fun leftExpression(dict: Map<String, Any>) : Map<String, Any> {
        // Generic types are erased, so the cast only checks that the value is a Map. Only an
        // absent key or a non-map value raises the error.
        return dict[Properties.LEFT.rawValue] as? Map<String, Any> ?: throw ExpressionParsingErrorMissingProperty(Properties.LEFT.rawValue)
    }

    /**
     * The depth is passed on unchanged, so callers add one for the operand's level themselves.
     */
    fun leftExpressionResult(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int, ) : ExpressionResult {
        return leftExpression().evaluate(vars, mode, depth)
    }

    fun linkFilteringResult(oper: FilterQueryPartOperator, lRes: ExpressionResult, rRes: ExpressionResult) : ExpressionResult {
        // The left result is listed first in the query part, then the right.
        return QueryPartExpressionResult(FilterQueryPart(oper, listOf(lRes, rRes)))
    }

    fun rightExpression(dict: Map<String, Any>) : Map<String, Any>  {
        return dict[Properties.RIGHT.rawValue] as? Map<String, Any> ?: throw ExpressionParsingErrorMissingProperty(Properties.RIGHT.rawValue)
    }

    fun rightExpressionResult(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int) : ExpressionResult {
        return rightExpression().evaluate(vars, mode, depth)
    }

    fun leftExpression() : Expression {
        // Nothing is cached here, so the dictionary goes through the resolver again on every call,
        // including each call from the result helpers.
        return expressionResolver.toExpression(leftExpressionDict)
    }

    fun rightExpression() : Expression {
        return expressionResolver.toExpression(rightExpressionDict)
    }
}
