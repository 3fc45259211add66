/*
 * Forwards the caller's report type to Instabug's BugReporting.show with a fixed second argument.
 */
package com.calvera.inspection.utils

import com.instabug.bug.BugReporting

class BugReportingWrapperImpl : BugReportingWrapper {
    override fun show(type: Int) {
        BugReporting.show(type, 4)
    }
}
