package com.calvera.inspection.module.checklist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.model.realm.Choice

/**
 * RecyclerView adapter that shows one row per possible choice. Each row is bound to a
 * QuestionChoiceViewModel built from that choice, the selected choices and the context, and every
 * row shares one listener.
 */
class QuestionChoiceAdapter(private val context: Context, private val listener: QuestionChoiceViewHolder.Listener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questionChoiceDataSource: List<Choice>? = null
        set(value) {
            // Assigning null is ignored, so each list keeps its last non-null value: it can be
            // replaced but not cleared.
            if(value != null){
                field = value
            }
        }

    var selectedChoiceDataSource: List<Choice>? = null
        set(value) {
            if(value != null){
                field = value
            }
        }

    override fun getItemCount(): Int = questionChoiceDataSource?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is QuestionChoiceViewHolder){
            questionChoiceDataSource?.apply {
                // Positions past the end of the list are left unbound instead of throwing.
                if(this.size > position){
                    holder.bind(QuestionChoiceViewModel(this[position], selectedChoiceDataSource, context))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return QuestionChoiceViewHolder.create(parent, listener)
    }
}
