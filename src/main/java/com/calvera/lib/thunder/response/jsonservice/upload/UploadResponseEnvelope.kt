/*
 * Carries a JSON service reply envelope (status, login state, login error number and error text)
 * plus a file number of caller-chosen type in fileNo, which Gson reads under its own field name
 * because it has no SerializedName.
 */
package com.calvera.lib.thunder.response.jsonservice.upload

import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseEnvelope
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseLogin
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseStatus
import com.google.gson.annotations.SerializedName

 /**
 * Extension of JSONServiceResponseEnvelope adding file number field.
 * 
 */
data class UploadResponseEnvelope<T>(
    @SerializedName("status")
    override var status: JSONServiceResponseStatus = JSONServiceResponseStatus.OK,

    @SerializedName("login")
    override var login: JSONServiceResponseLogin = JSONServiceResponseLogin.LOGGED_IN,

    @SerializedName("loginErrNum")
    override var loginErrNum: JSONServiceLoginErrNum? = null,

    @SerializedName("error")
    override var error: String? = null,
    var fileNo: T?
    
) : JSONServiceResponseEnvelope{
     /**
      * Returns this same envelope unchanged, so its logged form shows fileNo and error exactly as
      * parsed.
      */
     override fun loggable(): UploadResponseEnvelope<T> = this
}
