/*
 * Evaluates a list of sub-expression maps in order inside a block that declares its own local
 * variables, and returns the last sub-expression's result. The constructor reads the "variables"
 * and "expressions" lists, failing if either is absent or not a list, and seeds each declared name
 * with the null result. Sub-expressions are resolved through the inherited expressionResolver at
 * evaluation time, not at construction.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.block

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult

class BlockExpression @Throws(ExpressionParsingErrorMissingProperty::class) constructor(
    dict: Map<String, Any>,
    expressionResolver: ExpressionResolver
) : RecursiveExpression(expressionResolver) {

    private var variables = LocalVariables()
    private var expressions: List<Map<String, Any>>

    internal enum class Properties(val rawValue: String) {
        VARIABLES("variables"),
        EXPRESSIONS("expressions")
    }

    init {
        // Declared variables start out as null results
        variables(dict).forEach { variables.set(it, NullExpressionResult) }
        expressions = expressions(dict)
    }

    @Throws(ExpressionParsingErrorMissingProperty::class)
    private fun expressions(dict: Map<String, Any>): List<Map<String, Any>> =
        (dict[Properties.EXPRESSIONS.rawValue] as? List<Map<String, Any>>)
            ?: throw ExpressionParsingErrorMissingProperty(Properties.EXPRESSIONS.rawValue)

    @Throws(ExpressionParsingErrorMissingProperty::class)
    private fun variables(dict: Map<String, Any>): List<String> =
        (dict[Properties.VARIABLES.rawValue] as? List<String>)
            ?: throw ExpressionParsingErrorMissingProperty(Properties.VARIABLES.rawValue)

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        var result: ExpressionResult = NullExpressionResult
        // Every sub-expression below receives this same instance-held variables object rather than
        // the caller's vars, and it is evaluated one level deeper.
        variables.merged(vars)
        for (expression in expressions) {
            // Each map is resolved anew on every evaluation, so resolver errors surface here
            // rather than in the constructor.
            val expr = expressionResolver.toExpression(expression)
            result = expr.evaluate(variables, mode, depth + 1)
        }
        // With an empty expressions list the loop never runs, and the null result is returned.
        return result
    }
}
