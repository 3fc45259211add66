package com.calvera.lib.network.exceptions

/**
 * Represents an exception thrown by the network/server operations of the app.
 */
open class ServerException : Exception {

    /**
     * Base type for every network exception here, so one catch of it covers them all.
     */
    constructor() : super()

    constructor(detailMessage: String) : super(detailMessage)

    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)

    constructor(throwable: Throwable) : super(throwable)

}
