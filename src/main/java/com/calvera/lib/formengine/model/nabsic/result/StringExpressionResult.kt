/*
 * Wraps a String as an expression result with the same rules as the numeric wrapper. equal and
 * less take only another StringExpressionResult, return null against NullExpressionResult and
 * throw an unexpected-type error for any other type. less goes through compareTo, which uses the
 * standard lexicographic String ordering.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType

internal class StringExpressionResult(private var value: String): ExpressionResult, Comparable<StringExpressionResult>
{
    //overloaded methods
    override val anyValue
        get() = value

    override var filterQueryPart: FilterQueryPart? = null

    override fun equals(other: Any?): Boolean
    {
        return other is StringExpressionResult && this.value == other.value
    }

    override fun hashCode(): Int
    {
        return value.hashCode()
    }

    override fun equal(result: ExpressionResult): Boolean?
    {
        return if(result is NullExpressionResult)
        {
            null
        }
        else
        {
            (result as? StringExpressionResult)?.let { this == it } ?: throw ExpressionEvaluationErrorUnexpectedType("Equal result must be a StringExpressionResult")
        }
    }

    /**
     * Always null, so no substring or membership test is made for strings.
     */
    override fun contains(result: ExpressionResult): Boolean?
    {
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
            (result as? StringExpressionResult)?.let { this < it } ?: throw ExpressionEvaluationErrorUnexpectedType("Less result must be a StringExpressionResult")
        }
    }

    override fun not(): Boolean?
    {
        return null
    }

    override fun compareTo(other: StringExpressionResult): Int
    {
        // Compares character by character and is case-sensitive, so "B" sorts before "a" and "ab"
        // sorts before "b".
        return this.value.compareTo(other.value)
    }

    override fun toString(): String
    {
        // Returns the raw text without quotes, so a string holding the text null prints the same
        // as NullExpressionResult.
        return value
    }
}
