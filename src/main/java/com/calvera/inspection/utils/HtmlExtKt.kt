@file:JvmName("HtmlExtKt")

package com.calvera.inspection.utils

/**
 * Extension function for cleaning a given HTML [String] from
 * stylesheet or HTML tags
 *
 * @return The pure/clean form of the given [String]
 */
fun String?.clearHtml() = HtmlExt.fromHtml(this)?.toString().orEmpty().trim()
