/*
 * Contract for building a binary-operation Expression from a dictionary; ExpressionResolverImpl
 * calls it for BINOP dictionaries and passes itself as the resolver, and failures surface as
 * missing-property or unknown-type errors.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.binop

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver

interface BinOpExpressionResolver {

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    fun toExpression(dict: Map<String, Any>, expressionResolver: ExpressionResolver): Expression
}
