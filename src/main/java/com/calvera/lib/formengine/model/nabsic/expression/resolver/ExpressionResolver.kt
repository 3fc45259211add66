package com.calvera.lib.formengine.model.nabsic.expression.resolver

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicFieldExprEvaluator
import com.calvera.lib.formengine.model.nabsic.expression.Expression

/**
 * Defines an object that is able to convert an Expression's dictionary into a concrete Expression
 */
interface ExpressionResolver {

    /**
     * toExpression(dict) converts a dictionary into an Expression
     *
     * The following properties are parsed :
     *  - type
     *
     * @param dict - a dictionary holding the expression properties
     *
     * @return an Expression instance
     */
    @Throws(Exception::class)
    fun toExpression(dict: Map<String, Any?>): Expression

    /**
     * Evaluator used to resolve field values in a FieldExpression, if any
     */
    val fieldExpressionEvaluator: NabsicFieldExprEvaluator?
}
