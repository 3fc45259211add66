package com.calvera.lib.thunder.response.jsonservice

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Type adapter for [JsonResultHolder]s.
 *
 * Reads a value with the wrapped [adapter] and wraps it in a [JsonResultHolder], or returns null
 * when nothing was read. Writing is not supported.
 */
class JsonResultHolderTypeAdapter<T>(private val adapter: TypeAdapter<T>) : TypeAdapter<JsonResultHolder>() {

    override fun write(out: JsonWriter?, value: JsonResultHolder?) {
        // Writing always throws, so this adapter can only be used for reading.
        throw UnsupportedOperationException()
    }

    override fun read(input: JsonReader?): JsonResultHolder? {
        // A null read yields null rather than a holder wrapping null, so a JSON null in data
        // leaves the envelope's holder empty.
        val parsed: T? = adapter.read(input)
        parsed?.apply{
            return(JsonResultHolder(this))
        }
        return(null)
    }
}
