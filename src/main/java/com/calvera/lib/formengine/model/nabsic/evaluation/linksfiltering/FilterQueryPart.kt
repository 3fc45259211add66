/*
 * Operator plus operand values; the single-value constructor leaves the operator null.
 */
package com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering

class FilterQueryPart(val oper: FilterQueryPartOperator?, val values: List<Any?>) {
  constructor(value: Any?) : this(null, listOf(value))
}
