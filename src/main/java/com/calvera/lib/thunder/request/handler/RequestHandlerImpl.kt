/*
 * Collects OkHttp calls so that one cancel reaches each of them, including calls taken over from
 * merged handlers.
 */
package com.calvera.lib.thunder.request.handler

import okhttp3.Call

class RequestHandlerImpl(private val call: Call? = null) : RequestHandler, RequestHandlerMergeable {

    var dataRequests: MutableList<Call>

    init {
        this.dataRequests = ArrayList<Call>()
        call?.let {
            this.dataRequests.add(it)
        }
    }

    /**
     * Only RequestHandlerImpl arguments contribute calls; other handler types are ignored, and
     * merging the same handler twice adds its calls twice.
     */
    override fun merge(requestHandler: RequestHandler) {
        (requestHandler as? RequestHandlerImpl)?.let { this.dataRequests.addAll(it.dataRequests) }
    }

    override fun cancel() {
        for (dataRequest in dataRequests) {
            dataRequest.cancel()
        }
    }
}
