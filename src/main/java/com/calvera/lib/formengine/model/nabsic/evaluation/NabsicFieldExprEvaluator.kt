package com.calvera.lib.formengine.model.nabsic.evaluation

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

/**
 * Walk through the fields of a form and evaluate the NABSIC expression(s) found on the fields.
 *
 * This walk through can start from the root and walk down (as on form load). Or it could start
 * from a single field and walk down for all depend fields ordered such as no recursion can occur
 * (as on field change).
 *
 * Recursion is handled by following the fields evaluation status.
 */
interface NabsicFieldExprEvaluator {
  /**
   * Innermost field whose expression is being evaluated, or null outside any evaluation.
   * Evaluations nested inside another field's evaluation stack on top, so this returns the most
   * recently started one until it finishes.
   */
  val currentField: FormFieldInternal?

  /**
   * @return The evaluation status for the given field
   */
  fun status(xmlInfo: String): NabsicFieldExprEvalStatus?

  /**
   * @return The value for the given field
   */
  fun value(xmlInfo: String): FormFieldRecord?

  /**
   * Evaluate the NABSIC expression present for the field of the given xmlInfo.
   */
  @Throws(Exception::class)
  fun evaluateExpression(record: FormFieldRecord, xmlInfo: String)

  /**
   * Walk through the fields of the form and evaluate the present NABSIC expressions, if not done yet.
   * @return The evaluated fields
   */
  @Throws(Exception::class)
  fun evaluateExpressions(): List<FormFieldRecord>
}
