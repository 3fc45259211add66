/*
 * Hosts the reconciliation screen for pending auto-complete values. When the presenter reports
 * modifications, back navigation first shows a discard confirmation. The dialog is stored on the
 * presenter so onDestroy can dismiss it. A close request from a child view goes through the
 * presenter, which sends the selected values.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.reconciliation

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivity

class AutoCompleteReconciliationActivity : AutoCompleteActivity<AutoCompleteReconciliationView, AutoCompleteReconciliationPresenter>(),
                                             AutoCompleteReconciliationView {

    override fun createPresenter(): AutoCompleteReconciliationPresenter = AutoCompleteReconciliationPresenter(this)

    // region Menu Handling

    override fun onBackPressed() {
        // Confirming the dialog clears isModified and the stored dialog before the default back
        // handling runs. Cancelling only drops the dialog reference, so the screen stays open.
        if (presenter?.isModified == true) {
            presenter?.discardDialog = (
                AlertDialog.Builder(this, R.style.FormEngineAlertDialog)
                    .setTitle(R.string.discardChanges)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        presenter?.isModified = false
                        presenter?.discardDialog = null
                        super.onBackPressed()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        presenter?.discardDialog = null
                    }
                    .create()
            )
            // The dialog is shown only after it is assigned, so the presenter holds it whenever it
            // is visible.
            presenter?.discardDialog?.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else              -> {
                super.onOptionsItemSelected(item)
            }
        }
    // endregion

    // region AutoCompleteActivityView

    override fun setResult(intent: Intent) {
        finishWithResult(intent)
    }

    override fun closeParentViewRequested() {
        // This differs from the picker, which calls plain finish(): here the chosen values are
        // sent back before closing.
        presenter?.closeParentViewRequested()
    }
    // endregion

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity window. Clearing the
        // reference drops the presenter's hold on it.
        presenter?.discardDialog?.dismiss()
        presenter?.discardDialog = null
    }
}
