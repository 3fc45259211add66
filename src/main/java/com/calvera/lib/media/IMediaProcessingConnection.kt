/*
 * Opens and closes a connection and exposes its processing-state repository.
 */
package com.calvera.lib.media

interface IMediaProcessingConnection {
    fun getStateRepository(): IMediaProcessingStateRepository

    fun connect()
    fun disconnect()
}
