/*
 * Creates a field expression evaluator over a given set of record values.
 */
package com.calvera.lib.formengine.model.nabsic.evaluation

import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues

interface NabsicEvaluatorFactory {
  fun evaluator(values: FormRecordValues): NabsicFieldExprEvaluator
}
