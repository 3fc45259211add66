/*
 * Checks an instance against a prebuilt tree of field checkers using reflection, and gathers every
 * failure before throwing a single exception. verifyData reads one field's value, runs that
 * field's matchers on it, and descends into nested checkers when the value is non-null.
 * verifyDataList flattens these results across sibling fields. verify starts the walk at the root
 * list and throws only if at least one message was collected.
 */
package com.calvera.lib.verificator

import com.calvera.lib.verificator.exception.VerificatorException
import com.calvera.lib.verificator.matcher.FieldMatcherData
import org.slf4j.LoggerFactory

internal class Verificator<InstanceClass>(private val matchers: List<FieldMatcherData>) : IVerificator<InstanceClass> {
    companion object {
        private val LOG = LoggerFactory.getLogger("Verificator")
    }

    private fun verifyData(dataChecker: FieldMatcherData, instance: Any?): List<String> {
        val field = dataChecker.field
        field.isAccessible = true
        val data = field.get(instance)

        val errors = dataChecker.matchers
            .mapNotNull { matcher -> matcher.verify(data) }
            .map { error -> "[${field.name}] - ${error.message}" }

        val extraErrors = dataChecker.fieldMatcherData
        // Nested checkers run only on a non-null value, so a null nested field reports just its
        // own matchers' errors, such as a NonNull failure.
        if (data != null && extraErrors != null) {
            // Verify other checkers
            val listError = verifyDataList(extraErrors, data)
            if (listError.isNotEmpty()) {
                // Nested errors are grouped into one entry under the parent field. For example, an
                // id of -1 inside data gives "[data]([id] - -1.0 <= 0)".
                return errors + "[${field.name}](${listError.joinToString(" && ")})"
            }
        }
        return errors
    }

    private fun verifyDataList(dataCheckers: List<FieldMatcherData>, instance: Any?) = dataCheckers
        .flatMap { data -> verifyData(data, instance) }

    /**
     * Check with its [matchers] if [instance] is valid.
     * @throws VerificatorException if the [instance] is invalid.
     */
    @Throws(VerificatorException::class)
    override fun verify(instance: InstanceClass) {
        // A null instance fails at this cast, before any field is read.
        val className = (instance as Any)::class.java.simpleName
        LOG.debug("Begin the verification of $className")
        val messageErrors = verifyDataList(matchers, instance)
        val nbErrors = messageErrors.size
        LOG.debug("End of the verification of $className ($nbErrors error(s) found)")
        if (nbErrors > 0) {
            throw VerificatorException("$className has invalid data: ${messageErrors.joinToString(" && ")}")
        }
    }
}
