/*
 * Holds the fixed server path of the inspection mobile API.
 */
package com.calvera.inspection.model.thunder

object PageProvider {
    const val pageProvider = "/acs/InspectionMobileAPIV3"
}
