/*
 * Shows a custom dialog with no title whose contents are driven by an
 * InvalidCredentialsDialogModel. show connects the model's callbacks to this dialog: onUpdate
 * redraws every view from the model, onDismissListener closes the dialog, and onPasswordUpdate
 * turns the positive button on or off. show also attaches the model's text watcher to the password
 * field. dismiss clears two of those callbacks and detaches the watcher.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.calvera.inspection.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class InvalidCredentialsDialog(context: Context, private var model: InvalidCredentialsDialogModel) : Dialog(context) {
    /**
     * After super.dismiss, clearing onUpdate and onDismissListener means later model changes no
     * longer call update or dismiss on this dialog.
     */
    override fun dismiss() {
        super.dismiss()
        model.onDismissListener = null
        model.onUpdate = null
        findViewById<TextInputEditText>(R.id.updatePasswordEditText).removeTextChangedListener(model.textWatcher)
    }

    /**
     * Copies every displayed value from the model into the views, then hides the soft keyboard. It
     * depends on the layout being set in onCreate, so that the views exist.
     */
    private fun update() {
        findViewById<TextView>(R.id.title).apply {
            text = model.title
        }

        findViewById<TextView>(R.id.subtitle).apply {
            text = model.description
            visibility = model.descriptionVisibility
        }

        findViewById<ProgressBar>(R.id.progressBar).apply {
            visibility = model.progressVisibility
        }

        findViewById<TextInputLayout>(R.id.updatePasswordInputLayout).apply {
            visibility = model.editTextVisibility
        }

        findViewById<MaterialButton>(R.id.positiveButton).apply {
            text = model.positiveButtonText
            isEnabled = model.isPositiveButtonEnabled
        }

        findViewById<MaterialButton>(R.id.negativeButton).apply {
            text = model.negativeButtonText
        }

        findViewById<MaterialButton>(R.id.positiveButton).apply {
            setOnClickListener(model.onPositiveButtonClicked)
        }

        findViewById<MaterialButton>(R.id.negativeButton).apply {
            setOnClickListener(model.onNegativeButtonClicked)
            visibility = model.negativeButtonVisibility
        }

        findViewById<Group>(R.id.btnGroup).visibility = model.buttonsLayoutVisibility

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_update_pwd)
        // Makes the dialog as wide as the screen and as tall as its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * super.show comes first because onCreate, which sets the layout, runs inside it. Before that,
     * findViewById has no views to return.
     */
    override fun show() {
        super.show()
        update()
        model.onDismissListener = {
            dismiss()
        }
        model.onUpdate = {
            update()
        }

        // Only turns the positive button on or off, without redrawing the whole dialog.
        model.onPasswordUpdate = { isEnable ->
            findViewById<MaterialButton>(R.id.positiveButton).apply {
                isEnabled = isEnable
            }
        }

        findViewById<TextInputEditText>(R.id.updatePasswordEditText).addTextChangedListener(model.textWatcher)
    }

}
