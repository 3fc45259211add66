package com.calvera.lib.formengine.viewModel

import android.content.Context
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.separator.FormFieldSeparator

import kotlin.properties.Delegates

/**
 * The [FormFieldElementViewModel] is a class defining the various graphical attribute of an element field.
 * Every customizable element field should have a component of this class to store all attribute.
 */
abstract class FormFieldElementViewModel(val context: Context,
                                         needExtraSpace: Boolean,
                                         val tag: Int?) {
    /**
     * Layout id of the form field content.
     */
    abstract val contentLayoutId: Int

    /**
     * This property is the [FormFieldElementViewMode] describing th visual state of the form field.
     */
    open var viewMode: FormFieldElementViewMode = FormFieldElementViewMode.NORMAL
        set(value) {
            // Every assignment recomputes all derived attributes, even when the mode is unchanged.
            field = value
            when (value) {
                FormFieldElementViewMode.NORMAL -> {
                    nameColor = ContextCompat.getColor(context, R.color.textSecondaryColor)
                    infoColor = ContextCompat.getColor(context, R.color.textTertiaryColor)
                    errorColor = ContextCompat.getColor(context, R.color.textTertiaryColor)
                    errorMessageVisibility = View.GONE
                    // Only the warning icon added by ERROR is removed; an icon set by the caller
                    // stays.
                    if(iconResourceId == R.drawable.ic_warning) iconResourceId = null
                    separatorMode = FormFieldSeparator.Mode.NORMAL
                }
                FormFieldElementViewMode.WARNING -> {
                    nameColor = ContextCompat.getColor(context, R.color.warningPrimaryColor)
                    infoColor = ContextCompat.getColor(context, R.color.warningPrimaryColor)
                    errorColor = ContextCompat.getColor(context, R.color.warningPrimaryColor)
                    errorMessageVisibility = View.VISIBLE
                    // WARNING also drops the warning icon, so only ERROR shows it.
                    if(iconResourceId == R.drawable.ic_warning) iconResourceId = null
                    separatorMode = FormFieldSeparator.Mode.WARNING
                }
                FormFieldElementViewMode.ERROR -> {
                    nameColor = ContextCompat.getColor(context, R.color.errorPrimaryColor)
                    infoColor = ContextCompat.getColor(context, R.color.errorPrimaryColor)
                    errorColor = ContextCompat.getColor(context, R.color.errorPrimaryColor)
                    errorMessageVisibility = View.VISIBLE
                    // The warning icon is added only when no other icon is set, so a caller's icon
                    // takes priority.
                    if(iconResourceId == null) iconResourceId = R.drawable.ic_warning
                    separatorMode = FormFieldSeparator.Mode.ERROR
                }
            }
        }

    /**
     * Mode to determine the type of viewModel used for the separator
     */
    var separatorMode = FormFieldSeparator.Mode.NORMAL

    /**
     * Override this method to refresh the errorMessage and its visibility according of the [FormFieldElementViewModel] type
     * By default, it sets the viewMode at ERROR if there is an [errorMessage]
     */
    open fun updateErrorState() {
        // The default never yields WARNING; a subclass has to override this to use it.
        viewMode = if (errorMessage != null) FormFieldElementViewMode.ERROR else FormFieldElementViewMode.NORMAL
    }

    /**
     * This property is a boolean that define if the form field have a [requiredTagVisibility].
     */
    var isRequired: Boolean = false
        set(value) {
            field = value
            // Derived from isRequired; a direct write to requiredTagVisibility is overwritten the
            // next time isRequired is set.
            requiredTagVisibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * This property represent the field name color.
     */
    var nameColor: Int? = null

    /**
     * Visibility for the requiredTag (a View with `*` symbol)
     */
    var requiredTagVisibility = View.GONE

    /**
     * This property is the error message.
     */
    var errorMessage: String? = null
        set(value) {
            // Assigning the same message does nothing. The callback runs after updateErrorState,
            // so listeners see the new view mode.
            if(field != value) {
                field = value
                updateErrorState()
                onErrorMessageChanged?.invoke(field)
            }
        }

    /**
     * Visibility for [errorMessage].
     */
    var errorMessageVisibility = View.GONE

    /**
     * Color for [errorMessage] (see [errorMessageVisibility]).
     */
    var errorColor: Int? = null

    /**
     * Visibility when the icon is hidden. The value is affected at initialisation and should not be changed.
     */
    private var iconHidingVisibility = View.GONE

    /**
     * This property is the res id of the image for the end of the pictureView. Can be null.
     */
    @DrawableRes
    var iconResourceId: Int? = null
        set(value) {
            field = value
            // When the icon is cleared, INVISIBLE keeps its space and GONE removes it.
            iconVisibility = if (value != null) View.VISIBLE else iconHidingVisibility
        }

    /**
     * Visibility for the icon at the end of the field.
     */
    var iconVisibility = View.GONE

    /**
     * This field is the text description of what is the question and what is the display way of the interface.
     * Null means no description.
     */
    var info: String? by Delegates.observable<String?>(null, { _, old, new ->
        if (new != old) {
            // Visibility depends on null only; an empty string still makes the info VISIBLE.
            infoVisibility = if(new != null) View.VISIBLE else View.GONE
            onInfoChanged?.invoke(new)
        }
    })

    /**
     * Visibility for the info (for description or error if any)
     */
    var infoVisibility: Int = View.GONE

    /**
     * Color of the info text.
     */
    var infoColor: Int? = null

    /**
     * Name of the field.
     */
    var name: String? = null

    /**
     * Optional callback that you can set to get notified when [info] changes.
     */
    var onInfoChanged: ((String?) -> Unit)? = null

    /**
     * Optional callback that you can set to get notified when [errorMessage] changes.
     */
    var onErrorMessageChanged: ((String?) -> Unit)? = null


    /**
     * The initial NORMAL viewMode does not run its setter. So the NORMAL colours are set here, and
     * errorColor stays null until viewMode is assigned.
     */
    init {
        nameColor = ContextCompat.getColor(context, R.color.textSecondaryColor)
        infoColor = ContextCompat.getColor(context, R.color.textTertiaryColor)
        // INVISIBLE when needExtraSpace is true, otherwise GONE.
        iconHidingVisibility = if(needExtraSpace) View.INVISIBLE else if(!needExtraSpace) View.GONE else View.GONE
        // iconResourceId starts null, so the icon starts in its hidden state.
        iconVisibility = iconHidingVisibility
    }
}
