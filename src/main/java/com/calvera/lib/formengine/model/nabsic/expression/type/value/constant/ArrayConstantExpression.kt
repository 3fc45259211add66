/*
 * A constant list of strings, read from the VALUE entry of the expression dictionary. Evaluation
 * wraps each element in a StringExpressionResult inside an ArrayExpressionResult, so the elements
 * are always string results.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.constant

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ArrayExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.StringExpressionResult

class ArrayConstantExpression(private val array: List<String>) : FinalExpression() {

    /**
     * The as? cast checks only that the value is a List; a missing entry or a non-list value
     * throws ExpressionParsingErrorUnexpectedType.
     */
    constructor(dict: Map<String, Any>): this(dict[ConstantExpressionResolverImpl.Properties.VALUE.rawValue] as? List<String> ?: throw ExpressionParsingErrorUnexpectedType("Value should be ExpressionResult in ArrayConstantExpression"))

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // A fresh result is built on every call, keeping the list order; an empty list gives an
        // empty array result.
        val result = ArrayExpressionResult(
            array.map {
                StringExpressionResult(it)
            }
        )
        return result
    }
}
