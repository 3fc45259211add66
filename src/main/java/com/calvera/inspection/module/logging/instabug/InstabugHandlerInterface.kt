package com.calvera.inspection.module.logging.instabug

/**
 * What sign-out asks of bug reporting: forget the user.
 */
interface InstabugHandlerInterface {
    fun clearAllUserAttributes()
    fun logoutUser()
}
