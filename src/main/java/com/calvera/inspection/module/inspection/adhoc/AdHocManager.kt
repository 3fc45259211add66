/*
 * Defines how callers check whether ad hoc inspections are offered and then launch one or get an
 * intent to launch one.
 */
package com.calvera.inspection.module.inspection.adhoc

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface AdHocManager {
    fun isAdHocEnabled(): Boolean
    fun startAdHoc(fragmentActivity: FragmentActivity)
    fun getAdHocIntent(context: Context): Intent
}
