package com.calvera.lib.network.gson

/**
 * A collection of text keys found in the json response object.
 */
object JsonResponseKeys {
    /**
     * Fields of JsonResponse bind to these names; they must match the server response keys.
     */
    const val DATA = "data"
    const val LOGIN_STATUS_CODE = "login"
    const val STATUS_CODE = "status"
    const val SECRETS = "secrets"
    const val ERROR_MESSAGE = "error"
    const val LOGIN_ERROR_CODE = "loginErrNum"
}
