/*
 * A modal, non-cancellable progress dialog shown while an inspection is being created. onCreate
 * removes the title bar, sets the layout at full width and blocks dismissal by back press or
 * outside taps. show() then lays the content out again and fills in the waiting title, the
 * subtitle and an indeterminate progress bar.
 */
package com.calvera.inspection.module.inspection.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.calvera.inspection.R

class AddInspectionSavingDialog( context: Context): Dialog(context){
    override fun show() {
        super.show()
        // super.show() runs onCreate on the first show, so the layout is inflated again here and
        // the texts are set on these freshly inflated views.
        setContentView(R.layout.add_inspection_saving_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        val titleTv = findViewById<TextView>(R.id.title)
        titleTv.text = context.getString(R.string.waitingMessage)
        val subTitleTv = findViewById<TextView>(R.id.subtitle)
        subTitleTv.text = context.getString(R.string.createInspection)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.isIndeterminate=true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.add_inspection_saving_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


}
