/*
 * Hosts the auto-complete picker screen and hands back navigation to the presenter, which sends
 * the selected values. The toolbar home button reuses that back path. A result intent from the
 * presenter closes the screen through finishWithResult. A close request from a child view calls
 * finish() directly.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.picker

import android.content.Intent
import android.view.MenuItem
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivity

class AutoCompletePickerActivity : AutoCompleteActivity<AutoCompletePickerView, AutoCompletePickerPresenter>(),
                                     AutoCompletePickerView {
    override fun createPresenter(): AutoCompletePickerPresenter = AutoCompletePickerPresenter(this)

    // region Menu Handling

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs here; the presenter's
        // onBackPressed sends the selected values instead.
        presenter?.onBackPressed()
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
        finish()
    }

    // endregion

    // region AutoCompletePickerView
    override fun showErrorWith(message: String) {
        // Errors are not displayed
    }
    // endregion
}
