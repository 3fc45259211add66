/*
 * Reads a content URI's display name, size, MIME type and orientation with one ContentResolver
 * query, and opens its byte stream. getInfo runs the query, and getCursorInfo turns the first row
 * into FileUriAttributes, splitting the name. A null from the resolver becomes IOException.
 */
package com.calvera.lib.media.gallery

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import java.io.IOException
import java.io.InputStream

class FileUriAttributesResolver(val contentResolver: ContentResolver) : IFileUriAttributesResolver {

    /**
     * Columns the provider lacks fall back to defaults: an empty name, size -1, a null MIME type
     * and orientation 0. A null name also becomes empty.
     */
    private fun getCursorInfo(cursor: Cursor): FileUriAttributes {
        val columnNames =
                arrayOf(
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                        MediaStore.Images.ImageColumns.MIME_TYPE,
                        MediaStore.Images.ImageColumns.ORIENTATION
                )
        val nameIndex = cursor.getColumnIndex(columnNames[0])
        val sizeIndex = cursor.getColumnIndex(columnNames[1])
        val mimeIndex = cursor.getColumnIndex(columnNames[2])
        val orientationIndex = cursor.getColumnIndex(columnNames[3])
        // An empty result is treated as an error, not as a record of defaults.
        if (!cursor.moveToFirst()) throw IOException("Cursor returned no rows for uri info")
        val fullName = if (nameIndex != -1) cursor.getString(nameIndex) ?: "" else ""
        val size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else -1
        val mimeType = if (mimeIndex != -1) cursor.getString(mimeIndex) else null
        val orientation = if (orientationIndex != -1) cursor.getInt(orientationIndex) else 0
        cursor.close()
        var name = fullName
        var extension: String? = null
        // Splits at the last dot and keeps the dot in the extension, so "photo.tar.gz" gives name
        // "photo.tar" and extension ".gz". A name with no dot, or with its only dot at index 0 as
        // in ".nomedia", stays whole with a null extension.
        fullName.lastIndexOf('.').let { i ->
            if (i > 0) {
                name = fullName.substring(0, i)
                extension = fullName.substring(i, fullName.length)
            }
        }
        return FileUriAttributes(name, extension, size, mimeType, orientation)
    }

    @Throws(IOException::class)
    override fun getInfo(uri: Uri): FileUriAttributes {
        val columnNames =
                arrayOf(
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE,
                        MediaStore.Images.ImageColumns.MIME_TYPE,
                        MediaStore.Images.ImageColumns.ORIENTATION
                )
        return contentResolver.query(uri, columnNames, null, null, null)?.let { cursor ->
            cursor.use { getCursorInfo(it) }
        } ?: throw IOException("Unable to open cursor to read uri info")
    }

    @Throws(IOException::class)
    override fun openInputStream(uri: Uri): InputStream =
            contentResolver.openInputStream(uri)
                    ?: throw IOException("Content resolver unexpectedly returned null when trying to open URI of selected file.")
}
