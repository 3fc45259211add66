/*
 * Holds the string keys for arguments about adding an account, the auth type and the account name.
 */
package com.calvera.inspection.module.authentication

object LoginGeneral {

    const val ARG_IS_ADDING_NEW_ACCOUNT = "IS_ADDING_ACCOUNT"
    const val ARG_AUTH_TYPE = "AUTH_TYPE"
    const val ARG_ACCOUNT_NAME = "ACCOUNT_NAME"

}
