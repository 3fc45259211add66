/*
 * Serves the rows of a form step by asking a FormFieldsProvider for everything: the number of
 * active elements, each row's view type, the layout and class behind a view type, and the element
 * that binds each holder. View holders are built by reflection from the layout id and a class with
 * a public constructor that takes one View. The provider pushes its own change sets back to this
 * adapter through the callback set in init, while filter() reapplies a text filter and redraws
 * every row. pickerLauncher and positionFirstFieldOnError are read only at bind time, so changing
 * them affects only rows bound afterwards.
 */
package com.calvera.lib.formengine.view.recyclerViewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.controller.provider.FormFieldsProvider
import com.calvera.lib.formengine.controller.provider.FormFieldsProviderImpl
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher

/**
 * Recycler view adapter used to display the form step fields,
 * it automatically generates the adapter thanks to the [FormFieldsProvider]
 */
class FormStepRecyclerViewAdapter(
        private var formFieldProvider: FormFieldsProvider = FormFieldsProviderImpl(),
        var pickerLauncher: PickerLauncher? = null,
        var positionFirstFieldOnError: Int? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // The provider calls this back with an update set, and that set is told to dispatch its
        // changes to this adapter, so provider-driven changes reach the list as item-level
        // notifications.
        formFieldProvider.fieldsUpdatesListener = { fieldsUpdatesListener ->
            fieldsUpdatesListener.dispatchUpdatesTo(this)
        }
    }

    /**
     * Creates a view holder from the given definition
     *
     * @param container view holder's parent container
     * @param viewHolderDefinition view holder's layout and class
     * @return created view holder
     */
    private fun create(container: ViewGroup, viewHolderDefinition: ViewHolderDefinition): Any {

        val viewHolderClass = viewHolderDefinition.viewHolderClass

        // Any failure here, whether inflation, a class without a public (View) constructor, or a
        // constructor that throws, becomes an Error tagged with TAG, so a bad definition crashes
        // instead of yielding an empty row.
        return try {
            // Inflate view holder
            val view = LayoutInflater.from(container.context).inflate(viewHolderDefinition.layoutId, container, false)
            // Retrieve the constructor
            val constructor = viewHolderClass.getConstructor(View::class.java)
            // Return view holder
            constructor.newInstance(view)
        } catch (error: Throwable) {
            throw Error("$TAG - create() : Cannot create view holder with error: ${error.localizedMessage}")
        }
    }

    /**
     * Filter the list with the given filter
     */
    fun filter(filter: String? = null) {
        formFieldProvider.applyFilter(filter)
        // A filter can change both how many elements are active and their order, so the whole list
        // is refreshed instead of single items.
        notifyDataSetChanged()
    }

    override fun getItemCount() = formFieldProvider.numberOfActiveElements()

    /**
     * When the provider has no type for a position, the UNKNOWN value is used; onCreateViewHolder
     * still needs a definition for that value, or it throws.
     */
    override fun getItemViewType(position: Int) = formFieldProvider.activeViewHolderTypeAt(position)?.value
            ?: DefaultViewHolderType.UNKNOWN.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A null element leaves the holder unbound. Focus is requested only by the row whose
        // position equals positionFirstFieldOnError: with a value of 3, only the row at position 3
        // gets true, and with null no row does.
        formFieldProvider.activeElementAt(position)?.configure(viewHolder = holder,
                hasExtraPadding = formFieldProvider.mustHaveExtraPadding,
                pickerLauncher = pickerLauncher,
                filter = formFieldProvider.filter,
                isFocusRequested = positionFirstFieldOnError != null && positionFirstFieldOnError == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Every view type, including the UNKNOWN fallback, must map to a definition, or creation
        // fails with an Error.
        val viewHolderDefinition = formFieldProvider.viewHolderDefinitionFrom(viewType) ?: throw Error("$TAG - onCreateViewHolder() : Cannot retrieve view holder definition from viewType: $viewType")

        // create() returns Any, so a definition whose class is not a RecyclerView.ViewHolder is
        // caught here and reported as an Error.
        return (create(parent, viewHolderDefinition) as? RecyclerView.ViewHolder
                ?: throw Error("$TAG - onCreateViewHolder() : Cannot retrieve view holder"))
    }

    companion object {
        val TAG: String = FormStepRecyclerViewAdapter::class.java.simpleName
    }
}
