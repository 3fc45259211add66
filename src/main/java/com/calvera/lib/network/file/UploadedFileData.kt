/*
 * Upload result whose file number Gson reads from the JSON field fileNo.
 */
package com.calvera.lib.network.file

import com.google.gson.annotations.SerializedName

data class UploadedFileData(
        @SerializedName("fileNo")
        val fileNo: Int
)
