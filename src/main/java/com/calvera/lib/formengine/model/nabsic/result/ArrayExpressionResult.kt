/*
 * Wraps a list of results and compares it element by element through each element's equal.
 * Ordering and negation are not defined for it and return null.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType

/**
 * Array of expression result  of any type. Array cannot be used in simple evaluation conditions.
 */
class ArrayExpressionResult(private val value: List<ExpressionResult>) : ExpressionResult {

    override var filterQueryPart: FilterQueryPart? = null

    /**
     * Unwraps each element, giving a list of their raw values.
     */
    override val anyValue: Any
        get() = value.map { it.anyValue }

    ////overriden methods
    override fun equals(other: Any?): Boolean {
        return if ((other is ArrayExpressionResult) && (value.size == other.value.size)) {
            try {
                // Order matters: elements are compared at the same index, and any element whose
                // equal throws makes the whole comparison false.
                value.withIndex().all { value[it.index].equal(other.value[it.index]) == true }
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }

    override fun equal(result: ExpressionResult): Boolean? {
        return when (result) {
            is NullExpressionResult -> null
            is ArrayExpressionResult -> {
                this == result
            }
            else -> throw ExpressionEvaluationErrorUnexpectedType("Equal result must be an ArrayExpressionResult")
        }
    }

    override fun not(): Boolean? {
        return null
    }

    /**
     * With an array argument, each element of this list is matched to the first equal element of
     * result, and unmatched or throwing elements are dropped. The answer is true if the matches
     * equal this list or equal result. For example, [1,2,3] against [2,3] gives matches [2,3],
     * which equal result, so true.
     */
    override fun contains(result: ExpressionResult): Boolean? {
        return if (result is NullExpressionResult) {
            null
        } else if (result is ArrayExpressionResult) { // is array
            val containedValues = value.mapNotNull { item ->
                try {
                    result.value.find { it.equal(item) == true }
                } catch (e: Throwable) {
                    null
                }
            }
            val containedResult = ArrayExpressionResult(containedValues)
            return if (containedResult == this || containedResult == result) true else false

        } else { // is unique value
            // A single value is contained when some element equals it.
            value.any { (it.equal(result)) == true }
        }
    }

    override fun less(result: ExpressionResult): Boolean? {
        return null
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.joinToString(", ") { it.toString() }
    }
}
