/*
 * Drives the checklist screen's RecyclerView from a QuestionListDataSource. Each position is
 * either a section header or a question, and the question's definition picks one of several card
 * view holders. Cards receive the shared update listener. Choice cards also receive the choice
 * listener and a callback that reports their position. verify records the first question with a
 * missing required comment or observation, so the next bind of that choice card marks it invalid.
 */
package com.calvera.inspection.module.checklist

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.model.enum_.ChoiceActionStatus
import com.calvera.inspection.model.enum_.NumberType
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.realm.Question

class QuestionListAdapter(
    private val context: Context,
    private val hasMultipleObservations: Boolean,
    private val onItemClickListener: (Int) -> Unit
) :
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Non-null backing copy that every adapter method reads. It is lateinit, so a data source must
     * be assigned before the RecyclerView asks for items, or reading it throws.
     */
    private lateinit var _questionListDataSource: QuestionListDataSource

    var questionListDataSource: QuestionListDataSource? = null
        set(questionListDataSource) {
            // Assigning null is ignored and keeps the previous source. A non-null source replaces
            // the whole list and rebinds every row.
            if (questionListDataSource != null) {
                _questionListDataSource = questionListDataSource
                field = _questionListDataSource
                notifyDataSetChanged()
            }
        }

    var listener: OnUpdateListener? = null

    var choiceListener: QuestionChoiceCardViewHolder.Listener? = null

    /**
     * Adapter position of the first invalid question found by verify, or null after a pass that
     * finds none.
     */
    var invalidQuestionAtIndex : Int? = null

    override fun getItemCount() = _questionListDataSource.getNbItem()

    override fun getItemViewType(position: Int): Int {
        when {
            _questionListDataSource.isHeaderAt(position) -> return ViewType.Header.ordinal
            else -> { // what kind of card should return this question?
                val question = _questionListDataSource.getQuestionAt(position)
                // The order of checks settles overlaps. Text field and text area win over any
                // number type, Unit wins over Float and Integer, and a number type wins over Date,
                // so a Date question that also has an Integer numberType gets a number card.
                // Anything unmatched falls back to a text field card.
                return when {
                    QuestionType.fromInt(question.definition?.type) == QuestionType.TextField -> ViewType.TextFieldCard.ordinal
                    QuestionType.fromInt(question.definition?.type) == QuestionType.TextArea -> ViewType.TextAreaCard.ordinal
                    NumberType.fromInt(question.definition?.numberType) == NumberType.Unit ->ViewType.UnitCard.ordinal
                    NumberType.fromInt(question.definition?.numberType) == NumberType.Float ||
                            NumberType.fromInt(question.definition?.numberType) == NumberType.Integer -> ViewType.NumberCard.ordinal
                    QuestionType.fromInt(question.definition?.type) == QuestionType.Date -> ViewType.DateCard.ordinal
                    QuestionType.fromInt(question.definition?.type) == QuestionType.Checkbox ||
                            QuestionType.fromInt(question.definition?.type) == QuestionType.PredefinedChoiceList ||
                            QuestionType.fromInt(question.definition?.type) == QuestionType.CustomChoiceList -> ViewType.ChoiceCard.ordinal
                    else -> ViewType.TextFieldCard.ordinal
                }
            }
        }
    }

    /**
     * Both text view types build the same holder class, but as distinct view types they are kept
     * in separate recycling pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when(viewType) {
            ViewType.Header.ordinal -> QuestionListHeaderViewHolder.create(parent)
            ViewType.TextFieldCard.ordinal  -> QuestionTextCardViewHolder.create(parent, listener)
            ViewType.TextAreaCard.ordinal  -> QuestionTextCardViewHolder.create(parent, listener)
            ViewType.NumberCard.ordinal -> QuestionNumberCardViewHolder.create(parent, listener)
            ViewType.DateCard.ordinal -> QuestionDateCardViewHolder.create(parent, listener)
            ViewType.UnitCard.ordinal -> QuestionUnitCardViewHolder.create(parent, listener)
            ViewType.ChoiceCard.ordinal -> QuestionChoiceCardViewHolder.create(parent, choiceListener, listener, hasMultipleObservations)
            else -> QuestionTextCardViewHolder.create(parent, listener)
        }
    }

    /**
     * Dispatches on the holder's class, which follows from the view type that getItemViewType
     * chose for this position.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuestionListHeaderViewHolder -> holder.bind(_questionListDataSource.getHeaderTitleAt(position))
            is QuestionTextCardViewHolder -> {
                val question = _questionListDataSource.getQuestionAt(position)
                holder.bind(QuestionTextCardViewModel(question, position))
            }
            is QuestionNumberCardViewHolder -> {
                val question = _questionListDataSource.getQuestionAt(position)
                holder.bind(QuestionNumberCardViewModel(question, position))
            }
            is QuestionDateCardViewHolder -> {
                val question = _questionListDataSource.getQuestionAt(position)
                holder.bind(QuestionDateCardViewModel(question, context))
            }
            is QuestionUnitCardViewHolder -> {
                val question = _questionListDataSource.getQuestionAt(position)
                holder.bind(QuestionUnitCardViewModel(question, position))
            }
            is QuestionChoiceCardViewHolder -> {
                val question = _questionListDataSource.getQuestionAt(position)
                // Only the row whose position equals invalidQuestionAtIndex is bound as invalid;
                // every other choice card is bound with false.
                val model = QuestionChoiceCardViewModel(question, invalidQuestionAtIndex==position, hasMultipleObservations)
                // Reassigned on every bind, so a recycled holder reports the position it is bound
                // to now and not a former one.
                holder.observationClickListener = {
                    onItemClickListener(position)
                }
                holder.bind(model)
            }
        }
    }

    /**
     * Walks the items in order and returns the first question's position where a chosen choice
     * requires a comment while the question's comment is null or empty, or requires observations
     * while its observation list is null or empty. For items ["Roof", q1, q2] where only q2 fails,
     * it returns 2, because headers keep their slots and the index matches the adapter position.
     */
    fun verify(): Int? {
        _questionListDataSource.items?.let { list ->
            for ((i, item) in list.withIndex()) {
                if (item is Question) {
                    val observations = item.observations
                    val comment = item.comment
                    item.chosenChoices?.forEach {
                        val choiceStatusForComments = ChoiceActionStatus.fromInt(it.comment)
                        val choiceStatusForObservations = ChoiceActionStatus.fromInt(it.observation)
                        if ((comment.isNullOrEmpty() && choiceStatusForComments == ChoiceActionStatus.Required) ||
                            (observations.isNullOrEmpty() && choiceStatusForObservations == ChoiceActionStatus.Required)
                        ) {
                            // Stores the index without notifying the adapter, so the invalid mark
                            // appears only when that row is next bound.
                            invalidQuestionAtIndex = i
                            return i
                        }
                    }
                }
            }
        }
        // Also reached when items is null or holds no failing question, which clears any earlier
        // invalid row.
        invalidQuestionAtIndex = null
        return null
    }


    enum class ViewType {
        Header, ChoiceCard, UnitCard, NumberCard, DateCard, TextFieldCard,TextAreaCard
    }
}
