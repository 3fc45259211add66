/*
 * Starts an autocomplete request or cancels a pending one.
 */
package com.calvera.inspection.model.network.executor.autocomplete

interface AutoCompleteRequestExecutor {
  fun execute()
  fun cancel()
}
