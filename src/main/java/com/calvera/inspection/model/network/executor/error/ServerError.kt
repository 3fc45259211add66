/*
 * Describes a failed server call: offline, login failure, refused credentials, and a message to
 * show.
 */
package com.calvera.inspection.model.network.executor.error

interface ServerError {

    val isNetworkError : Boolean
    val isLoginError : Boolean
    val isLoginPasswordError : Boolean
    val message: String?
}
