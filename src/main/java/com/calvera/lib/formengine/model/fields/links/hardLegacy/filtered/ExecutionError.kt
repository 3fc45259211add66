/*
 * Holds the messages that the filter code puts into thrown Error objects, one constant per failure
 * case.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered

enum class ExecutionError(val message: String) {
    UNSUPPORTED_OPERATOR("The operator is not supported"),
    WRONG_OPERAND("Missing or wrong arguments"),
    MISSING_FORM_CONTEXT_RESOLVER("The form context resolver is missing"),
    MISSING_FORM_CONTEXT_RESULT("The form context result is missing"),
    WRONG_FILTER("The filter is invalid"),
    MISSING_OR_WRONG_ARG_FORM("Missing or wrong arg for 'form.' operator"),
    /**
     * Raised when the final query part carries no Realm query.
     */
    WRONG_RESULT("The result is invalid")
}
