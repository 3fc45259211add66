/*
 * Builds a Spanned that shows text in a given color by wrapping it in an HTML font tag and parsing
 * it with Html.fromHtml, using the flag-taking overload on Android N and later.
 */
package com.calvera.lib.media.utils

import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import androidx.annotation.ColorInt
import java.util.Locale

object SpannedUtils {
  @JvmStatic
  fun getColorSpannedText(text: String, @ColorInt color: Int): Spanned {
    // Only the RGB bits are kept, as six hex digits, so alpha is dropped: 0x80FF8000 becomes
    // #FF8000.
    val colorHex = String.format(
        Locale.US, "#%06X", 0xFFFFFF and Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)))
    val html = "<font color=$colorHex>$text</font>"
    return if (SDK_INT >= N) {
      Html.fromHtml(html, FROM_HTML_MODE_LEGACY)
    } else {
      @Suppress("DEPRECATION")
      Html.fromHtml(html)
    }
  }
}
