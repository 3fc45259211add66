package com.calvera.lib.formengine.view.navigation

/**
 * This model is used to configure a NavigationStepBar. It contains current step name and number, as
 * well as total steps number.
 */
data class NavigationStepBarModel(var stepName: String, var currentStep: Int, var nbSteps: Int, var color: Int) {

    /**
     * Returns whether the step at given index should be displayed as active in the step progress
     * bar, which is the case for every step between 0 and currentStep (inclusive).
     */
    fun isActive(index: Int) = index >= 0 && currentStep >= index
}
