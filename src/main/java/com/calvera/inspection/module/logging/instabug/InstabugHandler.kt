/*
 * Forwards the two sign-out requests straight to the static Instabug calls of the same names.
 */
package com.calvera.inspection.module.logging.instabug

import com.instabug.library.Instabug

class InstabugHandler : InstabugHandlerInterface {
    override fun clearAllUserAttributes() = Instabug.clearAllUserAttributes()

    override fun logoutUser() = Instabug.logoutUser()
}
