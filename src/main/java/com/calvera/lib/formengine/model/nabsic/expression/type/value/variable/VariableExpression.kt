package com.calvera.lib.formengine.model.nabsic.expression.type.value.variable

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnknwownVariable
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

/**
 * Expression to call a local variable defined within the same expression.
 */
class VariableExpression(dict: Map<String, Any>) : FinalExpression() {

    enum class Properties(val rawValue: String) {
        /**
         * Name
         * The local variable name previously defined with the same expression using a variableDef expression.
         */
        NAME("name")
    }

    /**
     * The name is required when the expression is parsed; if it is missing or not a String,
     * parsing throws.
     */
    val name = dict[Properties.NAME.rawValue] as? String ?: throw ExpressionParsingErrorMissingProperty(Properties.NAME.rawValue)


    /**
     * Throws ExpressionEvaluationErrorUnknwownVariable when vars is null. vars.get throws the same
     * error for an unknown name.
     */
    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int): ExpressionResult {
        var namedVariable: ExpressionResult? = null

        if (vars != null) {
            namedVariable = vars.get(name)
        }

        return namedVariable ?: throw ExpressionEvaluationErrorUnknwownVariable(name)
    }

}
