package com.calvera.lib.formengine.model.nabsic.evaluation

/**
 * The NABSIC Evaluation mode. In LINK_FILTERING, filters are generated instead of evaluation.
 */
enum class NabsicEvalMode {
  /**
   * The field evaluation mode. This evaluates expressions as an actual value.
   */
  FIELD,

  /**
   * The link filtering evaluation mode. This evaluates expressions as filters to be applied on
   * links.
   */
  LINK_FILTERING
}
