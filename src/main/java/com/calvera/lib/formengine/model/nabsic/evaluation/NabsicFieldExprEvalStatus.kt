package com.calvera.lib.formengine.model.nabsic.evaluation

/**
 * Status of the evaluation for a field.
 */
enum class NabsicFieldExprEvalStatus {
  /**
   * The evaluation was not started
   */
  PENDING,
  /**
   * The evaluation is in progress (could happen when a dependd field value is requested)
   */
  IN_PROGRESS,
  /**
   * The evaluation has been done and the value (maybe null if no expression) is ready
   */
  DONE
}
