/*
 * Maps a device rotation in degrees to one of three orientations, each carrying view and capture
 * rotation angles.
 */
package com.calvera.lib.media

enum class Orientation(val viewRotationDegrees: Int, val captureRotationDegrees: Int) {

    PORTRAIT(0, 90),
    LANDSCAPE_LEFT(90, 0),
    LANDSCAPE_RIGHT(-90, 180);

    companion object {
        fun forDeviceRotation(rotation: Int): Orientation? {
            if (rotation == -1) return null // Unknown rotation, e.g. device lying flat.
            // For example, 350 gives 395/90 = 4, then 4 % 4 = 0, PORTRAIT; 200 gives 2, which maps
            // to null.
            return when ((rotation + 45) / 90 % 4) {
                0 -> PORTRAIT
                1 -> LANDSCAPE_RIGHT
                3 -> LANDSCAPE_LEFT
                else -> null
            }
        }
    }
}
