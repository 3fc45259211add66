package com.calvera.lib.network.gson

import com.calvera.lib.network.account.SsoAuthenticationData
import com.calvera.lib.network.exceptions.ServerParsingException
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * A JSON response object deserializable with GSON.
 *
 * @param Result a generic type for the response object data.
 * @property resultHolder the response object data field.
 * @property loginStatus the login status.
 * @property status the status code field.
 * @property secretsObject the secrets field.
 * @property errorMsg the error message field.
 * @property loginError the login error code field.
 */
class JsonResponse<Result>(
    @SerializedName(JsonResponseKeys.DATA)
    private var resultHolder: JsonResultHolder? = null,

    @SerializedName(JsonResponseKeys.LOGIN_STATUS_CODE)
    private var loginStatus: Int = 0,

    @SerializedName(JsonResponseKeys.STATUS_CODE)
    private var status: String? = null,

    @SerializedName(JsonResponseKeys.SECRETS)
    private var secretsObject: SsoAuthenticationData? = null,

    @SerializedName(JsonResponseKeys.ERROR_MESSAGE)
    private var errorMsg: String? = null,

    @SerializedName(JsonResponseKeys.LOGIN_ERROR_CODE)
    private var loginError: Int = 0
) : JsonOutput<Result> {
    override fun getStatusCode(): String? {
        return status
    }

    override fun getLoginStatusCode(): Int {
        return loginStatus
    }

    @Throws(ServerParsingException::class)
    override fun getLoginErrorCode(): Int {
        return loginError
    }

    @Suppress("UNCHECKED_CAST")
    override fun getResult(): Result? {
        // The cast is unchecked, so a data type that does not fit Result fails where the caller
        // uses it. A missing "data" gives null.
        return resultHolder?.getResult<Any>() as Result
    }

    override fun getErrorMessage(): String? {
        return errorMsg
    }

    override fun getSecrets(): SsoAuthenticationData? {
        return secretsObject
    }

    /**
     * A copy without secretsObject is written; this Gson omits nulls, so the secrets key is
     * absent. resultHolder goes through Gson's default reflection here.
     */
    override fun toSafeString(): String {
        return GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .create()
            .toJson(
                JsonResponse<Result>()
                    .apply {
                        resultHolder = this@JsonResponse.resultHolder
                        loginStatus = this@JsonResponse.loginStatus
                        status = this@JsonResponse.status
                        //secretsObject is left out on purpose.
                        errorMsg = this@JsonResponse.errorMsg
                        loginError = this@JsonResponse.loginError
                    }
            )
    }
}
