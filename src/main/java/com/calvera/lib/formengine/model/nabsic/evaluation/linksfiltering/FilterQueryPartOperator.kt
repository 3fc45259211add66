package com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering

/**
 * The operator of a link filtering query part; value names it in error messages.
 */
enum class FilterQueryPartOperator(val value: String) {
    NOT("Not"),
    AND("And"),
    OR("Or"),
    IN("In"),
    EQUAL("="),
    NOT_EQUAL("<>"),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="),
    LESS_THAN("<"),
    LESS_THAN_OR_EQUAL("<=")
}
