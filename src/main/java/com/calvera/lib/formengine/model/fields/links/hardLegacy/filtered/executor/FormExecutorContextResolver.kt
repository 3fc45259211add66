package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

/**
 * Allow to get the form context from the SDK
 *
 */
interface FormExecutorContextResolver {
    /**
     * Execute the FORM command
     *
     * @param value the target argument of the command
     *
     * @return an object
     */
    fun execute(value: String): Any?
}
