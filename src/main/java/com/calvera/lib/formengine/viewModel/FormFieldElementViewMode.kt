/*
 * The visual states a form field can take.
 */
package com.calvera.lib.formengine.viewModel

enum class FormFieldElementViewMode {
    NORMAL,
    WARNING,
    ERROR
}
