/*
 * Contract for a NABSIC expression node that yields an ExpressionResult when evaluated.
 */
package com.calvera.lib.formengine.model.nabsic.expression

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult

/**
 * A NABSIC expression that can be evaluated.
 */
interface Expression {
  /**
   * Field evaluation calls this with null variables, FIELD mode and depth 0.
   */
  @Throws(Exception::class)
  fun evaluate(
    finalExpressionVariables: LocalVariables?,
    mode: NabsicEvalMode,
    depth: Int
  ): ExpressionResult
}
