/*
 * Extends ResultFactory so that every ServerException raised while parsing adds one to
 * numIoExceptions in the optional SyncStats before it is rethrown.
 */
package com.calvera.lib.network.requests

import android.content.Context
import android.content.SyncStats
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import java.io.IOException
import okhttp3.Response

/**
 * Response parser to track sync stats and return the request specific result object
 *
 */

internal class ResultFactoryStats<out Result> constructor(delegate: RequestDelegate<out Result>, authentication: Authentication, private val syncStats: SyncStats?)
    : ResultFactory<Result>(delegate, authentication) {

    @Throws(ServerException::class, IOException::class)
    override fun result(context: Context, response: Response?): Result? {
        try {
            return super.result(context, response)
        } catch (e: ServerException) {
            if (syncStats != null) {
                // IOException is not caught here, so it is not counted; with a null syncStats the
                // exception is simply rethrown.
                syncStats.numIoExceptions += 1L
            }
            throw e
        }
    }
}
