/*
 * Pairs the step list adapter with its linear layout manager so both are published together as one
 * LiveData value.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import androidx.recyclerview.widget.LinearLayoutManager
import com.calvera.lib.formengine.view.recyclerViewAdapter.FormStepRecyclerViewAdapter

data class RecyclerViewConfiguration(val adapter: FormStepRecyclerViewAdapter, val layoutManager: LinearLayoutManager)
