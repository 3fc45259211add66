/*
 * Wraps a filter query part as an expression result whose only meaningful comparison is equality,
 * judged by whether two results hold the very same query part object. It carries no plain value,
 * and ordering and negation give null.
 */
package com.calvera.lib.formengine.model.nabsic.result.linksfiltering

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult

class QueryPartExpressionResult(queryPart: FilterQueryPart) : ExpressionResult {
    override var filterQueryPart: FilterQueryPart? = queryPart
    override val anyValue: Any?
        get() = null

    /**
     * Returns null against NullExpressionResult and otherwise delegates to equals for another
     * QueryPartExpressionResult. Any other result type throws
     * ExpressionEvaluationErrorUnexpectedType.
     */
    override fun equal(result: ExpressionResult): Boolean? {
        when (result) {
            is NullExpressionResult -> return null
            else -> {
                val queryPartExpressionResult = result as? QueryPartExpressionResult
                if (queryPartExpressionResult != null) {
                    return equals(queryPartExpressionResult)
                } else {
                    throw ExpressionEvaluationErrorUnexpectedType("Equal result must be a QueryPartExpressionResult")
                }
            }
        }
    }

    fun equal(result: QueryPartExpressionResult): Boolean? {
        return filterQueryPart === result.filterQueryPart
    }

    override fun not(): Boolean? = null

    override fun less(result: ExpressionResult): Boolean? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        return this.filterQueryPart === (other as? QueryPartExpressionResult)?.filterQueryPart
    }

    override fun hashCode(): Int {
        // anyValue is always null here, so the hash starts at 0 and depends only on the query
        // part.
        var result = anyValue?.hashCode() ?: 0
        result = 31 * result + (filterQueryPart?.hashCode() ?: 0)
        return result
    }
}
