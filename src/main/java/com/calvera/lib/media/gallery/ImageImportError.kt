/*
 * Exception for failed imports, carrying a string resource ID for the message shown to the user.
 */
package com.calvera.lib.media.gallery

import androidx.annotation.StringRes

class ImageImportError(
    detailMessage: String,
    throwable: Throwable? = null,
    @StringRes val errorMessageResId: Int
) : Exception(detailMessage, throwable)
