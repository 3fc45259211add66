/*
 * Wraps one list row; title calls findViewById on every access instead of caching the
 * CheckedTextView.
 */
package com.calvera.inspection.module.inspection.searchSite

import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R

class SiteHolder(var view: View) : RecyclerView.ViewHolder(view) {
    val title: CheckedTextView
        get() {
            return view.findViewById(R.id.list_title_item)
        }

}
