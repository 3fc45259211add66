/*
 * Singleton dialog click listener whose onClick is empty and ignores the button index.
 */
package com.calvera.inspection.module.observation.details

import android.content.DialogInterface

object OptionsItemSelectedDialogClickListener : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface: DialogInterface?, i: Int)
    {
        // NoOp
    }
}
