package com.calvera.lib.formengine.model.reporting

/**
 * Interface for error reporting
 */
interface FormBugReporting {
    /**
     * Reports a bug
     */
    fun reportBug()
}
