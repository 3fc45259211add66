/*
 * Runs a multi-step form wizard whose navigation is decided by a FormWizardViewModelImpl built
 * from the form record passed in the intent. onCreate puts optional collaborators from intent
 * extras on the model. It then gives the model lambdas that show the next step, go back, finish or
 * open dialogs, and observes its LiveData to refresh the next/previous buttons and progress bar.
 * Each step is a new FormStepFragment swapped into the main container. Steps after the first go on
 * the back stack, so going back pops them in order.
 */
package com.calvera.lib.formengine.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModelFactory
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModelImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.reporting.FormBugReporting
import com.calvera.lib.formengine.utils.extension.toInstance
import com.calvera.lib.formengine.view.dialog.SubmitFormDialog
import com.calvera.lib.formengine.view.fragment.formStep.FormStepFragment
import com.calvera.lib.formengine.view.navigation.NavigationStepBar
import java.util.UUID

class FormWizardActivity : AppCompatActivity() {

    /**
     * Intent extra keys under which callers pass the form record, the submitter and the custom
     * field resolver.
     */
    companion object {
        const val FormRecordBundleId = "FormRecordBundleId"
        const val FormRecordSubmitterBundleId = "FormRecordSubmitterBundleId"
        const val FormFieldResolverBundleId = "FormFieldResolverBundleId"
    }

    private val submitFormDialog by lazy {
        SubmitFormDialog(this)
    }

    /**
     * The positive button only closes this dialog; the negative one discards the wizard by
     * finishing the activity.
     */
    private val dismissDialog by lazy {
        AlertDialog.Builder(this, R.style.FormEngineAlertDialog)
                .setMessage(R.string.discardChangesMessage)
                .setPositiveButton(R.string.discardChangesCancel) { _, _ -> }
                .setNegativeButton(R.string.discardChanges) { _, _ -> finish() }
                .create()
    }

    /**
     * With a page index the message is invalidRecordMessage_android formatted with that index; a
     * null index falls back to the generic review message.
     */
    private fun getVerificationErrorDialog(invalidPageIndex: Int?): AlertDialog {
        val message = if (invalidPageIndex != null)
            getString(R.string.invalidRecordMessage_android).format(invalidPageIndex) ?:
            getString(R.string.needsReviewRecordMessage)
        else getString(R.string.needsReviewRecordMessage)

        return AlertDialog.Builder(this, R.style.FormEngineAlertDialog)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .create()
    }

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var model: FormWizardViewModelImpl

    private fun presentFragment() {
        val fragment = FormStepFragment()
        val ft = supportFragmentManager.beginTransaction()
        // The first step is kept off the back stack, so popping from the second step returns to it
        // and nothing further is popped from there.
        if (!model.isFirstStep()) {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right)
            ft.addToBackStack(null)
        }
        // A random tag gives every step transaction its own tag.
        ft.replace(R.id.main_container, fragment, UUID.randomUUID().toString())
        ft.commit()
    }

    /**
     * Back presses go to the model, which decides whether to pop a step, close or ask for
     * confirmation.
     */
    override fun onBackPressed() {
        model.onPreviousButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)
        supportActionBar?.elevation = 0f

        // The record extra is required, and the !! throws if it is absent. ViewModelProvider keeps
        // the same model across configuration changes.
        this.model = ViewModelProvider(this,
                FormWizardViewModelFactory(this, intent.getParcelableExtra<FormRecord>(FormRecordBundleId)!!.internal.instance as FormRecordInternal)).get(FormWizardViewModelImpl::class.java)

        // Each optional extra that is missing leaves the matching model property null.
        model.submitter = intent.getStringExtra(FormRecordSubmitterBundleId)?.let {
            it.toInstance<FormWizardEndTask>()
        }

        model.customFieldResolver = intent.getStringExtra(FormFieldResolverBundleId)?.let {
            it.toInstance<FieldResolver>()
        }

        model.bugReporting = intent.getStringExtra(WizardBundleKey.FormBugReportingBundleId)?.let {
            it.toInstance<FormBugReporting>()
        }

        model.config.networkRequestHandler =
                intent.getParcelableExtra(WizardBundleKey.FormRequestHandlerBundleId)

        // Falls back to -1 when the caller gave no done-text id.
        model.doneTextId = intent.getIntExtra(WizardBundleKey.FormDoneTextIdBundleKey, -1)

        // The progress bar is hidden for single-step forms. When autoMoveToNextStep is set, every
        // emission, valid or not, asks the model to move on.
        model.isCurrentStepValid.observe(this, {
            findViewById<NavigationStepBar>(R.id.navigation_progress_bar).visibility = if (model.nbSteps == 1) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.next).isEnabled = it

            if (model.autoMoveToNextStep)
                model.moveToNextStep(this)
        })

        // A step change re-binds the next button's listener and label, the previous button's
        // visibility and the progress bar.
        model.mutableStepIndex.observe(this, {
            findViewById<TextView>(R.id.next).setOnClickListener(model.onNextButtonClicked)
            findViewById<TextView>(R.id.next).text = getString(model.nextButtonTextIdentifier)
            findViewById<TextView>(R.id.previous).visibility = model.previousButtonVisibility
            findViewById<NavigationStepBar>(R.id.navigation_progress_bar).configure(model.progressBarModel)
        })

        model.submitModel.observe(this) {
            submitFormDialog.update(it)
        }

        model.triggerNext = {
            findViewById<TextView>(R.id.next).callOnClick()
        }

        model.finish = {
            finish()
        }

        model.presentNextStep = {
            presentFragment()
        }

        // Calls super directly so the overridden onBackPressed does not route back into the model;
        // this pops the fragment back stack or finishes.
        model.presentPreviousStep = {
            super.onBackPressed()
        }

        model.closeWizard = {
            finish()
        }

        model.presentDismissDialog = {
            dismissDialog.show()
        }

        model.onVerificationError = {
            getVerificationErrorDialog(it).show()
        }

        findViewById<TextView>(R.id.previous).setOnClickListener {
            onBackPressed()
        }

        // On recreation the fragment manager restores the shown step itself, so only model state
        // is restored; presenting again would stack a duplicate step.
        if (savedInstanceState != null) {
            model.restoreFromSaveInstanceState(savedInstanceState)
        } else {
            presentFragment()
        }

        title = model.title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps shown dialogs from outliving the activity window.
        submitFormDialog.dismiss()
        dismissDialog.dismiss()
        model.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The close icon goes through the model instead of finishing, so it can show the
                // discard dialog.
                model.onCloseClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Model state is written into the bundle before the framework saves its own state.
        model.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
