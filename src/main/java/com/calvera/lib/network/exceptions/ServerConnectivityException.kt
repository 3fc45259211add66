package com.calvera.lib.network.exceptions

/**
 * Thrown when some connectivity problem occurs.
 */
open class ServerConnectivityException : ServerException {

    /**
     * Only a message can be given, so no cause is kept.
     */
    constructor(detailMessage: String) : super(detailMessage)

}
