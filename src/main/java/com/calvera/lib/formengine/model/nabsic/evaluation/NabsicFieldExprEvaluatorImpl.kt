/*
 * Evaluates the NABSIC expressions on form fields and writes the results into the record values.
 * Statuses start PENDING for fields with an expression and DONE otherwise, and evaluateExpressions
 * evaluates each field still PENDING. The resolver receives this evaluator, so nested lookups can
 * see statuses, values and currentField.
 */
package com.calvera.lib.formengine.model.nabsic.evaluation

import android.util.Log

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordInternal
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.ExpressionResolverImpl

class NabsicFieldExprEvaluatorImpl(private val values: FormRecordValues) : NabsicFieldExprEvaluator {
  private companion object {
    const val TAG = "NabsicEvaluator"
  }

  /**
   * Keyed by field xmlInfo; a missing key means the record had no xmlInfo.
   */
  private val statuses = mutableMapOf<String, NabsicFieldExprEvalStatus>()
  /**
   * Fields under evaluation, innermost last; nested evaluations push on top.
   */
  private val fieldStack: MutableList<FormFieldInternal> = arrayListOf()
  /**
   * Grows across calls and is never cleared; evaluateExpressions returns this same list.
   */
  private val evaluatedRecords = mutableListOf<FormFieldRecord>()

  init {
    setupStatuses()
  }

  @Throws(
    ExpressionParsingErrorMissingProperty::class,
    ExpressionParsingErrorUnexpectedType::class,
    ExpressionParsingErrorUnknownType::class
  )
  private fun evaluate(expression: Map<String, Any?>): Any? {
    return try {
      // The resolver gets this evaluator so it can query other fields; evaluation runs in FIELD
      // mode with no local variables at depth 0.
      val expr = ExpressionResolverImpl(this).toExpression(expression)
      expr.evaluate(null, NabsicEvalMode.FIELD, 0).anyValue
    } catch (e: Exception) {
      Log.e(TAG, "Fail to evaluate the expression: $expression with error: $e")
      throw e
    }
  }

  private fun setupStatuses() {
    values.all.forEach { record ->
      val xmlInfo = record.fieldXmlInfo ?: return@forEach

      val field = record.formField.internal.instance as? FormFieldInternal
      val expression = field?.expression
      // A non-null but empty expression is marked PENDING here, then set to DONE later without
      // being evaluated.
      statuses[xmlInfo] = if (expression != null) NabsicFieldExprEvalStatus.PENDING else NabsicFieldExprEvalStatus.DONE
    }
  }

  override val currentField: FormFieldInternal?
    get() = fieldStack.lastOrNull()

  override fun status(xmlInfo: String) = statuses[xmlInfo]

  override fun value(xmlInfo: String) = values[xmlInfo]

  @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnexpectedType::class)
  override fun evaluateExpression(record: FormFieldRecord, xmlInfo: String) {
    // Records whose field is not a FormFieldInternal are skipped and keep their current status.
    val field = record.formField.internal.instance as? FormFieldInternal ?: return
    statuses[xmlInfo] = NabsicFieldExprEvalStatus.IN_PROGRESS

    fieldStack.add(field)
    val expression = field.expression
    try {
      if (!expression.isNullOrEmpty()) {
        val value = evaluate(expression)
        // The field converts the raw result and also receives the record's existing value.
        val newValue = field.fromNabsicEngine(value, record.value)

        (values[xmlInfo]?.internal?.instance as? FormFieldRecordInternal)?.let { r ->
          r.value = newValue
          evaluatedRecords.add(r)
        }
      }
    } catch (e: ExpressionParsingErrorUnknownType) {
      // Unknown-type errors are swallowed; other errors propagate after the finally block.
      Log.e(TAG, "evaluateFieldExpression, ignore xmlInfo=$xmlInfo, unknown type=${e.message}")
    } finally {
      // Pop and mark DONE even on failure, so currentField stays correct and the field is not
      // retried.
      fieldStack.removeAt(fieldStack.size - 1)

      statuses[xmlInfo] = NabsicFieldExprEvalStatus.DONE
    }
  }

  @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnexpectedType::class)
  override fun evaluateExpressions(): List<FormFieldRecord> {
    values.all.forEach {
      val xmlInfo = it.fieldXmlInfo

      if (xmlInfo != null &&
        statuses[xmlInfo] == NabsicFieldExprEvalStatus.PENDING) {
        evaluateExpression(it, xmlInfo)
      }
    }

    return evaluatedRecords
  }
}
