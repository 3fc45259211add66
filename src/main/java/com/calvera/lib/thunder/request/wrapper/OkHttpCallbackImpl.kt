/*
 * Adapts OkHttp's callback to a completion that runs on the handler's thread, which is the main
 * looper by default. On failure, the completion receives null for both the response and the bytes.
 */
package com.calvera.lib.thunder.request.wrapper

import android.os.Handler
import android.os.Looper
import com.calvera.lib.thunder.response.Response
import okhttp3.Call
import org.slf4j.LoggerFactory
import java.io.IOException

class OkHttpCallbackImpl constructor(
    private val handler: Handler = Handler(Looper.getMainLooper()),
    override var completion: ((Response?, ByteArray?) -> Unit)? = null
) : OkHttpCallback {

    override fun onFailure(call: Call, e: IOException) {
        LOG.error("Fail to enqueue the request with the error: $e")
        handler.post { completion?.invoke(null, null) }
    }

    override fun onResponse(call: Call, okHttpResponse: okhttp3.Response) {
        val statusCode = okHttpResponse.code()
        // The body is read on OkHttp's thread before posting. If reading fails, the call is
        // reported as a failure instead.
        val bodyBytes = try {
            okHttpResponse.body()?.bytes()
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }

        handler.post {
            val response =
                Response(statusCode, okHttpResponse.body()?.contentType())
            completion?.invoke(response, bodyBytes)
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("RequestWrapperCallback")
    }
}
