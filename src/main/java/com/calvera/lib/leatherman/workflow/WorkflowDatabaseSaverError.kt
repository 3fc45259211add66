/*
 * Groups transaction-state exceptions as nested Exception subclasses under one sealed class.
 */
package com.calvera.lib.leatherman.workflow

sealed class WorkflowDatabaseSaverError {
    class TransactionAlreadyOpen : Exception()
    class TransactionNotOpen : Exception()
}
