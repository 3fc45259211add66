/*
 * Binds a QuestionUnitCardViewModel to a card of three parts: a signed decimal number field, a
 * unit spinner and a help button. Edits flow from the text watcher and the spinner listener into
 * the view model's value and unit setters. Those setters write the question in a Realm
 * transaction, after which the listener is told of the update. The viewModel field is the shared
 * switch: bind clears it while it fills the views and sets it only at the end. This way the
 * callbacks fired by that filling are ignored, and so are callbacks meant for a model the holder
 * no longer shows.
 */
package com.calvera.inspection.module.checklist

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.utils.HtmlExt
import com.calvera.inspection.utils.OnOneClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * View holder of a number question answered with a unit: the number in R.id.answer, the unit in
 * the R.id.unit spinner, and the help button when the definition has a help text.
 */
class QuestionUnitCardViewHolder(view: View, private val listener: OnUpdateListener?) :
    RecyclerView.ViewHolder(view) {

    /**
     * Null while bind is running. Both the text watcher and the spinner listener test this field
     * before writing anything.
     */
    private var viewModel: QuestionUnitCardViewModel? = null

    /**
     * The watcher is added once per holder, not per bind, so recycled holders do not stack
     * watchers. It always acts on whichever model is currently bound.
     */
    init {
        itemView.findViewById<EditText>(R.id.answer).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Returns while bind is running, which covers the setText call at bind time, so
                // filling the field never writes a value back.
                val model = viewModel ?: return
                // A lone minus sign is skipped, so typing "-" on the way to "-3" keeps the
                // previous number. Once "-3" is typed, it parses to -3.0. Text that does not
                // parse, including an empty field, goes to the setter as null, which clears the
                // answer.
                if (s.toString() != "-") model.value = s.toString()
                // The view model never resets isModified itself. Once one edit has gone through,
                // every later text change notifies the listener, even one that left the stored
                // value unchanged.
                if (model.isModified) listener?.onAnswerUpdate()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * The order matters: clear viewModel, fill the views, then set viewModel last. Reversing it
     * would let setText and setSelection write the bound values back into the question.
     */
    fun bind(model: QuestionUnitCardViewModel) {
        viewModel = null
        itemView.findViewById<TextView>(R.id.title).text = HtmlExt.fromHtml(model.title)
        val answer = itemView.findViewById<EditText>(R.id.answer)
        // Allows digits, one decimal point and a sign, matching what the value setter can parse as
        // a Double.
        answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        answer.setText(model.value)

        val units = model.units
        val spinner = itemView.findViewById<Spinner>(R.id.unit)
        // Labels prefer the symbol, then the name, then an empty string, and they keep the index
        // order of units.
        spinner.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_item,
            units.map { it.symbol ?: it.name ?: "" })
        // Selects the unit whose serverId matches the model's unit. For units [m, cm] with cm
        // chosen, the result is 1. With no match, indexOfFirst gives -1, which coerceAtLeast turns
        // into 0, the first unit.
        spinner.setSelection(units.indexOfFirst { it.serverId == model.unit?.serverId }.coerceAtLeast(0))
        // Disabled when there is a single unit or none, which is the case when the definition
        // turns unit choice off.
        spinner.isEnabled = units.size > 1
        // A new listener per bind, capturing this bind's model and units list.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner can report a selection after the holder was rebound to another
                // model. Comparing identity drops those late callbacks. A callback for the current
                // model that repeats the current unit is also harmless, because the unit setter
                // returns early when serverIds match.
                if (viewModel !== model) return
                // position indexes the units list captured at this bind, which is the same list
                // the adapter was built from.
                model.unit = units[position]
                if (model.isModified) listener?.onAnswerUpdate()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val help = model.userHelp
        val helpButton = itemView.findViewById<FloatingActionButton>(R.id.btn_help)
        if (help != null) {
            helpButton.show()
            // Each click builds a new dialog from the help text read at this bind.
            helpButton.setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    UserHelpDialog(itemView.context).show(help)
                }
            })
        } else {
            // Hiding the button matters on recycled holders, where a previous bind may have shown
            // it.
            helpButton.hide()
        }
        // From here on, the watcher and the spinner listener write into this model.
        viewModel = model
    }

    companion object {

        /**
         * Inflates with the parent so the item gets its layout params, without attaching it.
         * RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, listener: OnUpdateListener?): QuestionUnitCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.question_unit_item, parent, false)
            return QuestionUnitCardViewHolder(view, listener)
        }
    }
}
