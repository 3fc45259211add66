package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperator

/**
 * Factory for creating an executor based on operator (or, and, orelse, andalso, partof, form.)
 *
 */
internal interface OperatorExecutorFactory {
    /**
     * Get the executor
     *
     * @param oper
     *
     * @return an executor
     */
    fun executor(oper: FormLinkFieldFilterOperator): OperatorExecutor
}
