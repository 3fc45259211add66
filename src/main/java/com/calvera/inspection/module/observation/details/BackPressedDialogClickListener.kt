/*
 * Singleton dialog click listener that ignores every click and its button index.
 */
package com.calvera.inspection.module.observation.details

import android.content.DialogInterface

object BackPressedDialogClickListener : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface: DialogInterface, i: Int)
    {
        //NoOp
    }

}
