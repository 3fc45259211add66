/*
 * Wraps a boolean so conditions can compare it with another boolean result or negate it; contains
 * and less return null, since they do not apply.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType

class BoolExpressionResult(var value: Boolean) : ExpressionResult {


    override var filterQueryPart: FilterQueryPart? = null

    override val anyValue: Any
        get() = value

    override fun equals(other: Any?): Boolean {
        return if (other is BoolExpressionResult) {
            value == other.value
        } else false
    }

    /**
     * Returns null when compared with NullExpressionResult, so an unknown operand gives an unknown
     * answer; any non-boolean type throws.
     */
    override fun equal(result: ExpressionResult): Boolean? {
        return when (result) {
            is NullExpressionResult -> null
            is BoolExpressionResult -> {
                this == result
            }
            else -> throw ExpressionEvaluationErrorUnexpectedType("Equal result must be a BoolExpressionResult")
        }
    }

    /**
     * Inverts the wrapped value; the array and date results return null here.
     */
    override fun not(): Boolean? {
        return !value
    }

    override fun contains(result: ExpressionResult) : Boolean? {
        return null
    }

    override fun less(result: ExpressionResult): Boolean? {
        return null

    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }
}
