/*
 * Defines the result type that expression evaluation passes around, plus a factory that wraps raw
 * values in it. Each implementation exposes its wrapped value through anyValue and answers equal,
 * contains, less and not with true, false or null, where null marks an undecided outcome. The
 * default bodies throw a not-implemented error, so an implementation that skips an override fails
 * when that operator is used. The factory picks the wrapper from the runtime type of the value.
 */
package com.calvera.lib.formengine.model.nabsic.result

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorNotImplemented
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnexpectedType
import java.util.Date

interface ExpressionResult 
{
    //raw value wrapped by this result
    val anyValue: Any?

    var filterQueryPart: FilterQueryPart?

    //overloaded methods
    fun equal(result: ExpressionResult): Boolean?
    {
        throw ExpressionEvaluationErrorNotImplemented("ExpressionResult base class, must be overloaded in subclasses")
    }

    fun contains(result: ExpressionResult): Boolean?
    {
        throw ExpressionEvaluationErrorNotImplemented("ExpressionResult base class, may be overloaded in subclasses")
    }

    fun less(result: ExpressionResult): Boolean?
    {
        throw ExpressionEvaluationErrorNotImplemented("ExpressionResult base class, may be overloaded in subclasses")
    }

    fun not(): Boolean?
    {
        throw ExpressionEvaluationErrorNotImplemented("ExpressionResult base class, may be overloaded in subclasses")
    }

    companion object
    {
        // Int and Float are widened to Double, so 3 and 3.0 give equal DoubleExpressionResults;
        // other numeric types such as Long fall to the else branch and throw.
        fun result(anyValue: Any): ExpressionResult
        {
            return when(anyValue)
            {
                    is String ->
                    {
                        StringExpressionResult(anyValue)
                    }

                    is Double,
                    is Int,
                    is Float ->
                    {
                        DoubleExpressionResult((anyValue as Number).toDouble())
                    }

                    is Date ->
                    {
                        DateExpressionResult(anyValue)
                    }

                    is Boolean ->
                    {
                        BoolExpressionResult(anyValue)
                    }

                    is List<*> ->
                    {
                        // Only the first element is checked, so an empty list throws an
                        // unexpected-type error.
                        if(anyValue.firstOrNull() is ExpressionResult)
                        {
                            ArrayExpressionResult(anyValue as List<ExpressionResult>)
                        }
                        else
                        {
                            throw ExpressionEvaluationErrorUnexpectedType(anyValue.toString())
                        }
                    }

                    else -> throw ExpressionEvaluationErrorUnexpectedType(anyValue.toString())
            }
        }
    }
}
