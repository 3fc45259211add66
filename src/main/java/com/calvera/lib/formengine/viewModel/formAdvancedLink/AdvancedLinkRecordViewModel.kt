/*
 * Holds a record row's title, selection state, filter and click listener, and builds a styled
 * title in which the first case-insensitive match of the filter is shown in bold.
 */
package com.calvera.lib.formengine.viewModel.formAdvancedLink

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View

import java.util.Locale

class AdvancedLinkRecordViewModel(
    val title: String = "",
    val isSelected: Boolean = false,
    val filter: String? = null,
    private val locale: Locale = Locale.getDefault(),
    val onClickListener: View.OnClickListener? = null
) {
    val titleText: SpannableString
        get() {
            // Both strings are lowercased with the same locale so the match ignores case.
            val localeTitle = title.lowercase(locale)
            val localeFilter = filter?.lowercase(locale)
            val spannable = SpannableString(title)

            // The span bounds come from the lowercased title; for example, title "Report" with
            // filter "po" bolds indices 2 to 4.
            if (localeFilter != null && localeTitle.contains(localeFilter)) {
                val boldSpanTitle = StyleSpan(Typeface.BOLD)

                spannable.setSpan(
                    boldSpanTitle,
                    localeTitle.indexOf(localeFilter),
                    localeTitle.indexOf(localeFilter) + localeFilter.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            return spannable
        }
}
