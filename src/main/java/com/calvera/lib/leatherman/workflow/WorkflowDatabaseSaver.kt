package com.calvera.lib.leatherman.workflow

import kotlin.jvm.Throws

/**
 * cancel and both perform overloads default to empty bodies, so an implementation that doesn't
 * override them never runs block or completion.
 */
interface WorkflowDatabaseSaver<Context> {
    /**
     * Start a transaction.
     *
     * @throws WorkflowDatabaseSaverError.TransactionAlreadyOpen
     */
    @Throws(WorkflowDatabaseSaverError.TransactionAlreadyOpen::class)
    fun begin()

    /**
     * Delete objects after the beginning of a workflow.
     */
    fun cancel() {
    }

    /**
     * Perform modifications.
     */
    fun perform(block: (Context) -> Unit) {
    }

    /**
     * Perform modifications.
     * Include a completion block ran after saving context.
     */
    fun perform(block: (Context) -> Unit, completion: () -> Unit) {
    }

    /**
     * End a transaction and save modification.
     */
    fun save()
}
