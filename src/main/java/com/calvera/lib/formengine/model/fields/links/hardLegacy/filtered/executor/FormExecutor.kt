package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.ExecutionError
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Operand
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.OperationResult
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Stack
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.StackElement

/**
 * Object to execute the "form." command
 *
 * Get the result from the parent form
 */
internal class FormExecutor(private val context: FormExecutorContextResolver) : OperatorExecutor() {
    /**
     * Get the result from the parent context
     *
     * @param stack
     *
     * @return the result from the parent context
     */
    override fun execute(stack: Stack): StackElement {
        // Takes one entry. It must be an Operand with a non-null value, which is the path handed
        // to the resolver.
        val args = stack.extract(1)
        val argForm = (args.first() as? Operand)?.data?.value ?: throw Error(
            ExecutionError.MISSING_OR_WRONG_ARG_FORM.message
        )

        // A null resolver result is an error rather than a pushed value. A non-null one is wrapped
        // so later operators can use it.
        val result = context.execute(argForm) ?: throw Error(ExecutionError.MISSING_FORM_CONTEXT_RESULT.message)
        return OperationResult(result)
    }
}
