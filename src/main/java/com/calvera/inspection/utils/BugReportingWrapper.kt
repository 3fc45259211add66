package com.calvera.inspection.utils

/**
 * A wrapper for Instabug's BugReporting.
 */
interface BugReportingWrapper {

    /**
     * Show the Bug Reporting Activity to the user
     *
     * @param type
     * The BugReporting type
     */
    fun show(type: Int)
}
