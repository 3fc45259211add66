/*
 * Declares building an Intent for a form wizard that shows a given form record, using the supplied
 * FragmentActivity.
 */
package com.calvera.inspection.module.form

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

interface FormWizardFactory {

    fun createFormWizardIntent(
        formRecord: FormRecord
        , fragmentActivity: FragmentActivity
    ): Intent
}
