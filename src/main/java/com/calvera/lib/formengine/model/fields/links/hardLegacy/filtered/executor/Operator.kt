/*
 * Lists the lowercase operator strings the executor factory matches against filter operators.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

/**
 * Allowed operators
 *
 */
enum class Operator(val value: String) {
    OR("or"),
    OR_ELSE("orelse"),
    AND("and"),
    AND_ALSO("andalso"),
    PART_OF("partof"),
    FORM("form.")
}
