package com.calvera.lib.thunder.request.handler

import okhttp3.Call

class RequestHandlerImpl(private val call: Call? = null) : RequestHandler {

    var dataRequests: MutableList<Call>

    /**
     * A null call leaves the list empty, so cancel() then does nothing.
     */
    init {
        this.dataRequests = ArrayList<Call>()
        call?.let {
            this.dataRequests.add(it)
        }
    }

    override fun cancel() {
        for (dataRequest in dataRequests) {
            dataRequest.cancel()
        }
    }
}
