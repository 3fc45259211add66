/*
 * Hosts an autocomplete picker screen whose content is a stack of fragments swapped in one
 * container. onCreate builds the presenter through createPresenter, lets it read the launching
 * intent and any saved state, and shows the fragment it returns as the base screen. Child
 * fragments reach this activity through AutoCompleteChildViewListener to push screens, toggle the
 * progress bar, report edits and pass chosen values to the presenter. Subclasses supply the
 * presenter and finish through finishWithResult.
 */
package com.calvera.lib.formengine.view.activity.autoComplete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

abstract class AutoCompleteActivity<T : AutoCompleteActivityView, U : AutoCompleteActivityPresenter<T>> :
    AppCompatActivity(), AutoCompleteChildViewListener {
    private var isMultiChoiceMode = false
    var presenter: U? = null

    /**
     * The presenter property is still null when this runs, so the flag starts false; onCreate sets
     * the real value.
     */
    init {
        this.isMultiChoiceMode = this.presenter?.isMultiChoiceMode() ?: false
    }

    abstract fun createPresenter(): U

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_autocomplete)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The presenter must exist before loadFragmentFrom, which fills its fields from the
        // intent.
        presenter = createPresenter()
        presenter?.apply {
            // The base fragment is not added to the back stack, so Back from it leaves the
            // activity.
            loadFragmentFrom(savedInstanceState = savedInstanceState, intent = intent) { fragment, tag ->
                pushFragment(fragment, tag, false)
            }
        }
        // This must come after loadFragmentFrom, because isMultiChoiceMode reads the presenter's
        // lateinit data and would throw before it is set.
        this.isMultiChoiceMode = presenter?.isMultiChoiceMode() ?: false
        title = presenter?.fieldTitle
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selections and the modified flag are written first, so a recreated activity restores
        // them in loadFragmentFrom.
        presenter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes without setting a result, so the caller gets the default RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun isMultiChoiceMode(): Boolean = this.isMultiChoiceMode

    override fun setMultiChoiceMode(isMultiChoiceMode: Boolean) {
        this.isMultiChoiceMode = isMultiChoiceMode
    }

    override fun showProgressBarRequested() {
        findViewById<ProgressBar>(R.id.autocomplete_picker_progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgressBarRequested() {
        findViewById<ProgressBar>(R.id.autocomplete_picker_progress_bar).visibility = View.GONE
    }

    /**
     * Fragments pushed by children go on the back stack, so Back returns to the previous screen.
     */
    override fun push(fragment: Fragment, tag: String) {
        pushFragment(fragment, tag, true)
    }

    override fun onValuesChanged() {
        // Sets the flag that onSaveInstanceState keeps across recreation.
        presenter?.isModified = true
    }

    private fun pushFragment(fragment: Fragment, tag: String, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.activity_auto_complete_content, fragment, tag)
            if (addToBackStack) {
                addToBackStack(tag)
            }
            commit()
        }
    }

    override fun chosenValuesChanged(newValues: ArrayList<ItemPickerValue>) {
        presenter?.chosenValuesChanged(newValues)
    }

    fun finishWithResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
