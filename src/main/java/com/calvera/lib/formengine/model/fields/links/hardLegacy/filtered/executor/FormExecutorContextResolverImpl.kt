package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

/**
 * An implementation of the resolver
 */
internal class FormExecutorContextResolverImpl(private var closure: (path: String) -> Any?) :
    FormExecutorContextResolver {
    /**
     * Execute the FORM command
     *
     * @param value the target argument of the command
     *
     * @return an object
     */
    override fun execute(value: String): Any? {
        // The closure's result, including null, is returned unchanged. FormExecutor turns null
        // into MISSING_FORM_CONTEXT_RESULT.
        return closure.invoke(value)
    }
}
