package com.calvera.lib.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Fragment showing a list of strings built from preselected values and suggestions.
 * The edited values can be read back with [getResults].
 */

class AutoCompleteOfflineFragment : Fragment() {

    companion object {

        /**
         * Create a new instance of this fragment.
         *
         * @param preselectedValues the preselected values
         * @param suggestions the suggestions to offer
         * @return a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(preselectedValues: ArrayList<String>, suggestions: ArrayList<String>?): AutoCompleteOfflineFragment {

            val fragment = AutoCompleteOfflineFragment()

            val bundle = Bundle()

            // Read back in onCreateView under the same keys.
            bundle.putStringArrayList(PRESELECTED_VAL_KEY, preselectedValues)
            bundle.putStringArrayList(SUGGESTIONS_KEY, suggestions)

            fragment.arguments = bundle

            return fragment
        }

        // Constants
        private const val PRESELECTED_VAL_KEY = "preselectedValues"
        private const val SUGGESTIONS_KEY = "suggestions"
    }

    private var adapter: AutoCompleteOfflineAdapter? = null

    /**
     * Create the adapter with datas.
     *
     * @param view              the fragment view holding the recycler view
     * @param preselectedValues the preselected values
     * @param suggestions       the optional suggestions
     */
    private fun initAdapter(view: View, preselectedValues: ArrayList<String>, suggestions: List<String>? = null) {
        adapter = AutoCompleteOfflineAdapter(suggestions, preselectedValues)

        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // After any insert, scrolls to the last item. With 5 items it scrolls to position
                // 4. With no adapter it scrolls to 0.
                view.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(adapter?.itemCount?.minus(1) ?: 0)
            }
        })
    }

    /**
     * Method used to get all filters.
     *
     * @return the new filters list
     */
    fun getResults() : ArrayList<String> {
        val filtered = ArrayList<String>()

        val values = this.adapter?.getValues()
        if (values != null) {
            for (s in values) {
                // Trim each string and skip empty ones.
                val trimmed = s.trim { it <= ' ' }
                if (trimmed.isNotEmpty()) {
                    filtered.add(trimmed)
                }
            }
        }

        // Empty if no view was ever created, because the adapter is only built in onCreateView.
        return filtered
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val filters: ArrayList<String>? = arguments?.getStringArrayList(PRESELECTED_VAL_KEY)

        val selectedValues: ArrayList<String>? = arguments?.getStringArrayList(SUGGESTIONS_KEY)

        // The preselected values are required. Without them, no view and no adapter are created.
        if (filters == null) {
            return null
        }

        val view = inflater.inflate(R.layout.autocomplete_fragment_autocomplete_offline, container, false)

        // The first list is the preselected values and the second is the suggestions.
        initAdapter(view, filters, selectedValues)

        view.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

        return view
    }
}
