/*
 * Hosts the offline autocomplete screen, where a text field and add button feed a presenter, and
 * the presenter updates the selected-values flexbox. The host must implement
 * AutoCompleteChildViewListener. onAttach captures it, onCreate builds the presenter with it, and
 * onViewCreated wires the input and then asks the presenter to configure the view.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.offline

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.leatherman.analytics.TrackerImpl
import com.google.android.flexbox.FlexboxLayout

class AutoCompleteOfflineFragment : Fragment(), AutoCompleteOfflineView {

    companion object {
        val TAG: String = AutoCompleteOfflineFragment::class.java.simpleName
    }

    lateinit var childViewListener: AutoCompleteChildViewListener

    override var presenter: AutoCompleteOfflinePresenter? = null
    override var viewContext: Context? = null
    /**
     * Looked up on each access, so it is null before the view exists or after it is destroyed.
     */
    override val selectedValuesView: FlexboxLayout?
        get() = view?.findViewById(R.id.fragment_autocomplete_offline_selected_values)

    override fun hideNetworkStateIcon() {
        requireView().findViewById<ImageView>(R.id.fragment_autocomplete_offline_network_icon).visibility =
                View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach if the host does not implement the listener, rather than later in
        // onCreate.
        childViewListener = if (context is AutoCompleteChildViewListener) context
        else throw Error("$TAG - childViewListener should not be null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewContext = context
        // Depends on childViewListener, so onAttach must have run first.
        presenter = AutoCompleteOfflinePresenterImpl(this, childViewListener)
        // Receives the saved bundle that the presenter filled in onSaveInstanceState.
        presenter?.onCreate(savedInstanceState, arguments)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        activity?.also { TrackerImpl.instance.trackScreen("Autocomplete Offline View", it) }
        // Guards against inflating the layout without a presenter.
        if (presenter == null) {
            throw Error("$TAG - must be linked to AutoCompleteOnlinePresenter")
        }
        return inflater.inflate(R.layout.fe_fragment_autocomplete_offline, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.fragment_autocomplete_offline_input_field)
            ?.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
                (v as? EditText)?.let { presenter?.onKeyboardDoneClick(keyCode, event, it) } ?: false
            }
        view.findViewById<ImageButton>(R.id.fragment_autocomplete_offline_add_button)
                ?.setOnClickListener {
                    // The text is read before it is cleared, so the presenter gets what was typed,
                    // and an empty field passes an empty string.
                    presenter?.addNewValue(requireView().findViewById<EditText>(R.id.fragment_autocomplete_offline_input_field).text.toString())
                    requireView().findViewById<EditText>(R.id.fragment_autocomplete_offline_input_field).text.clear()
                }
        presenter?.configureView()
    }

    override fun scrollDown() {
        requireView().findViewById<ScrollView>(R.id.fragment_autocomplete_offline_scrollview).also {
            // Posted rather than run at once, so the scroll happens after newly added content has
            // a chance to lay out.
            it.post { it.fullScroll(ScrollView.FOCUS_DOWN) }
        }
    }
}
