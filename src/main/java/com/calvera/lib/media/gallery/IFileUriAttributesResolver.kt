/*
 * Declares URI metadata lookup and stream opening, both reporting failure as IOException, for
 * ImageImport to consume.
 */
package com.calvera.lib.media.gallery

import android.net.Uri

import java.io.IOException
import java.io.InputStream

interface IFileUriAttributesResolver {
    @Throws(IOException::class)
    fun getInfo(uri: Uri): FileUriAttributes

    @Throws(IOException::class)
    fun openInputStream(uri: Uri): InputStream
}
