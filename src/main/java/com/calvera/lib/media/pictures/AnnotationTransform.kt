/*
 * Computes how to lay an annotation bitmap over a picture bitmap: a rotation when their
 * orientations differ, then one uniform scale that fits the annotations inside the picture and
 * centers them on the spare axis. Calculator derives these values from the two bitmap sizes and
 * the given rotation. getMatrix then appends them to a Matrix in the order rotate, shift back into
 * view, scale, center.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.Matrix

internal class AnnotationTransform(
    val rotation: Float,
    val rotationOffsetX: Float,
    val rotationOffsetY: Float,
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float
) {

    class Calculator(val rotation: Int) {
        fun calculateTransform(annotationsBitmap: Bitmap, pictureBitmap: Bitmap): AnnotationTransform {
            var mirroredRotation = rotation
            val pictureWidth = pictureBitmap.width
            val pictureHeight = pictureBitmap.height

            val annotationsWidth = annotationsBitmap.width.toFloat()
            val annotationsHeight = annotationsBitmap.height.toFloat()

            var rotationOffsetX = 0F
            var rotationOffsetY = 0F
            var rotatedAnnotationsWidth = annotationsWidth
            var rotatedAnnotationsHeight = annotationsHeight

            // handle mirrored annotations resolutions (90, 270)
            if ((rotatedAnnotationsWidth > rotatedAnnotationsHeight) != (pictureWidth > pictureHeight)) {
                rotatedAnnotationsWidth = annotationsHeight
                rotatedAnnotationsHeight = annotationsWidth

                // Rotating 90 degrees about the origin moves the image to negative x, so a shift
                // by the swapped width brings it back; any other value, such as 270, moves it to
                // negative y and shifts by the swapped height.
                if (mirroredRotation == 90) {
                    rotationOffsetX = rotatedAnnotationsWidth
                } else {
                    rotationOffsetY = rotatedAnnotationsHeight
                }
            } else {
                // The orientations already match, so no rotation is applied, whatever rotation was
                // passed in.
                mirroredRotation = 0
            }

            val scaleX = pictureWidth / rotatedAnnotationsWidth
            val scaleY = pictureHeight / rotatedAnnotationsHeight

            var scale = scaleX
            var offsetX = 0F
            var offsetY = 0F

            // Uses the smaller factor so the whole annotation fits, and centers it on the other
            // axis; e.g. 1000x500 annotations, a 400x600 picture and rotation 90 swap to 500x1000,
            // giving scaleX 0.8 and scaleY 0.6, so scale 0.6 and offsetX (400 - 300) / 2 = 50.
            if (scaleY > scaleX) {
                scale = scaleX
                offsetY = ((pictureHeight - (rotatedAnnotationsHeight * scale).toInt()) / 2).toFloat()
            } else {
                scale = scaleY
                offsetX = ((pictureWidth - (rotatedAnnotationsWidth * scaleY).toInt()) / 2).toFloat()
            }

            return AnnotationTransform(
                mirroredRotation.toFloat(),
                rotationOffsetX,
                rotationOffsetY,
                scale,
                offsetX,
                offsetY
            )
        }
    }

    /**
     * Post-operations are composed after whatever the matrix already holds, so the result equals
     * this transform only on an identity matrix.
     */
    fun getMatrix(matrix: Matrix) {
        matrix.postRotate(rotation)
        matrix.postTranslate(rotationOffsetX, rotationOffsetY)
        matrix.postScale(scale, scale)
        matrix.postTranslate(offsetX, offsetY)
    }
}
