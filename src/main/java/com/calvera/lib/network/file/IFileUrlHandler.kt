/*
 * Contract for turning a file reference string into a full HTTP URL.
 */
package com.calvera.lib.network.file

import okhttp3.HttpUrl

interface IFileUrlHandler {
    fun getUrlForFile(fileUrl: String) : HttpUrl
}
