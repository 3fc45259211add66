/*
 * Top-level shortcuts over the capture model factories: createWithName also stamps the current
 * time, while createWithExtension passes only the type and the extension.
 */
package com.calvera.lib.media.model

import org.joda.time.DateTime

fun createImage(cameraOrientation: Int, pictureRotation: Int) = ImageCapture.Factory
    .createInstance(cameraOrientation, pictureRotation)

fun createAnnotation(): AnnotationLayer {
    return AnnotationLayer.Factory.createInstance()
}

fun createWithName(type: MediaType, fileName: String) = MediaCapture.Factory.createInstance(
    mediaType = type,
    time = DateTime.now(),
    fileName = fileName,
)

fun createWithExtension(mediaType: MediaType, fileExtension: String) = MediaCapture.Factory.createInstance(
    mediaType = mediaType,
    fileExtension = fileExtension,
)
