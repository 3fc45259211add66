/*
 * Envelope for a file download. It carries the shared envelope fields (status, login, login error
 * number, error), which default to success and logged in, plus the received file and its media
 * type.
 */
package com.calvera.lib.thunder.response.jsonservice.download

import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseEnvelope
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseLogin
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseStatus
import com.google.gson.annotations.SerializedName
import java.io.File
import okhttp3.MediaType

data class DownloadResponseEnvelope(

        @SerializedName("status")
        override var status: JSONServiceResponseStatus = JSONServiceResponseStatus.OK,
        @SerializedName("login")
        override var login: JSONServiceResponseLogin = JSONServiceResponseLogin.LOGGED_IN,
        @SerializedName("loginErrNum")
        override var loginErrNum: JSONServiceLoginErrNum? = null,
        @SerializedName("error")
        override var error: String? = null,

        var filePath: File?,

        var mediaType: MediaType?

) : JSONServiceResponseEnvelope {

    /**
     * Builds an envelope from only the file and media type, with every envelope field at its
     * success default.
     */
    constructor(filePath: File?, mediaType: MediaType?) : this(JSONServiceResponseStatus.OK,
            JSONServiceResponseLogin.LOGGED_IN, null, null, filePath, mediaType)

    /**
     * Returns this same instance, because no field here is masked.
     */
    override fun loggable(): DownloadResponseEnvelope {
        return this
    }

}
