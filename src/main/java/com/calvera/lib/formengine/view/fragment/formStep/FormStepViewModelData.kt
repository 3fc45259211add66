/*
 * Bundles the step id, record id, input mode and an optional saved-state bundle.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.os.Bundle
import com.calvera.lib.formengine.model.form.InputMode

data class FormStepViewModelData(val stepId: String, val recordId: String, val inputMode: InputMode, val bundle: Bundle?)
