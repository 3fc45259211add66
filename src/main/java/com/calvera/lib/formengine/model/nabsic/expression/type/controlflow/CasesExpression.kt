/*
 * Represents one entry of a CaseExpression, holding a caseValue expression to match against and a
 * body expression to run on a match. CaseExpression evaluates caseValueExpression() itself and
 * calls evaluate only on a match, which runs just the body.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.controlflow

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class CasesExpression(dict: Map<String, Any?>, expressionResolver: ExpressionResolver) :
    RecursiveExpression(expressionResolver) {
    override fun evaluate(
        vars: LocalVariables?, mode: NabsicEvalMode, depth: Int
    ): ExpressionResult {
        val bodyExp = bodyExpression()
        // The body runs one level deeper than the depth passed in, and caseValue is not evaluated
        // here.
        return bodyExp.evaluate(vars, mode, depth + 1)
    }

    private var caseValueExpressionDict: Map<String, Any?>
    private var bodyExpressionDict: Map<String, Any?>

    enum class Properties(val rawValue: String) {
        CASE_VALUE("caseValue"),
        BODY("body")
    }

    /**
     * Both keys are required. An absent or non-map value throws
     * ExpressionParsingErrorMissingProperty when the instance is built.
     */
    init {
        caseValueExpressionDict = caseValueExpression(dict)
        bodyExpressionDict = bodyExpression(dict)
    }

    fun caseValueExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.CASE_VALUE
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun bodyExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.BODY
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    /**
     * Each call asks the resolver for an expression built from the stored map rather than keeping
     * one.
     */
    fun caseValueExpression(): Expression = expressionResolver.toExpression(caseValueExpressionDict)
    fun bodyExpression(): Expression = expressionResolver.toExpression(bodyExpressionDict)
}
