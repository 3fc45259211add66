package com.calvera.lib.thunder.utilities.http

import com.calvera.lib.thunder.response.jsonservice.JsonResultHolder
import com.calvera.lib.thunder.response.jsonservice.JsonResultHolderTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Setup Gson to allow handling of special floating points and nulls
 */
internal fun createWithThunderConf(): Gson =
    GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .serializeNulls()
        .create()

/**
 * Setup Gson to allow handling of special floating points, nulls and
 * [JsonResultHolder] wrapping the given result class
 */
internal fun <T> Class<T>?.createWithThunderConf(): Gson =
    GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .registerTypeAdapter(JsonResultHolder::class.java, JsonResultHolderTypeAdapter(Gson().getAdapter(this)))
        .serializeNulls()
        .create()
