package com.calvera.inspection.module.checklist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.calvera.inspection.R
import com.google.android.material.button.MaterialButton

/**
 * Modal dialog for editing a question's comment. show fills in the title, the question as subtitle
 * and the current text. Done dismisses the dialog and hands the trimmed text to onClose.
 */
class CommentsDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_comments)
        // Neither back nor outside taps close the dialog, so the user leaves it through the Done
        // button, which is where onClose is called.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun show(questionTitle: String, comments: String, onClose: (String) -> Unit) {
        this.show()
        // The dialog spans the full width and wraps its content height.
        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Setting the content again replaces the views inflated in onCreate, so every call to show
        // fills fresh views and installs a fresh Done listener.
        setContentView(R.layout.dialog_comments)
        findViewById<TextView>(R.id.title)?.text = context.getString(R.string.comment)
        findViewById<TextView>(R.id.subtitle)?.text = questionTitle


        findViewById<EditText>(R.id.comment)?.setText(comments, TextView.BufferType.EDITABLE)

        findViewById<EditText>(R.id.comment)?.hint = context.getString(R.string.addComment)

        findViewById<EditText>(R.id.comment)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Puts the cursor after the existing text; the position is 0 when the text is null.
        findViewById<EditText>(R.id.comment)?.setSelection(findViewById<EditText>(R.id.comment)?.text?.length ?: 0)
        val done = findViewById<MaterialButton>(R.id.done)
        done?.text = context.getString(R.string.done)

        done?.setOnClickListener {
            this.dismiss()
            // The text is trimmed, so whitespace-only input reaches onClose as an empty string.
            onClose(findViewById<EditText>(R.id.comment)?.text.toString().trim())
        }
    }
}
