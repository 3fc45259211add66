/*
 * Holds named expression results for one evaluation, set and read back by name; get throws for an
 * unknown name.
 */
package com.calvera.lib.formengine.model.nabsic.localvariables

import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorUnknwownVariable
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

class LocalVariables {
    var variables: MutableMap<String, ExpressionResult> = mutableMapOf()

    fun set(variable: String, value: ExpressionResult) {
        variables[variable] = value
    }

    fun get(variable: String) : ExpressionResult {
        return variables[variable] ?: throw ExpressionEvaluationErrorUnknwownVariable(variable)
    }

    /**
     * Copies every entry of otherVariables into this same map, with the other side winning on
     * duplicate names; null leaves the map unchanged.
     */
    fun merged(otherVariables: LocalVariables?) {
        variables = otherVariables?.variables?.entries?.fold(variables) {arg, (key, value) -> arg[key] = value; return@fold arg} ?: variables
    }
}
