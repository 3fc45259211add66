/*
 * Renders one checklist question as a card in a RecyclerView, with a list of choices and buttons
 * for comments, help and observations. bind builds a fresh QuestionChoiceAdapter that reports taps
 * back to this holder, sets up each button from the view model's status, starts or stops the
 * pulsing animators, and ends by calling update to push the choice and selection lists into the
 * adapter. A tap goes through tapOn, which may first ask to deprecate existing observations, and
 * then through updateTheChoices. That method writes the answer inside a Realm transaction, turns
 * conditional questions on or off recursively, saves the checklist and rebinds. The view model
 * kept from the latest bind is the state that the whole tap path reads.
 */
package com.calvera.inspection.module.checklist

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.ChoiceActionStatus
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Choice
import com.calvera.inspection.module.observation.ObservationsActivity
import com.calvera.inspection.module.observation.details.ObservationsModel
import com.calvera.inspection.utils.HtmlExt
import com.calvera.inspection.utils.OnOneClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.realm.RealmList

import java.util.ArrayList
import java.util.Date

/**
 * The holder acts as the choice-row listener, so each adapter created in bind sends its taps to
 * tapOn here.
 */
class QuestionChoiceCardViewHolder (
    private val questionChoiceCardView: View,
    private val context: Context,
    private val listener: Listener?,
    private val onQuestionUpdate: OnUpdateListener?,
    private val hasMultipleObservations: Boolean
) : RecyclerView.ViewHolder(questionChoiceCardView), QuestionChoiceViewHolder.Listener {

    /**
     * Set by bind; tapOn ignores taps while it is still null.
     */
    private var viewModel: QuestionChoiceCardViewModel? = null

    /**
     * Both animators are created once per holder on the first bind and reused on later binds, so a
     * recycled holder never stacks extra animators on the same button.
     */
    private var commentAnimator: ObjectAnimator? = null
    private var observationAnimator: ObjectAnimator? = null

    /**
     * Invoked right after the observations activity has been started from the observation button.
     */
    var observationClickListener:(()->Unit)? = null

    /**
     * Called from inside the answer-writing transaction each time a tap changes the answer.
     */
    interface Listener {
        fun onConditionalQuestionUpdate()
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener? = null,
                   onQuestionUpdate: OnUpdateListener? = null,
                   hasMultipleObservations: Boolean): QuestionChoiceCardViewHolder {
            // The view is inflated without attaching it to the parent, because the RecyclerView
            // attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.question_multiple_choice_item, parent, false)
            return QuestionChoiceCardViewHolder(view, parent.context, listener, onQuestionUpdate, hasMultipleObservations)
        }
    }

    /**
     * Finds every checklist question whose definition serverId appears in the choice's
     * conditionedQuestionDefinitions and sets it inactive. It then recurses into that question's
     * chosen choices, so nested dependents are switched off too. For example, if choice A
     * conditions definition 7, and the question with definition 7 has chosen choice B that
     * conditions definition 9, then both questions end up inactive. It returns true only when a
     * question matched at this level; the results of the recursive calls are ignored.
     */
    private fun deactivateAssociatedQuestions(choice: Choice,
                                              checkList: Checklist?):Boolean{
        var needed = false

        /**
         * If the selected choice has associated questions
         * then toggle active should be false.
         */
        if((choice.conditionedQuestionDefinitions?.size ?: 0) > 0 ){
            // Without a checklist there is nothing to search, so the method returns false.
            if(checkList != null) {
                checkList.questions?.forEach { question ->

                    /**
                     * If the definition is present into the
                     * choice list its should be toggled.
                     */
                    if (choice.conditionedQuestionDefinitions?.contains(question.definition?.serverId) == true) {
                        question.active = false
                        needed = true

                        /**
                         * Check the related questions
                         * associated with this choice.
                         */
                        question.chosenChoices?.forEach {
                            deactivateAssociatedQuestions(it, checkList)
                        }
                    }
                }
            }
        }
        return needed
    }

    /**
     * Mirror of deactivateAssociatedQuestions that sets matching questions active. Recursing into
     * their chosen choices brings back a whole branch of questions that were answered before.
     */
    private fun linkedAssociatedQuestions(choice: Choice,
                                          checkList: Checklist?):Boolean{
        var needed = false

        /**
         * If the selected choice has associated questions
         * then toggle active should be true.
         */
        if((choice.conditionedQuestionDefinitions?.size ?: 0) > 0 ){
            if(checkList != null) {
                checkList.questions?.forEach { question ->

                    /**
                     * If the definition is present into the
                     * choice list its should be toggled.
                     */
                    if (choice.conditionedQuestionDefinitions?.contains(question.definition?.serverId) == true) {
                        question.active = true
                        needed = true

                        /**
                         * Check the related questions
                         * associated with this choice.
                         */
                        question.chosenChoices?.forEach {
                            linkedAssociatedQuestions(it, checkList)
                        }
                    }
                }
            }
        }
        return needed
    }

    /**
     * Applies the tapped choice to the question and
     * refreshes the card.
     */
    private fun updateTheChoices(choice: Choice,
                                 viewModel: QuestionChoiceCardViewModel){

        // A question whose definition lacks a type or a multiple-choice flag is left untouched and
        // is not rebound.
        var typeOfQuestion = viewModel.question.definition?.type ?: return
        var multipleChoice = viewModel.question.definition?.mutipleChoice ?: return

        val realm = viewModel.realm

        // Realm forbids nested transactions, so a tap that arrives while one is already open is
        // dropped without rebinding.
        if (realm.isInTransaction) return
        realm.executeTransaction {

            // The selection is read before any clearing, so for a single-choice question it
            // reflects the answer from before the tap.
            val selected = viewModel.selectedChoices.contains(choice)

            if(QuestionType.fromInt(typeOfQuestion) == QuestionType.Checkbox){

                /**
                 * A checkbox choice that is already
                 * selected stays selected.
                 */
                if(selected){
                    // Returning from the lambda only closes the transaction early; the invalid
                    // flag is still cleared and the card still rebinds below.
                    return@executeTransaction
                }
            }

            //If the question does not support multiple choices,
            //we can clear current answer
            var dirty = false
            // For a single-choice question, the dependents of every previous answer are switched
            // off and the ids are emptied. Tapping B while A is chosen turns off A's branch, then
            // adds B and turns on B's branch. Tapping the chosen A again empties the list, and the
            // removal below then leaves the question unanswered.
            if (!multipleChoice) {
                viewModel.question.chosenChoices?.forEach {
                    if (deactivateAssociatedQuestions(it,  viewModel.question.checklist)) dirty = true
                }
                viewModel.question.chosenChoiceIds = RealmList()
            }

            /**
             * What we want here is to update the adapter of the
             * current question but, also to update all the
             * questions impacted by the change.
             */
            if (!selected) {
                viewModel.question.chosenChoiceIds?.add(choice.serverId)
                // The status and icons change in place so the buttons show at once which actions
                // the new choice requires.
                viewModel.updateStatus(choice)
                itemView.findViewById<FloatingActionButton>(R.id.btn_observation).setImageResource(viewModel.observationImg)
                itemView.findViewById<FloatingActionButton>(R.id.btn_comment).setImageResource(viewModel.commentImg)
                // The return value is ignored because the answer itself has changed in any case.
                linkedAssociatedQuestions(choice, viewModel.question.checklist)
                dirty = true
            } else {
                if (QuestionType.fromInt(typeOfQuestion) != QuestionType.Checkbox) {
                    viewModel.question.chosenChoiceIds?.remove(choice.serverId)
                    viewModel.updateAllStatus()

                    /**
                     * Handling the case when the selected choice
                     * is unchecked, the children of the parent choice
                     * could contains questions and should be
                     * deactivated.
                     */
                    deactivateAssociatedQuestions(choice,  viewModel.question.checklist)
                    dirty = true
                }
            }

            if (dirty) {
                //Notify the listener that conditional questions
                //may have changed
                viewModel.question.modifiedSinceLastSynchronization = true
                // The listener runs while the transaction is still open, before the answered flag
                // and the save below.
                listener?.onConditionalQuestionUpdate()

                // The question counts as answered only while at least one choice id remains.
                viewModel.question.answered = (viewModel.question.chosenChoiceIds != null && viewModel.question.chosenChoiceIds!!.isNotEmpty())

                //Save the modification to ensure that all the changes
                //involved are saved
                viewModel.question.checklist?.saveModification()

                dirty = false
            }
        }

        // Any tap that reaches this point clears the invalid marker. The rebind then rebuilds the
        // whole card from the updated model.
        viewModel.isInvalid = false
        bind(viewModel)
    }

    /**
     * Every call creates a new one-column GridLayoutManager and a new adapter. Rows therefore
     * start empty until update runs at the end.
     */
    fun bind(viewModel: QuestionChoiceCardViewModel) {
        this.viewModel = viewModel

        // Cancelling first stops a pulse left over from an earlier binding. The pulse restarts at
        // the end only if the drawable still asks for it.
        observationAnimator?.cancel()
        commentAnimator?.cancel()

        if(observationAnimator == null) {
            // Scales the button down to 85% and back over 450 ms each way, repeating until
            // cancelled.
            observationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                itemView.findViewById<FloatingActionButton>(R.id.btn_observation),
                PropertyValuesHolder.ofFloat("scaleX", 0.85f),
                PropertyValuesHolder.ofFloat("scaleY", 0.85f)).apply{
                duration = 450
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
        }

        if(commentAnimator == null) {
            commentAnimator = ObjectAnimator.ofPropertyValuesHolder(
                itemView.findViewById<FloatingActionButton>(R.id.btn_comment),
                PropertyValuesHolder.ofFloat("scaleX", 0.85f),
                PropertyValuesHolder.ofFloat("scaleY", 0.85f)).apply{
                duration = 450
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
        }

        itemView.findViewById<TextView>(R.id.title).text = HtmlExt.fromHtml(viewModel.title)

        val gridLayoutManager = GridLayoutManager(context, 1)
        val adapter = QuestionChoiceAdapter(context, this)
        itemView.findViewById<RecyclerView>(R.id.choices).apply {
            setHasFixedSize(true)
            // Without multi-touch splitting, two choice rows cannot take touches at the same time.
            setMotionEventSplittingEnabled(false)
            layoutManager = gridLayoutManager
            this.adapter = adapter
        }

        itemView.findViewById<FloatingActionButton>(R.id.btn_comment).setImageResource(viewModel.commentImg)

        val chStatus = viewModel.commentStatus

        // The comment button responds unless its status is Disable.
        if (chStatus != ChoiceActionStatus.Disable) {
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment).isClickable = true
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment).isFocusable = true
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment)
                .setOnClickListener(object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        // After the dialog returns, the comments are stored, the update listener
                        // is told, and the card rebinds so the icon and pulse match the new
                        // comments.
                        CommentsDialog(context).show(
                            questionTitle = viewModel.title,
                            comments = viewModel.getComments()) {
                            viewModel.setComments(it)
                            onQuestionUpdate?.onAnswerUpdate()
                            bind(viewModel)
                        }
                    }
                })
        } else {
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment).setOnClickListener(null)
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment).isClickable = false
            itemView.findViewById<FloatingActionButton>(R.id.btn_comment).isFocusable = false
        }

        // The help button shows only when help text exists. The let block returns a non-null Unit,
        // so hide runs only when getUserHelp is null.
        viewModel.getUserHelp()?.let { userHelp ->
            itemView.findViewById<FloatingActionButton>(R.id.btn_help).show()
            itemView.findViewById<FloatingActionButton>(R.id.btn_help)
                .setOnClickListener(object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        UserHelpDialog(context).show(userHelp)
                    }
                })
        } ?: itemView.findViewById<FloatingActionButton>(R.id.btn_help).hide()

        itemView.findViewById<FloatingActionButton>(R.id.btn_observation).setImageResource(viewModel.observationImg)

        /**
         * When multiple observations are allowed, the count of
         * observations is displayed next to the observation button.
         */
        if(hasMultipleObservations && viewModel.observationStatus != ChoiceActionStatus.Disable){
            itemView.findViewById<TextView>(R.id.observations_count).also {
                it.visibility = View.VISIBLE
                it.text = viewModel.getObservationsCount(context)
            }
        } else {
            itemView.findViewById<TextView>(R.id.observations_count).visibility = View.GONE
        }

        // Android's setOnClickListener makes a view clickable again, so the enabled branch below
        // still ends with a clickable button.
        itemView.findViewById<FloatingActionButton>(R.id.btn_observation).isClickable = false
        itemView.findViewById<FloatingActionButton>(R.id.btn_observation).isFocusable = false
        if (viewModel.observationStatus != ChoiceActionStatus.Disable) {
            itemView.findViewById<FloatingActionButton>(R.id.btn_observation).setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {

                    val model = ObservationsModel(
                        questionId = viewModel.question.id,
                        observationIds = viewModel.question.observations?.map { it.id } as ArrayList<String>?,
                        isReadOnly = false,
                        isMultipleObservations = viewModel.useMultipleObservation
                    )

                    val intent = Intent(context, ObservationsActivity::class.java).also {
                        // The model travels to ObservationsActivity as an extra under this key.
                        it.putExtra("OBSERVATIONS_MODEL", model)
                    }

                    context.startActivity(intent)
                    observationClickListener?.invoke()
                }
            })
        } else {
            itemView.findViewById<FloatingActionButton>(R.id.btn_observation).setOnClickListener(null)
            itemView.findViewById<FloatingActionButton>(R.id.btn_observation).isClickable = false
            itemView.findViewById<FloatingActionButton>(R.id.btn_observation).isFocusable = false
        }

        // The comment pulse runs only while the required-comment drawable is shown.
        if(viewModel.commentImg == R.drawable.comment_required) commentAnimator?.start()
        else commentAnimator?.cancel()

        if(viewModel.observationImg == R.drawable.obs_required) observationAnimator?.start()
        else observationAnimator?.cancel()

        // Filling the adapter has to happen after it has been attached above.
        update(viewModel)
    }

    /**
     * If the question already has observations and the tapped choice's observation setting is
     * Disable or Unknown, the user is asked to confirm first. Yes stamps every current observation
     * with one shared deprecation date in a single transaction and then applies the choice. Cancel
     * leaves both the answer and the observations as they were.
     */
    override fun tapOn(choice: Choice) {
        viewModel?.let { viewModel ->

            val s = ChoiceActionStatus.fromInt(choice.observation)

            if ((viewModel.question.observations?.isEmpty() == false) && (s == ChoiceActionStatus.Disable || s == ChoiceActionStatus.Unknown)) {

                val dialog = AlertDialog.Builder(context, R.style.Dialog).also { builder ->
                    builder.setTitle(context.getString(viewModel.removeObservationsTitle))
                    builder.setMessage(context.getString(viewModel.removeObservationsMessage))
                    builder.setPositiveButton(context.getString(R.string.yes)) { _, _ ->
                        if (viewModel.realm.isInTransaction) return@setPositiveButton
                        viewModel.realm.executeTransaction {
                            val date = Date()
                            viewModel.question.observations?.forEach { observation ->
                                observation.deprecatedDate = date
                            }
                        }
                        updateTheChoices(choice, viewModel)
                    }
                    builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
                }
                dialog.show()
            } else {
                updateTheChoices(choice, viewModel)
            }
        }
    }

    /**
     * Copies the choices and the current selection into the adapter and redraws every row. The
     * safe casts make this a no-op when the list holds any other adapter.
     */
    fun update(viewModel: QuestionChoiceCardViewModel) {
        val choices = viewModel.choices
        val adapter = itemView.findViewById<RecyclerView>(R.id.choices).adapter
        (adapter as? QuestionChoiceAdapter)?.questionChoiceDataSource = choices.toList()
        (adapter as? QuestionChoiceAdapter)?.selectedChoiceDataSource = viewModel.selectedChoices.toMutableList()
        (adapter as? QuestionChoiceAdapter)?.notifyDataSetChanged()
    }
}
