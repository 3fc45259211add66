/*
 * A single shared result for a missing value: anyValue is null, every operator answers null
 * instead of throwing, and it prints as "null".
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart

object NullExpressionResult: ExpressionResult {
    //overloaded methods
    override val anyValue = null

    /**
     * Because this is an object, this one field is shared by every use of the null result.
     */
    override var filterQueryPart: FilterQueryPart? = null

    override fun equal(result: ExpressionResult): Boolean? = null

    override fun contains(result: ExpressionResult): Boolean? = null

    override fun less(result: ExpressionResult): Boolean? = null

    override fun not(): Boolean? = null

    override fun toString(): String = "null"
}
