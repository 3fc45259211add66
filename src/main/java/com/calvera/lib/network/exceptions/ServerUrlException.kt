package com.calvera.lib.network.exceptions

/**
 * Thrown when the server url couldn't be formed.
 */
class ServerUrlException : ServerException() {

    /**
     * The message is fixed, and no cause is kept.
     */
    override val message: String?
        get() = "The server request couldn't be executed because the url couldn't be built."

}
