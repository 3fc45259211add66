/*
 * Filter for unit requests; category is optional and defaults to null.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetUnitsFilter(@SerializedName("category")
                          var category: String? = null)
