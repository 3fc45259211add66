/*
 * Shows one checklist's questions in a single-column RecyclerView and keeps the activity's options
 * menu in step with the checklist's state. The fragment loads the Checklist from the host
 * activity's Realm in onCreateView, using an id from its arguments or saved state, and fills in
 * default answers for checkbox questions before any view exists. update() rebuilds the adapter's
 * data source from a fresh QuestionListProvider and switches between the list and the empty
 * message; it runs on resume, after conditional-question changes, and when the screen reappears
 * without data. Back presses and the close action go through verifyData, which uses the adapter's
 * check for an unanswered question. compatActivity is set in onAttach, and most methods rely on
 * it.
 */
package com.calvera.inspection.module.checklist

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Choice
import com.calvera.inspection.module.main.RealmActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.utils.Tools

import io.realm.Realm

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChecklistFragment : StackedFragment(), OnUpdateListener, QuestionChoiceCardViewHolder.Listener {
    private val preferences = Inspection.app.preferences
    /**
     * Evaluated once, when the fragment is constructed, and grouped as (multiple observations &&
     * !migration needed) || migration already done, so a completed migration alone turns it on.
     */
    private val useMultipleObservation = preferences.configurationMultipleObservations && !preferences.isMigrationNeeded || Inspection.app.preferences.isMigrationAlreadyDone

    override val screenName: String
        get() = ChecklistFragment::class.java.simpleName
    private var realm: Realm? = null
    private lateinit var compatActivity: AppCompatActivity
    var title: String? = null
    private var checklist: Checklist? = null
    /**
     * A new provider is built on every read, and the value is null while no checklist is loaded,
     * so callers should read it once and keep the result.
     */
    private val listProvider: QuestionListProvider?
        get() = checklist?.let { QuestionListProvider(it) }

    /**
     * The adapter callback updates this value, onSaveInstanceState stores it, and onViewCreated
     * scrolls back to it.
     */
    var lastQuestionPosition = 0

    /**
     * These getters call requireView() and look the view up again on each access, so using them
     * before onCreateView or after the view is destroyed throws.
     */
    private val question_list: RecyclerView get() = requireView().findViewById(R.id.question_list)
    private val empty_list_message: TextView get() = requireView().findViewById(R.id.empty_list_message)
    private val header: View get() = requireView().findViewById(R.id.header)
    private val inspected_object_label: TextView get() = requireView().findViewById(R.id.inspected_object_label)

    override fun onAnswerUpdate() {
        compatActivity.invalidateOptionsMenu()
    }

    /**
     * Marks as active and modified every question whose definition serverId appears in the
     * choice's conditioned list, then repeats the step for that question's chosen choices, so
     * chains are followed. If choice A conditions Q2 and Q2's chosen choice B conditions Q3, both
     * Q2 and Q3 become active. The return value is true only when this level linked something,
     * because the recursive results are discarded. It writes to managed objects, so it must run
     * inside a Realm transaction.
     */
    private fun linkedAssociatedQuestions(choice: Choice, checklist: Checklist?): Boolean {
        var linked = false
        if (choice.conditionedQuestionDefinitions?.isNotEmpty() == true) {
            checklist?.questions?.forEach { question ->
                val isSelected = choice.conditionedQuestionDefinitions?.contains(question.definition?.serverId) == true
                if (isSelected) {
                    question.active = true
                    question.modifiedSinceLastSynchronization = true
                    question.chosenChoices?.forEach { choice ->
                        linkedAssociatedQuestions(choice, checklist)
                    }
                    linked = true
                }
            }
        }

        return linked
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    /**
     * Both onAttach overloads can call this, and assigning the same activity twice does no harm.
     * Any host that is not an AppCompatActivity is rejected with an exception.
     */
    private fun onAttachCompatActivity(context: Context?){
        if (context is AppCompatActivity) {
            compatActivity = context
        } else {
            LOG.error("Activity containing the ChecklistFragment is not an AppCompatActivity!")
            throw IllegalStateException("Fragment activity != AppCompatActivity")
        }
    }

    /**
     * Once a checklist with an id is loaded, the result comes from verifyData, so an unanswered
     * question changes how the back press is handled. Otherwise the decision goes to the
     * superclass.
     */
    override fun onBackPressed(): Boolean {
        checklist?.let {
            if (it.id != null) {
                return verifyData()
            }
        }

        return super.onBackPressed()
    }

    override fun onConditionalQuestionUpdate() {
        // The keyboard is hidden before the rebuild because answering a conditional question can
        // add or remove rows, which may include the one being edited.
        Tools.hideKeyboardFrom(activity)
        update()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // invalidateOptionsMenu causes this method to run again, and clearing first stops the
        // send_checklist items from being added twice.
        menu.clear()
        inflater.inflate(R.menu.send_checklist, menu)
        val context = context
        if (context != null) {
            val menuItem = menu.findItem(R.id.action_comments)
            // The filled comment icon means there is existing text; both null and empty comments
            // get the "possible" icon.
            if (checklist?.comments?.isNotEmpty() == true) {
                menuItem.icon = ContextCompat.getDrawable(context, R.drawable.checklist_comments_filled)
            } else {
                menuItem.icon = ContextCompat.getDrawable(context, R.drawable.checklist_comments_possible)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the activity is not a RealmActivity, realm stays null, so the checklist is never
        // found and the list shows its empty message.
        realm = (compatActivity as? RealmActivity)?.realm
        // The id from the arguments wins; saved state is used only when the arguments carry no id.
        var checklistId = arguments?.getString(ChecklistId)
        if (checklistId == null) {
            checklistId = savedInstanceState?.getString(ChecklistId)
        }

        lastQuestionPosition = savedInstanceState?.getInt(LastQuestionPosition) ?: 0

        checklist = realm?.where(Checklist::class.java)
                ?.equalTo("id", checklistId)
                ?.findFirst()

        // Without a definition the title is an empty string, not null, so onViewAppears always
        // assigns a non-null title.
        title = checklist?.definition?.title ?: ""
        compatActivity.supportActionBar?.title = title
        realm?.executeTransaction {
            // Unanswered checkbox questions get their default choice
            var modified = false
            // For example, a checkbox question with an empty chosenChoiceIds and default choice X
            // gets X's serverId, is marked answered and modified, and the questions conditioned on
            // X are activated. When chosenChoiceIds is null, noAnswers is false and the question
            // is skipped.
            checklist?.questions?.forEach {
                val isCheckbox = QuestionType.fromInt(it.definition?.type) == QuestionType.Checkbox
                if (isCheckbox) {
                    val defaultChoice: Choice? = it.defaultCheckboxChoice
                    val noAnswers = it.chosenChoiceIds?.isEmpty() == true

                    if (noAnswers && defaultChoice != null) {

                        it.chosenChoiceIds?.add(defaultChoice.serverId)
                        it.answered = true
                        it.modifiedSinceLastSynchronization = true
                        linkedAssociatedQuestions(defaultChoice, it.checklist)

                        modified = true
                    }
                }
            }
            // saveModification is called at most once per load, and only when at least one default
            // was applied.
            if (modified) {
                checklist?.saveModification()
            }
        }

        // The menu is refreshed so its items can reflect a checklist that is already modified,
        // including changes made by the defaults above.
        if (checklist?.isModified == true) {
            compatActivity.invalidateOptionsMenu()
        }
        return inflater.inflate(R.layout.question_list_fragment, container, false)
    }

    /**
     * Close goes through the activity's back handling, which can reach this fragment's
     * onBackPressed and its verification.
     */
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_comments -> {
                showCommentsPopup()

                return true
            }
            R.id.action_close -> {
                compatActivity.onBackPressed()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showCommentsPopup() {
        context?.let { context ->
            val dialog = CommentsDialog(context)
            // The dialog receives empty strings in place of a null title or null comments.
            dialog.show((checklist?.definition?.title ?: ""), (checklist?.comments ?: "")) { newComments ->
                checklist?.realm?.executeTransaction {
                    // The checklist is flagged as modified only when the text actually changes, so
                    // confirming the same comments does nothing. The transaction uses the
                    // checklist's own realm.
                    if (checklist?.comments != newComments) {
                        checklist?.isModified = true
                        checklist?.comments = newComments
                    }
                }
                compatActivity.invalidateOptionsMenu()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        update()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is saved so that onCreateView can find the checklist again even when it has to
        // fall back to the saved state.
        outState.putString(ChecklistId, checklist?.id)
        outState.putInt(LastQuestionPosition, lastQuestionPosition)
    }

    override fun onViewAppears() {
        compatActivity.supportActionBar?.title = title
        compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        Tools.hideKeyboardFrom(activity)

        // The title and keyboard updates above still run when there is no view; only the list
        // refresh is skipped.
        if (view == null) return

        val questionListAdapter : QuestionListAdapter?  = question_list?.adapter as? QuestionListAdapter

        // The list is rebuilt only when the adapter has no data yet, so returning to this screen
        // does not reset a list that is already filled.
        if (questionListAdapter?.questionListDataSource == null) {
            update()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(context, 1)



        empty_list_message.text = context?.getString(R.string.noQuestions)

        val name = checklist?.inspectedObjectRecord?.name

        // The header appears only for a non-empty inspected-object name; a null or empty name
        // hides it.
        if (name  != null && name.isNotEmpty())
        {
            header.visibility = View.VISIBLE
            inspected_object_label.text= checklist?.inspectedObjectRecord?.name
        }
        else if (name == null || name.isEmpty()) {
            header.visibility = View.GONE
        }

        context?.let { context ->
            val adapter = QuestionListAdapter(context, useMultipleObservation) { lastQuestionPosition = it }
            adapter.listener = this
            adapter.choiceListener = this

            question_list.setHasFixedSize(true)
            // Turning off motion-event splitting keeps a multi-touch gesture from reaching two
            // question rows at once.
            question_list.setMotionEventSplittingEnabled(false)
            question_list.layoutManager = layoutManager
            question_list.adapter = adapter

            question_list.setOnTouchListener { _, _ ->
                Tools.hideKeyboardFrom(compatActivity)
                // Returning false lets the list go on scrolling and handling touches normally
                // after the keyboard is hidden.
                false
            }

            question_list.scrollToPosition(lastQuestionPosition)
        }
    }

    fun update() {
        compatActivity.invalidateOptionsMenu()

        // Llamar una sola vez al listProvider
        val listProvider = this.listProvider

        // Recuperar datos del listProvider
        val data = listProvider?.generate()

        // Obtener el adaptador de la lista de preguntas y actualizar su fuente de datos
        val adapter = question_list?.adapter as? QuestionListAdapter
        // When no checklist is loaded, data is null and the data source wraps that null.
        adapter?.questionListDataSource = QuestionListDataSource(data)

        // Verificar la visibilidad de mensajes según la lista de datos
        if (question_list != null) {
            updateMessageVisibility()
        }

        
    }

    /**
     * The empty message shows when the item count is null, because there is no adapter or no data
     * source, or when it is zero.
     */
    private fun updateMessageVisibility() {
        val questionListAdapter: QuestionListAdapter? = question_list.adapter as? QuestionListAdapter
        val numberItems: Int? = questionListAdapter?.questionListDataSource?.getNbItem()

        if (numberItems != null && numberItems > 0) {
            question_list.visibility = View.VISIBLE
            empty_list_message.visibility = View.GONE
        } else {
            question_list.visibility = View.GONE
            empty_list_message.visibility = View.VISIBLE
        }
    }

    /**
     * Vérifie si une question n'a pas été répondue, le cas échéant, fait défiler
     * la liste jusqu'à elle et la rafraîchit.
     * @return vrai si la vérification est passée.
     */
    fun verifyData(): Boolean {
        // verify() returns the position of the row that failed the check, or null. The also-block
        // therefore exits with false only on a failure, and notifyItemChanged rebinds that row so
        // it can show its state. Without an adapter, the check passes.
        val adapter = question_list.adapter as? QuestionListAdapter
        adapter?.verify()?.also {
            question_list.scrollToPosition(it)
            question_list.adapter?.notifyItemChanged(it)
            return false
        }
        return true // verifyData est passée
    }

    companion object {
        private var LOG: Logger= LoggerFactory.getLogger(ChecklistFragment::class.java.simpleName)

        /**
         * These two keys are shared by the arguments bundle and onSaveInstanceState, and
         * onCreateView reads both through them.
         */
        private const val ChecklistId = "ChecklistId"
        private const val LastQuestionPosition = "LastQuestionPosition"

        /**
         * The id is stored under the same key that onCreateView reads first.
         */
        fun new(id: String) = ChecklistFragment().apply { arguments = Bundle().apply { putString(ChecklistId, id) } }
    }
}
