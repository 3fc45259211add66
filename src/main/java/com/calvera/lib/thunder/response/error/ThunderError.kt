/*
 * Public error types raised while handling a response, each an Exception whose message starts with
 * "[ThunderError]". Several wrap an underlying exception and show its message.
 */
package com.calvera.lib.thunder.response.error

sealed class ThunderError : Exception() {
    class Offline : ThunderError(){
        override val message: String
            get() = "[ThunderError], offline."
    }
    class NoResponse : ThunderError(){
        override val message: String
            get() = "[ThunderError], No Response"
    }
    /**
     * The message is built once, at construction; when no message is passed, the text ends with
     * "with message: null".
     */
    class UnexpectedHttpStatusCode(val statusCode: Int, message: String? = null) : ThunderError(){
        override val message: String = "[ThunderError], Unexpected HTTP Status code $statusCode with message: $message"
    }
    class NoResponseData : ThunderError(){
        override val message: String
            get() = "[ThunderError], no Response Data"
    }
    /**
     * Only the cause's message is kept in the text; the exception itself is not stored.
     */
    class UnexpectedResponseContents(exception : Exception) : ThunderError(){
        override val message: String = "[ThunderError], Unexpected response contents, error: ${exception.message}"
    }
    class InvalidUserOrPasswordError(val exception: Exception) : ThunderError(){
        override val message: String
            get() = "[ThunderError], Invalid user or password error: ${exception.message}"
    }
    class UnexpectedServerError(val exception: Exception) : ThunderError(){
        override val message: String
            get() = "[ThunderError], Unexpected server error: ${exception.message}"
    }

}
