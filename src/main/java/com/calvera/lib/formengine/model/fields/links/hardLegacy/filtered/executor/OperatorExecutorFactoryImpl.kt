/*
 * Maps a filter operator's text to the executor that evaluates it, supplying the Realm or form
 * resolver that executor needs. The text is lowercased before matching, so "OR" and "or" pick the
 * same executor.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperator
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.ExecutionError
import io.realm.Realm

/**
 * Build the executor for each element of the filter
 */
internal class OperatorExecutorFactoryImpl(
    private val resolver: FormExecutorContextResolver?,
    private val realm: Realm?
) : OperatorExecutorFactory {
    /**
     * Factory for the executors
     *
     * @param oper
     *
     * @return an executor
     */
    @Suppress("ComplexMethod")
    override fun executor(oper: FormLinkFieldFilterOperator): OperatorExecutor =
        when (oper.value?.lowercase()) {
            Operator.FORM.value -> {
                // Only form. needs the resolver, so its absence fails here, when the operator is
                // met, rather than when the handler is built.
                FormExecutor(resolver ?: throw Error(ExecutionError.MISSING_FORM_CONTEXT_RESOLVER.message))
            }
            Operator.OR.value, Operator.OR_ELSE.value -> {
                OrExecutor(realm ?: throw Error("Realm is not defined"))
            }

            Operator.AND.value, Operator.AND_ALSO.value -> {
                AndExecutor(realm ?: throw Error("Realm is not defined"))
            }

            Operator.PART_OF.value -> {
                PartOfExecutor(realm ?: throw Error("Realm is not defined"))
            }

            else -> {
                // A null operator value or any text not listed in Operator lands here.
                throw Error(ExecutionError.WRONG_OPERAND.message)
            }
        }
}
