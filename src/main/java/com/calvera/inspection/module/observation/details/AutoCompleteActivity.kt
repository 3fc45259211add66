/*
 * Hosts an online autocomplete fragment, feeds it suggestions fetched through a request executor,
 * and hands the user's selection back to the caller as the activity result. The starting selection
 * comes from the launch intent or from saved state and is passed to the fragment. From then on,
 * the fragment's current results are what gets saved and returned. Each query cancels the previous
 * executor and builds a new one. Responses arrive through onRequestSuccess or onRequestFailure and
 * are forwarded to the fragment found by its tag. The executor's callback is cleared in onPause
 * and set again in onResume.
 */
package com.calvera.inspection.module.observation.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvera.inspection.R
import com.calvera.inspection.model.jsonmodel.AutoCompleteRecord
import com.calvera.inspection.model.network.executor.GetSuggestionsArgumentFactory
import com.calvera.inspection.utils.InspectionPageProvider
import com.calvera.lib.autocomplete.AutoCompleteData
import com.calvera.lib.autocomplete.AutoCompleteOnlineFragment
import com.calvera.lib.autocomplete.AutoCompleteOnlineHandler
import com.calvera.lib.fox.Searchable
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID

class AutoCompleteActivity : AppCompatActivity(), AutoCompleteOnlineHandler,
    SuggestionsRequestExecutorImpl.GetSuggestionsRequestResultListener {

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger("AutoCompleteActivity")
        const val SELECTED_RESULTS = "selectedResults"
        const val FRAGMENT_TAG = "autocompleteOnlineFragmentTag"
    }

    private var suggestionExecutor: SuggestionsRequestExecutor? = null
    private var argumentFactory: GetSuggestionsArgumentFactory? = null
    private var selectedResults: ArrayList<AutoCompleteData> = arrayListOf()

    /**
     * The unchecked cast requires the fragment to be attached under FRAGMENT_TAG, so both saving
     * state and going back depend on it being present.
     */
    private val results: ArrayList<Searchable>
        get() {
            val fragment = contentFragment
            return (fragment as AutoCompleteOnlineFragment).getResults()
        }

    /**
     * The result is set before super so that it is already in place when the activity finishes.
     */
    override fun onBackPressed() {
        setResultForBack()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Saved state takes precedence over the intent, so a recreated screen keeps the selection
        // as it was when saved. A missing key in either source gives an empty list.
        selectedResults = if (savedInstanceState == null) {
            intent.getParcelableArrayListExtra(SELECTED_RESULTS) ?: ArrayList()
        } else {
            savedInstanceState.getParcelableArrayList(SELECTED_RESULTS) ?: ArrayList()
        }
        argumentFactory = GetSuggestionsArgumentFactory(resources.getString(R.string.languageCode))
        setContentView(R.layout.activity_auto_complete)
        val fragment = AutoCompleteOnlineFragment.newInstance(
                false,
                UUID.randomUUID().toString(),
                selectedResults,
                50
        )
        // After recreation this replaces the restored fragment, whose arguments still hold the
        // launch selection instead of the saved one.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_content, fragment, FRAGMENT_TAG)
                .commit()
    }

    /**
     * Finishing goes through the back path, so the result is set the same way as for a hardware
     * back press.
     */
    override fun onFinishSelection() {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onFinishSelection()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clearing the callback keeps a response that arrives while paused from reaching the fragment.
     * onResume sets it again on the same executor.
     */
    override fun onPause() {
        super.onPause()
        suggestionExecutor?.callBack = null
    }

    /**
     * The executor's error text is ignored, and the fragment always receives the fixed connection
     * error string.
     */
    override fun onRequestFailure(error: String) {
        val autoFrag = contentFragment as? AutoCompleteOnlineFragment
        val message = resources.getString(R.string.errorUnableToConnectToServer)
        autoFrag?.onRequestFailure(message)
    }

    /**
     * A null result or a missing fragment drops the response silently. Otherwise the records are
     * spread into a new AutoCompleteData array for the fragment.
     */
    override fun onRequestSuccess(result: Array<AutoCompleteRecord>?) {
        val autoFrag = contentFragment as? AutoCompleteOnlineFragment
        if (result != null && autoFrag != null) autoFrag.onRequestSuccess(arrayOf<AutoCompleteData>(*result))
    }

    override fun onResume() {
        super.onResume()
        suggestionExecutor?.callBack = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each result is rebuilt as an AutoCompleteRecord from its id and title, and an entry with
        // no title is saved with an empty title.
        val autoCompleteRecords = results.map {
            AutoCompleteRecord(it.searchId, it.searchTitle ?: "")
        }
        outState.putParcelableArrayList(SELECTED_RESULTS, ArrayList(autoCompleteRecords))
    }

    /**
     * Cancelling first keeps an older in-flight request from reporting after the new one starts. A
     * null filter is sent as an empty string, and the offset is widened to Long. The sub-reference
     * list is always empty here. If no argument can be built, the executor becomes null and
     * nothing runs.
     */
    override fun startQuery(filter: String?, offset: Int) {
        suggestionExecutor?.cancel()

        val subReferenceIDs = arrayListOf<Long>()
        val arg = argumentFactory?.createArgument(filter ?: "", offset.toLong(), subReferenceIDs)

        suggestionExecutor =
            arg?.let {
                SuggestionsRequestExecutorProviderImpl().provide(
                    it,
                    this,
                    InspectionPageProvider()
                )
            }
        suggestionExecutor?.callBack = this
        suggestionExecutor?.execute()
    }

    override fun stopQuery() {
        suggestionExecutor?.cancel()
    }

    private val contentFragment: Fragment?
        private get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)

    /**
     * The caller receives the fragment's current results, not the list read in onCreate.
     */
    private fun setResultForBack() {
        val resultIntent = Intent()
        resultIntent.putExtra(SELECTED_RESULTS, results)
        setResult(Activity.RESULT_OK, resultIntent)
    }
}
