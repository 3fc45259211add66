/*
 * Runs work, optionally seeded by a response from an earlier run.
 */
package com.calvera.inspection.model.network.executor

interface SimpleExecutor<in R> {
  fun execute(previousResponse: R? = null)
}
