/*
 * An OkHttp callback that reports its result through a settable completion.
 */
package com.calvera.lib.thunder.request.wrapper

import com.calvera.lib.thunder.response.Response
import okhttp3.Callback

interface OkHttpCallback : Callback {
    var completion: ((Response?, ByteArray?) -> Unit)?
}
