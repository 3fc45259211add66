/*
 * Declares how a dictionary naming a context value becomes an Expression, with failures surfacing
 * as exceptions.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.context

import com.calvera.lib.formengine.model.nabsic.expression.Expression

interface ContextExpressionResolver {
    @Throws(Exception::class)
    fun toExpression(dict: Map<String, Any?>): Expression
}
