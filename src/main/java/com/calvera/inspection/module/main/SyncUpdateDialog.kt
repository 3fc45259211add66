package com.calvera.inspection.module.main

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvera.inspection.R

/**
 * This class is the loading modal shown when the Updating sync is running
 */
internal class SyncUpdateDialog(val activity: AppCompatActivity): Dialog(activity){

    /**
     * The title feature must be requested before setContentView. Back presses and outside touches
     * cannot close this dialog, so only onUpdateSyncEnded dismisses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_sync_update)
        findViewById<TextView>(R.id.title).text = context.getString(R.string.updateInspections)
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    fun onUpdateSyncEnded() {
        if(this.isShowing){
            this.dismiss()
        }
    }

    fun onUpdateSyncStarted() {
        show();
    }

    /**
     * The guard keeps repeated sync starts from showing the dialog again. Note that the
     * transparent background is set on the dialog's window, not on the activity's window.
     */
    override fun show() {
        if(!this.isShowing) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            super.show()
        }
    }
}
