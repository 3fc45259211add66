/*
 * Runs a multi-step wizard that gathers inspection data on stacked fragment pages, then saves a
 * new Inspection with its checklists, sections and questions in one asynchronous Realm
 * transaction. The step counter decides which page the Next button pushes, and when no page
 * matches the new step the activity saves instead. The step, InspectionData and the fragment stack
 * go into the instance state bundle and come back in onCreate, so the wizard survives recreation.
 * While a save is in flight, Next and Previous do nothing. On success the activity returns the
 * inspection id, plus the checklist id when there is exactly one checklist, and finishes.
 */
package com.calvera.inspection.module.inspection

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.realm.proxy.AppHelpers
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Section
import com.calvera.inspection.model.realm.Site
import com.calvera.inspection.module.inspection.dialog.AddInspectionSavingDialog
import com.calvera.inspection.module.main.FragmentStackHandler
import com.calvera.inspection.module.main.FragmentStackHandlerImpl
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import io.realm.Realm
import io.realm.RealmAsyncTask
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.Date
import java.util.UUID

class AddInspectionActivity : AppCompatActivity() {

    /**
     * Opened in onCreate and closed in onDestroy, this realm serves the main-thread duplicate
     * check and the result query, while the async transaction works on the background realm that
     * Realm hands to its lambda.
     */
    var realm: Realm? = null
    /**
     * Restored from the bundle or newly created in onCreate; the safe cast leaves it null if the
     * bundle holds another type.
     */
    var inspectionData: InspectionData? = null
    private var dialog: AddInspectionSavingDialog? = null
    /**
     * Position in the wizard: 0 is the type page added at creation, 1 the checklists page and 2
     * the confirmation page.
     */
    private var step: Int = 0
    /**
     * Non-null while a save transaction runs; both buttons test it to block navigation, and the
     * failure callback clears it.
     */
    private var savingRealmTask: RealmAsyncTask? = null
    private var fragmentStackHandler: FragmentStackHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_inspection)
        realm = RealmDatabaseHandlerImpl().realm
        title = getString(R.string.createInspection)
        fragmentStackHandler = FragmentStackHandlerImpl(supportFragmentManager)

        if (savedInstanceState != null) {
            inspectionData = savedInstanceState.getSerializable(InspectionDataKey) as? InspectionData
            step = savedInstanceState.getInt(Step)

            fragmentStackHandler?.restoreFromInstanceState(this, savedInstanceState)
        } else {
            inspectionData = InspectionData()
            // The "CreateInspection" stack holds the wizard pages, with the type page as its root
            // at step 0.
            fragmentStackHandler?.createStack("CreateInspection", true)
            fragmentStackHandler?.add(InspectionAddTypeFragment(), "CreateInspection", true)
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.baseline_close_white_24)
        }

        findViewById<TextView>(R.id.next).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                if (savingRealmTask != null) {
                    LOG.debug("Unable to press next the saving process is running")
                    return
                }
                // From step 0 a press gives 1 and pushes the checklists page; from step 2 it gives
                // 3, getNewFragment returns null, and step is pinned back to 2 before saving.
                step++

                val fragment = getNewFragment()

                if (fragment != null) {
                    fragmentStackHandler?.add(fragment, null, true)
                } else {
                    // We are now in save mode
                    step = AddConfirmationFragmentIndex
                    save()
                }
            }
        })

        findViewById<TextView>(R.id.previous).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                if (savingRealmTask != null) {
                    LOG.debug("Unable to press back the saving process is running")
                    return
                }
                onBackPressed()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        savingRealmTask?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
        realm?.let {
            if (!it.isClosed) {
                it.close()
            }
        }
        dismissSendingDialog()
    }

    override fun onBackPressed() {
        // At step 0 there is no earlier page, so back asks whether to leave instead of popping.
        if (step == 0) {
            showExitDialog()
        } else {
            // Decrementing first keeps the step aligned with the page that becomes visible after
            // the pop.
            step--
            Tools.hideKeyboardFrom(this)

            // If there is no handler or it cannot pop, the activity finishes and any open
            // transaction on the main realm is cancelled.
            if (fragmentStackHandler == null || !fragmentStackHandler!!.onBackPressed()) {
                finish()

                realm?.let {
                    if (it.isInTransaction) {
                        it.cancelTransaction()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                showExitDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The step and the data are written alongside the fragment stack so that onCreate restores
        // all three together.
        outState.putInt(Step, step)
        outState.putSerializable(InspectionDataKey, inspectionData)

        fragmentStackHandler?.saveToInstanceState(outState)

        super.onSaveInstanceState(outState)
    }


    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this, R.style.Dialog)
        builder.setTitle(R.string.exitConfirmation)
        builder.setPositiveButton(R.string.yes) { _, _ -> finish() }
        builder.setNegativeButton(R.string.no) { _: DialogInterface?, _: Int -> }
        builder.show()
    }

    /**
     * Maps the step that was just incremented to its page; any other value means the wizard has no
     * further page.
     */
    private fun getNewFragment(): StackedFragment? {
        return when (step) {
            AddChecklistFragmentIndex -> InspectionAddChecklistsFragment()
            AddConfirmationFragmentIndex -> InspectionAddConfirmationFragment()
            else -> null
        }
    }

    private fun save() {
        LOG.debug("Save the Inspection data")


        // The dialog is shown before the duplicate check, so the early-exit path also ends through
        // finish.
        showSendingDialog()

        if (inspectionData != null) {
            // An Inspection with this id is already committed, so no second one is created and the
            // activity only returns the result.
            if (realm?.where(Inspection::class.java)?.equalTo("id", inspectionData!!.id)?.findFirst() != null) {
                leaveWithSuccess()
                return
            }
        }

        // The inspection takes inspectionData's id as its primary key, and every object below is
        // created through the background realm passed to this lambda.
        savingRealmTask = realm?.executeTransactionAsync({ realm ->
            val now = Date()
            val inspection = realm.createObject(Inspection::class.java, inspectionData?.id)

            inspection.creationDate = now
            inspection.startDate = now
            // Key used to find or create the header form record
            val formUniqueKey = UUID.randomUUID().toString()
            // Only Error is caught: a missing header form leaves formRecordId null instead of
            // failing the transaction.
            val form = try {
                FormEngineImpl.instance.findFirstFormBy(FormIdentifierTag.MOBILE_HEADER.value, FormPermissionModes.VIEW_ADD_EDIT)
            } catch (er: Error) {
                LOG.error("Unable to find form, with error: " + er.localizedMessage)
                null
            }
            inspection.formRecordId = form?.findOrCreateRecord(formUniqueKey)?.uniqueId

            // The end date is the creation moment plus seven calendar days. For example, created
            // on the 3rd at 10:00, it ends on the 10th at 10:00.
            val calendar = Calendar.getInstance()
            calendar.time = now
            calendar.add(Calendar.DATE, 7)

            inspection.endDate = calendar.time

            // Questions are gathered across all checklists so that linking runs only after every
            // question exists.
            val questions = arrayListOf<Question>()

            inspection.isSynchronized = false
            inspection.title = inspectionData?.title

            inspection.site = realm.where(Site::class.java).equalTo("serverId", inspectionData?.siteId).findFirst()
            inspection.inspectionType = realm.where(InspectionType::class.java).equalTo("serverId", inspectionData?.inspectionTypeId).findFirst()
            // Definitions are matched by serverId against the chosen ids, and any id with no match
            // adds nothing.
            inspection.checklistDefinitions?.addAll(realm.where(ChecklistDefinition::class.java).`in`("serverId", inspectionData?.checklistDefinitionIds?.toTypedArray()).findAll())

            // Each definition yields one checklist, each of its section definitions one section,
            // and each question definition one question, with every object pointing back to its
            // parent.
            inspection.checklistDefinitions?.forEach { definition ->
                val checklist = AppHelpers.createObjectWithUuid(definition.realm, Checklist::class.java) as Checklist?
                checklist?.lastModificationDate = Date()
                checklist?.definition = definition
                checklist?.isModified = false
                checklist?.inspection = inspection

                checklist?.definition?.sections?.forEach { sectionDefinition ->
                    val section = AppHelpers.createObjectWithUuid(definition.realm, Section::class.java) as Section?

                    section?.definition = sectionDefinition
                    section?.checklist = checklist

                    sectionDefinition.questionDefinitions.forEach { questionDefinition ->
                        val question = AppHelpers.createObjectWithUuid(definition.realm, Question::class.java)

                        question.definition = questionDefinition
                        // The default checkbox choice is the first possible choice whose checked
                        // flag is false, or null if there is none.
                        question.defaultCheckboxChoice = questionDefinition.possibleChoices?.firstOrNull { !it.checked }
                        question.checklist = checklist
                        question.section = section
                        question.answered = false
                        question.unit = questionDefinition.defaultUnit

                        // linkQuestions runs inside the same transaction, so the links commit
                        // together with the new objects or not at all.
                        questions.add(question)
                    }
                }
            }

            // Link questions
            linkQuestions(questions)

        }, {
            LOG.debug("Succeed to save the Inspection data: $inspectionData")
            leaveWithSuccess()
        }) { error ->
            LOG.error("Failed to save the Inspection data with error: " + error.localizedMessage)
            // Clearing the task re-enables the Next and Previous buttons after a failed save.
            savingRealmTask = null
            dismissSendingDialog()
        }
    }

    /**
     * A question with no conditioning choices becomes active right away. For a conditioned
     * question, the conditioning question is searched among the conditioning definition's
     * questions whose checklist has the same serverId; a null checklist serverId counts as -1.
     * Only types 1, 2 and 3 are stored as a link and run the activation check. Any match at all
     * clears waitingForLink, even when the type is outside that list.
     */
    private fun linkQuestions(questions: List<Question>) {
        questions.forEach { question ->
            val checklist = question.checklist
            val questionDefinition = question.definition
            val conditioningQuestionDefinition = questionDefinition?.conditioningQuestion
            val conditioningChoicesServerId = question.definition?.conditioningChoices
            var conditioningQuestion: Question? = null

            if (conditioningChoicesServerId == null || conditioningChoicesServerId.isEmpty()) {
                question.active = true
            }

            if (checklist != null && conditioningQuestionDefinition != null) {
                // Question of the conditioning definition that belongs to the same checklist
                conditioningQuestion = conditioningQuestionDefinition.questions.firstOrNull { continueQuestion ->
                    val checklistServerId = continueQuestion.checklist?.serverId ?: -1

                    checklistServerId == checklist.serverId
                }

                if (conditioningQuestion != null) {
                    if (conditioningQuestion?.definition?.type in listOf(1, 2, 3)) {
                        question.conditioningQuestion = conditioningQuestion

                        checkActiveQuestions(question)
                    }

                    question.waitingForLink = false
                }
            }
        }
    }

    /**
     * Activates the question when any chosen choice of its conditioning question appears in the
     * conditioningChoices of the question's own definition. Otherwise isActive is left
     * unchanged.
     */
    private fun checkActiveQuestions(question: Question) {
        if (question.conditioningQuestion?.chosenChoices == null) {
            return
        }

        // The return leaves the whole function at the first matching choice, so the rest are not
        // checked.
        question.conditioningQuestion?.chosenChoices?.forEach { choice ->
            if (question.definition?.conditioningChoices?.contains(choice.serverId) == true) {
                question.active = true
                return
            }
        }
    }

    private fun showSendingDialog() {
        dialog = AddInspectionSavingDialog(this)
        dialog?.show()
    }

    private fun dismissSendingDialog() {
        // Nulling the field makes a second dismiss a no-op, as when a failed save is followed by
        // onDestroy.
        dialog?.dismiss()
        dialog = null
    }


    private fun leaveWithSuccess() {
        setResult()
        finish()
    }

    private fun setResult() {
        val inspectionId = inspectionData?.id
        // The main realm sees the committed checklists. With zero or several checklists, only the
        // inspection id is returned.
        val checklists = realm?.where(Checklist::class.java)
                ?.equalTo("inspection.id", inspectionId)
                ?.findAll()

        val returnIntent = Intent().apply { putExtra(AddedInspectionId, inspectionId) }

        if (checklists?.size == 1) {
            returnIntent.putExtra(AddedChecklistId, checklists.first()?.id ?: null)
        }

        setResult(RESULT_OK, returnIntent)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(AddInspectionActivity::class.java.simpleName)

        /**
         * These are the only step values that have a page; step 0 is the type page added in
         * onCreate.
         */
        const val AddChecklistFragmentIndex = 1
        const val AddConfirmationFragmentIndex = 2

        const val AddedInspectionId = "AddInspectionActivity.AddedInspectionId"
        const val AddedChecklistId = "AddInspectionActivity.AddedChecklistId"

        /**
         * Keys for the instance state bundle, written in onSaveInstanceState and read back in
         * onCreate.
         */
        const val InspectionDataKey = "AddInspectionActivity.InspectionData"
        const val Step = "AddInspectionActivity.Step"
    }
}
