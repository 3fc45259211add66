/*
 * Filter for site requests; siteIds is optional, mutable and defaults to null.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetSitesFilter(@SerializedName("siteIds")
                          var siteIds: List<Int>? = null)
