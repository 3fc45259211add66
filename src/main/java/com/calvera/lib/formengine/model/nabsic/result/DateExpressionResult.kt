/*
 * Wraps a Date so conditions can test it for equality with another date result, or for coming
 * before it; not and contains return null. Equality and order both follow the Date's instant.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType

import java.util.Date

class DateExpressionResult(private val value: Date) : ExpressionResult, Comparable<DateExpressionResult> {

    override var filterQueryPart: FilterQueryPart? = null

    override val anyValue: Any
        get() = value

    /**
     * As with the other results, NullExpressionResult yields null and a non-date throws.
     */
    override fun equal(result: ExpressionResult): Boolean? {
        return when (result) {
            is NullExpressionResult -> null
            is DateExpressionResult -> {
                this == result
            }
            else -> throw ExpressionEvaluationErrorUnexpectedType("Equal result must be a DateExpressionResult")
        }
    }

    override fun not(): Boolean? {
        return null
    }

    override fun contains(result: ExpressionResult) : Boolean? {
        return null
    }

    /**
     * True when this date is strictly earlier, e.g. one millisecond before result; equal instants
     * give false. A null operand gives null and any other type throws.
     */
    override fun less(result: ExpressionResult): Boolean? {
        return if (result is NullExpressionResult) {
            null
        } else if (result is DateExpressionResult) {
            compareTo(result) < 0
        } else {
            throw ExpressionEvaluationErrorUnexpectedType("Less result must be a DateExpressionResult")
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is DateExpressionResult) {
            value == other.value
        } else false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }

    /**
     * Maps the Date comparison to exactly -1, 0 or 1, so callers can test its sign.
     */
    override operator fun compareTo(other: DateExpressionResult): Int {
        return when {
            value > other.value -> 1
            value < other.value -> -1
            else -> 0
        }
    }
}
