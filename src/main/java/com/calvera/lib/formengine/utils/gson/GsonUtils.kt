/*
 * Builds a new Gson on each call that writes nulls and NaN or Infinity instead of dropping or
 * rejecting them. It leaves HTML characters unescaped and uses the Date and DateLimit adapters.
 */
package com.calvera.lib.formengine.utils.gson

import com.calvera.lib.formengine.utils.date.DateLimit
import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

object GsonUtils {
    fun formEngineGson(): Gson {
        return GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .serializeNulls()
                .disableHtmlEscaping()
                .registerTypeAdapter(Date::class.java, DateAdapter())
                .registerTypeAdapter(DateLimit::class.java, DateLimitAdapter())
                .create()
    }
}
