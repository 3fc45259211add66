/*
 * Failures reported by the server inside a parsed JSON envelope: Login carries the login error
 * number, which may be null, and ApplicationServer marks a KO status.
 */
package com.calvera.lib.thunder.response.error

import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum

sealed class JSONServiceResponseServerError : Exception() {
    class Login(val errNum : JSONServiceLoginErrNum?) : JSONServiceResponseServerError() {
        override val message: String
            get() = "LoginError with error num: ${errNum?.value}"
    }
    class ApplicationServer : JSONServiceResponseServerError() {
        override val message: String
            get() = "ApplicationServer error"
    }

}
