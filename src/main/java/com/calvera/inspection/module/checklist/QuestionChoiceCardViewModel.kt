package com.calvera.inspection.module.checklist

import android.content.Context
import android.text.Spanned
import androidx.annotation.DrawableRes
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.ChoiceActionStatus
import com.calvera.inspection.model.realm.Choice
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.HtmlExt
import io.realm.Realm

/**
 * Presents one checklist question as a card: its title, help, choices, and icons for comment and
 * observation state. Each chosen choice carries comment and observation action codes.
 * updateAllStatus folds these into one status per kind, where Required outranks Optional and
 * Optional outranks Disable. The icon getters map those statuses, whether content exists and
 * isInvalid to drawables. setComments writes the comment back into the Realm question inside a
 * transaction. Only the secondary constructor sets the lateinit question, so getters called on an
 * instance built with the primary constructor alone would throw.
 */
class QuestionChoiceCardViewModel(
    val useMultipleObservation: Boolean = Inspection.app.preferences.let { it.configurationMultipleObservations && !it.isMigrationNeeded || it.isMigrationAlreadyDone })
{

    lateinit var question: Question
    var isInvalid: Boolean = false

    lateinit var commentStatus: ChoiceActionStatus
    lateinit var observationStatus: ChoiceActionStatus

    // Both wording resources are fixed at construction, choosing plural or singular text.
    val removeObservationsMessage = if (useMultipleObservation) R.string.removeObservationsMessage else R.string.removeObservationMessage
    val removeObservationsTitle = if (useMultipleObservation) R.string.removeObservations else R.string.removeObservation

    // This constructor always sets useMultipleObservation from hasMultipleObservations, which is
    // false when omitted. The preference-based default therefore applies only when the primary
    // constructor is called directly.
    constructor(question: Question, isInvalid: Boolean = false, hasMultipleObservations: Boolean = false) : this(hasMultipleObservations) {
        this.question = question
        this.isInvalid = isInvalid
        commentStatus = ChoiceActionStatus.Disable
        observationStatus = ChoiceActionStatus.Disable
        updateAllStatus()
    }

    // Empty when the question has no definition or no possible choices.
    val choices: List<Choice>
        get() = question.definition?.possibleChoices ?: emptyList()

    val commentImg: Int
        @DrawableRes get() {
            // A filled icon needs a non-empty comment and a status that is neither Disable nor
            // Unknown. For example, a saved comment on a question whose chosen choices leave
            // comments at Disable still shows comment_none.
            return if(question.comment?.isNotEmpty() == true && (commentStatus != ChoiceActionStatus.Disable )  && (commentStatus != ChoiceActionStatus.Unknown)  ){
                R.drawable.comment_filled
            } else when(commentStatus) {
                ChoiceActionStatus.Optional -> R.drawable.comment_possible
                // Required shows the alert icon only once the card is marked invalid; otherwise it
                // shows the plain empty icon.
                ChoiceActionStatus.Required -> if(isInvalid) R.drawable.comment_required else R.drawable.comment_empty
                else -> R.drawable.comment_none
            }
        }

    val nbObservations: Int
        get() {
            return question.observations?.size ?: 0
        }

    val observationImg: Int
        @DrawableRes get() {
            return when {
                (question.observations?.isNotEmpty() == true) && ((observationStatus != ChoiceActionStatus.Disable)  && (observationStatus != ChoiceActionStatus.Unknown) ) ->
                    when {
                        useMultipleObservation -> R.drawable.obs_filled_no_checkmark
                        else -> R.drawable.obs_filled
                    }
                else ->
                    when (observationStatus) {
                        ChoiceActionStatus.Optional -> R.drawable.obs_possible
                        ChoiceActionStatus.Required -> if(isInvalid) R.drawable.obs_required else R.drawable.obs_empty
                        else -> R.drawable.obs_none
                    }
            }
        }

    // Returns null with no observations, the count as text from 1 to 99, and the ninetyNinePlus
    // string above that; 42 gives "42", while 150 gives that string.
    fun getObservationsCount(context: Context): String?{
        return when {
            nbObservations == 0 -> null
            nbObservations !in 1..99 -> context.getString(R.string.ninetyNinePlus)
            else -> nbObservations.toString()
        }
    }

    fun getComments() : String{
        return question.comment ?: ""
    }

    fun setComments(commentText: String){
        // Runs on the question's own Realm, so the question must be managed and this must be
        // called on that Realm's thread. The comment, the modified flag and the checklist's
        // saveModification then commit together.
        question.realm.executeTransaction {
            val text = commentText.trim()
            // Blank input is stored as null, so getComments returns "" and commentImg treats the
            // question as uncommented.
            question.comment = if(text.isNotEmpty()) text else null
            question.modifiedSinceLastSynchronization = true
            question.checklist?.saveModification()
        }
    }

    val realm: Realm
        get() = question.realm

    val selectedChoices: List<Choice>
        get() = question.chosenChoices ?: emptyList()

    val title: String
        get() = question.definition?.title ?: ""

    fun getUserHelp(): Spanned? {
        // Null when there is no definition or no help; otherwise the HTML help is converted to
        // styled text.
        return question.definition?.help?.let { HtmlExt.fromHtml(it) }
    }

    // Once a kind reaches Required it is no longer examined, so each kind ends at the strongest
    // status across all chosen choices. For example, comment codes Optional, Required, Disable end
    // as Required. Codes other than Required or Optional leave the running value unchanged, and no
    // chosen choices leaves both kinds at Disable.
    fun updateAllStatus(){
        var commentStatusTmp = ChoiceActionStatus.Disable
        var observationStatusTmp = ChoiceActionStatus.Disable
        question.chosenChoices?.forEach {  choice ->

            if(commentStatusTmp != ChoiceActionStatus.Required) {
                when {
                    ChoiceActionStatus.fromInt(choice.comment) == ChoiceActionStatus.Required -> commentStatusTmp = ChoiceActionStatus.Required
                    ChoiceActionStatus.fromInt(choice.comment) == ChoiceActionStatus.Optional -> commentStatusTmp = ChoiceActionStatus.Optional
                }
            }

            if(observationStatusTmp != ChoiceActionStatus.Required) {
                when {
                    ChoiceActionStatus.fromInt(choice.observation) == ChoiceActionStatus.Required -> observationStatusTmp =
                        ChoiceActionStatus.Required
                    ChoiceActionStatus.fromInt(choice.observation) == ChoiceActionStatus.Optional -> observationStatusTmp =
                        ChoiceActionStatus.Optional
                }
            }
        }
        commentStatus = commentStatusTmp
        observationStatus = observationStatusTmp
    }

    // Unlike updateAllStatus, this takes both statuses from this single choice, overwriting any
    // stronger status from other chosen choices. Any code that fromInt maps to neither Required
    // nor Optional becomes Disable.
    fun updateStatus(choice: Choice){
        commentStatus = if(ChoiceActionStatus.fromInt(choice.comment) == ChoiceActionStatus.Required) ChoiceActionStatus.Required else {
            if(ChoiceActionStatus.fromInt(choice.comment) == ChoiceActionStatus.Optional) ChoiceActionStatus.Optional else ChoiceActionStatus.Disable
        }
        observationStatus = if(ChoiceActionStatus.fromInt(choice.observation) == ChoiceActionStatus.Required) ChoiceActionStatus.Required else {
            if(ChoiceActionStatus.fromInt(choice.observation) == ChoiceActionStatus.Optional) ChoiceActionStatus.Optional else ChoiceActionStatus.Disable
        }
    }
}
