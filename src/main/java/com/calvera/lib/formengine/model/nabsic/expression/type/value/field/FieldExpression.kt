/*
 * Resolves a form field, named by its xmlTag, as a value inside a condition. evaluate picks the
 * path from the mode. In FIELD mode, evaluateFieldExpression asks the shared
 * NabsicFieldExprEvaluator for the field's status and value; it evaluates a still-pending field
 * first and rejects a reference to a field whose evaluation is in progress. In every other mode,
 * the tag becomes a FilterQueryPart wrapped in a QueryPartExpressionResult. A missing or
 * non-string xmlTag fails at construction, not at evaluation.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.value.field

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicFieldExprEvalStatus
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicFieldExprEvaluator
import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPart
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorCircularReference
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionEvaluationErrorMissingPreCondition
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.linksfiltering.QueryPartExpressionResult
import com.calvera.lib.formengine.model.nabsic.utils.NabsicLog

/**
 * Expression used to use a field value in a condition
 */
class FieldExpression(dict: Map<String, Any>, private val fieldExpressionEvaluator: NabsicFieldExprEvaluator?) : FinalExpression() {
    
    /**
     * Keys read from the parsing dictionary; XML_TAG is the only one.
     */
    enum class Properties(val rawValue: String) {
        XML_TAG("xmlTag"),
    }
    
    /**
     * xmlTag
     * Links the field value within the expression by xmlTag.
     * Property name is xmlTag (Mandatory)
     */
    private val xmlTag = dict[Properties.XML_TAG.rawValue] as? String ?: throw ExpressionParsingErrorMissingProperty(Properties.XML_TAG.rawValue)
    
    /**
     * Returns NullExpressionResult when the evaluator has no value for the tag, or when the
     * field's internal converts the value to null. Throws when no evaluator was supplied.
     */
    private fun evaluateFieldExpression(): ExpressionResult {
        val nabsicFieldExprEvaluator = this.fieldExpressionEvaluator ?: throw ExpressionEvaluationErrorMissingPreCondition("missing field expression evaluator")
        val currentFieldXmlTag = nabsicFieldExprEvaluator.currentField?.xmlInfo
        val statusOfExpressionToEvaluate = nabsicFieldExprEvaluator.status(xmlTag)
        
        // A field that is still being evaluated, and is not the field currently being evaluated,
        // means the expressions refer to each other, so evaluation stops here instead of
        // recursing. A field that refers to its own tag skips both this check and the pending
        // check below.
        if (statusOfExpressionToEvaluate == NabsicFieldExprEvalStatus.IN_PROGRESS && currentFieldXmlTag != xmlTag) {
            throw ExpressionEvaluationErrorCircularReference(xmlTag)
        }
        
        val expressionField = nabsicFieldExprEvaluator.value(xmlTag)
        return if (expressionField != null) {
            var referenceField = expressionField
            // A pending field is evaluated first so its value is current. The value is then read
            // again, falling back to the earlier one if the evaluator now returns null.
            if (statusOfExpressionToEvaluate == NabsicFieldExprEvalStatus.PENDING && currentFieldXmlTag != xmlTag) {
                nabsicFieldExprEvaluator.evaluateExpression(expressionField, xmlTag)
                referenceField = nabsicFieldExprEvaluator.value(xmlTag) ?: expressionField
            }
            // The cast throws if the field's internal instance is not a FormFieldInternal.
            val internal = referenceField.formField.internal.instance as FormFieldInternal
            val result = internal.forNabsicEngine(referenceField)
            return if (result != null) {

                ExpressionResult.result(result)
            } else {
                NullExpressionResult

            }
        } else {
            NullExpressionResult

        }
    }
    
    private fun evaluateLinkFilteringExpression(): ExpressionResult {
        //filtering
        val expressionFilteringPart = FilterQueryPart(xmlTag)
        return QueryPartExpressionResult(expressionFilteringPart)
    }
    
    override fun evaluate(vars: LocalVariables?, mode: NabsicEvalMode, depth: Int): ExpressionResult {
        val result = when (mode) {
            NabsicEvalMode.FIELD -> {
                evaluateFieldExpression()
            }
            else -> {
                evaluateLinkFilteringExpression()
            }
        }
        NabsicLog().logDebug("FieldExpression, xmlTag=${xmlTag}, result=${result}", depth)
        return result

    }
    
}
