/*
 * Binds sites into checkable list rows, checking the row whose server id equals selectedSiteId and
 * highlighting the parts of each name that match searchQuery. The owner supplies rows through
 * setDataSource and reacts through the onSelection and onLongClickSelection callbacks. A tap
 * updates selectedSiteId before passing the id on as a Long.
 */
package com.calvera.inspection.module.inspection.searchSite

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Site
import com.calvera.lib.fox.SearchFilter
import com.calvera.lib.fox.SearchSpan

class SiteAdapter(private val context: Context) : RecyclerView.Adapter<SiteHolder>() {
    private var dataSource: List<Site>? = null

    var onSelection: ((Long) -> Unit)? = null
    var onLongClickSelection: ((String) -> Unit)? = null

    // Used for on search
    var searchQuery: String? = null

    var selectedSiteId: Int? = null

    fun getDataSource() = dataSource

    fun setDataSource(dataSource: List<Site>?) {
        // A null list is ignored, so the rows already shown stay on screen.
        if(dataSource!=null) {
            this.dataSource = dataSource
            notifyDataSetChanged()
        }
    }
    override fun getItemCount(): Int {
        return dataSource?.size ?: 0
    }

    /**
     * Styles each span range of a copy of the title with search_span. An empty span list leaves
     * boldTitle null and makes this throw, so callers pass it only non-empty span lists.
     */
    private fun spannableTitle(title: String, spans: List<SearchSpan>, context: Context): Spannable {
        var boldTitle: Spannable? = null
        val ssb = SpannableString(title)
        for (span in spans) {
            ssb.setSpan(TextAppearanceSpan(context, R.style.search_span),
                    span.begin,
                    span.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            boldTitle = ssb
        }
        return boldTitle?: throw UninitializedPropertyAccessException("boldTitle")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.checklist_item, parent, false)

        return SiteHolder(view)
    }


    override fun onBindViewHolder(holder: SiteHolder, position: Int) {
        val list = dataSource

        // Skips binding when the position lies past the end of the current list.
        if(list != null && list.size>position){
            val site = list[position]
            site.name?.let {
                val searchSpans =  SearchFilter.findSearchSpans(it, searchQuery)
                if (searchSpans == null) {
                    holder.title.text = it
                } else {
                    holder.title.text = spannableTitle(it, searchSpans, context)
                }
            }

            // Rows are recycled, so the checked state is set on every bind, not only for the
            // selected row.
            holder.title.isChecked = (list[position].serverId == selectedSiteId)

            holder.title.setOnClickListener{
                // selectedSiteId changes without notifying the adapter; the activity's onSelection
                // finishes right after.
                selectedSiteId = site.serverId
                onSelection?.invoke(site.serverId?.toLong()!!)
            }
            holder.title.setOnLongClickListener {
                if(site.name!=null) {
                    onLongClickSelection?.invoke(site.name!!)
                }
                true
            }
        }
    }
}
