package com.calvera.inspection.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Compat class for HTML sanitizing on lower APIs than 24 (Nougat)
 */
class HtmlExt {
    companion object {
        /**
         * Sanitizes the source HTML of human readable content.
         */
        fun fromHtml(source: String?): Spanned? {
            // A null source yields null, not an empty Spanned. Legacy mode separates block
            // elements with blank lines.
            return source?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
