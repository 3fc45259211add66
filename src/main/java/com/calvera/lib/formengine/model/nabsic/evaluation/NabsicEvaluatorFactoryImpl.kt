/*
 * Returns a new NabsicFieldExprEvaluatorImpl per call, so statuses and evaluated records are never
 * shared between evaluators.
 */
package com.calvera.lib.formengine.model.nabsic.evaluation

import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues

class NabsicEvaluatorFactoryImpl : NabsicEvaluatorFactory {
  override fun evaluator(values: FormRecordValues): NabsicFieldExprEvaluator =
    NabsicFieldExprEvaluatorImpl(values)
}
