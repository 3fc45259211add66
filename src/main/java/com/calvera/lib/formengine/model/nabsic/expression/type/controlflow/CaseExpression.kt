/*
 * Implements a switch over expression trees that are described by nested maps. The switchValue
 * expression is evaluated once. Each entry of cases is then wrapped in a CasesExpression, and its
 * caseValue is evaluated and compared in list order. The body result of the first matching case is
 * returned. If no case matches, the optional defaultBody is evaluated, and NullExpressionResult is
 * returned when there is no default. The raw maps are kept from construction and turned into
 * expressions through the resolver on each evaluation.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.controlflow

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.RecursiveExpression
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolver
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult

class CaseExpression(dict: Map<String, Any?>, expressionResolver: ExpressionResolver) :
    RecursiveExpression(expressionResolver) {
    override fun evaluate(
        vars: LocalVariables?, mode: NabsicEvalMode, depth: Int
    ): ExpressionResult {
        val v = switchValueExpression().evaluate(vars, mode, depth)
        for (case in casesExpressionDict) {
            // Each case entry is parsed only here. A case missing caseValue or body therefore
            // throws ExpressionParsingErrorMissingProperty during evaluation, and only once the
            // loop reaches that case.
            val expression = CasesExpression(case, expressionResolver)
            val switchVal = expression.caseValueExpression().evaluate(vars, mode, depth)
            // a case matches only when both results have the same type and are equal
            if (v::class == switchVal::class && switchVal.equal(v) == true) {
                return expression.evaluate(vars, mode, depth)
            }
        }
        // check default result
        val bodyExpression = defaultBodyExpression()
        // The default body runs at the same depth as this expression, while a matched case body
        // runs one level deeper inside CasesExpression.
        if (bodyExpression != null) {
            val bodyResult = bodyExpression.evaluate(vars, mode, depth)
            if (bodyResult != null) {
                return bodyResult
            }
        }
        return NullExpressionResult
    }

    private var casesExpressionDict: List<Map<String, Any?>>
    private var switchValueExpressionDict: Map<String, Any?>
    private var defaultBodyExpressionDict: Map<String, Any?>?

    enum class Properties(val rawValue: String) {
        CASES("cases"),
        SWITCH_VALUE("switchValue"),
        DEFAULT_BODY("defaultBody")
    }

    /**
     * switchValue and cases are required and are checked at construction. A key that is absent, or
     * that holds a value of the wrong type, throws ExpressionParsingErrorMissingProperty.
     */
    init {
        casesExpressionDict = casesExpression(dict)
        switchValueExpressionDict = switchValueExpression(dict)
        defaultBodyExpressionDict = defaultBodyExpression(dict)
    }

    fun switchValueExpression(dict: Map<String, Any?>): Map<String, Any?> {
        val key = Properties.SWITCH_VALUE
        return dict[key.rawValue] as? Map<String, Any?>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    fun casesExpression(dict: Map<String, Any?>): List<Map<String, Any?>> {
        val key = Properties.CASES
        return dict[key.rawValue] as? List<Map<String, Any?>>
            ?: throw ExpressionParsingErrorMissingProperty(key.rawValue)
    }

    /**
     * Unlike the other two keys, a missing or non-map defaultBody yields null instead of throwing.
     */
    fun defaultBodyExpression(dict: Map<String, Any?>): Map<String, Any?>? =
        dict[Properties.DEFAULT_BODY.rawValue] as? Map<String, Any?>

    fun switchValueExpression(): Expression =
        expressionResolver.toExpression(switchValueExpressionDict)

    fun defaultBodyExpression(): Expression? =
        defaultBodyExpressionDict?.run(expressionResolver::toExpression)
}
