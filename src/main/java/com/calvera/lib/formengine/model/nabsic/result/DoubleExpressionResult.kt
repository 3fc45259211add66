/*
 * Wraps a Double as an expression result so the evaluator can compare numbers. equal and less
 * accept only another DoubleExpressionResult, answer null when the other side is
 * NullExpressionResult, and throw an unexpected-type error for any other type. less reaches
 * compareTo through the < operator, while equals and hashCode follow the wrapped value.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType

internal class DoubleExpressionResult(val value: Double): ExpressionResult, Comparable<DoubleExpressionResult>
{
    //overloaded methods
    override val anyValue
        get() = value

    /**
     * Starts null; this class neither reads nor sets it afterwards, so callers own its value.
     */
    override var filterQueryPart: FilterQueryPart? = null

    override fun equals(other: Any?): Boolean
    {
        return other is DoubleExpressionResult && this.value == other.value
    }

    override fun hashCode(): Int
    {
        return value.hashCode()
    }

    override fun equal(result: ExpressionResult): Boolean?
    {
        // A null operand yields null rather than false, so a comparison against a missing value
        // stays undecided instead of failing.
        return if(result is NullExpressionResult)
        {
            null
        }
        else
        {
            (result as? DoubleExpressionResult)?.let { this == it } ?: throw ExpressionEvaluationErrorUnexpectedType("Equal result must be a DoubleExpressionResult")
        }
    }

    override fun contains(result: ExpressionResult): Boolean?
    {
        // Numbers have no containment, so this always answers null instead of the interface's
        // not-implemented error.
        return null
    }

    override fun less(result: ExpressionResult): Boolean?
    {
        return if(result is NullExpressionResult)
        {
            null
        }
        else
        {
            (result as? DoubleExpressionResult)?.let { this < it } ?: throw ExpressionEvaluationErrorUnexpectedType("Less result must be a DoubleExpressionResult")
        }
    }

    override fun not(): Boolean?
    {
        return null
    }

    override fun compareTo(other: DoubleExpressionResult): Int
    {
        // Example: 2.0 against 3.0 takes the second branch and returns -1, so 2.0 less 3.0 is
        // true.
        return when
        {
            (this.value > other.value) -> 1
            (this.value < other.value) -> -1
            else -> 0
        }
    }

    override fun toString(): String
    {
        return value.toString()
    }
}
