/*
 * Picks the current locale from a Configuration, reading the first entry of the locale list on API
 * 24 and up and the single legacy locale field below that.
 */
@file:JvmName("ConfigurationExtKt")

package com.calvera.inspection.utils

import android.content.res.Configuration
import android.os.Build
import java.util.Locale

/**
 * Extension function to get the current user's [Locale] from a [Configuration]
 */
fun Configuration.getCurrentUserLocale(): Locale {
        val currentLocale: Locale? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = this.locales
                if (locales.size() > 0) {
                    locales[0]
                } else {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                this.locale
            }

        // An empty locale list, or a null legacy field on older APIs, falls back to English.
        return currentLocale ?: Locale.ENGLISH
    }
