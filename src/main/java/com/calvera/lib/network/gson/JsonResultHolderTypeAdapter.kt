package com.calvera.lib.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Json type adapter for the [JsonResultHolder] field in [JsonResponse].
 *
 * @property dataTypeAdapter the type adapter for the result data.
 */
class JsonResultHolderTypeAdapter<Result>(private val dataTypeAdapter: TypeAdapter<Result>) :
    TypeAdapter<JsonResultHolder>() {
    @Throws(IOException::class)
    override fun read(`in`: JsonReader): JsonResultHolder? {
        // The delegate reads the whole "data" value; a null result gives a null holder, so
        // JsonResponse.getResult returns null.
        val result: Result? = dataTypeAdapter.read(`in`)
        return result?.let { res -> JsonResultHolder(res as Any) }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: JsonResultHolder) {
        // Only reading is supported; writing a holder through a Gson with this adapter registered
        // always throws.
        throw UnsupportedOperationException()
    }
}
