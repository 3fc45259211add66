/*
 * Declares processing one ImageCapture, which may be cut short by InterruptedException.
 */
package com.calvera.lib.media.pictures

import com.calvera.lib.media.model.ImageCapture

interface IProcessPicture {

    /**
     * Processes the picture.
     */
    @Throws(InterruptedException::class)
    fun processPicture(pictureCapture: ImageCapture)
}
