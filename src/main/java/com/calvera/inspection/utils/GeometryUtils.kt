package com.calvera.inspection.utils

/**
 * Object for providing common geometrical calculations
 */
object GeometryUtils {
    /**
     * A full circle in degrees, so a 25 percent value gives 90f. The ring radius subtracts half
     * the stroke so the stroke stays within size: size 100 and stroke 10 give 45f. A zero
     * originalSize in scaleDimension gives an infinite or NaN float, not an exception.
     */
    private const val MAX_DEGREE = 360

    /**
     * Calculates the radius of a ring (and consequently,
     * the circle it originates from) with the given
     * [size] and [stroke].
     *
     * @param size
     * The ring art's outer dimension (inclusive of the stroke)
     *
     * @param stroke
     * The ring's stroke dimension
     *
     * @return
     * The circle radius (float)
     */
    fun calculateRingRadius(size: Int, stroke: Float): Float =
        size / 2f - stroke / 2f

    /**
     * Converts a value given its [percentage] to a degrees angle.
     *
     * @param percentage
     * The percentage value to convert
     *
     * @return
     * The degrees angle as Float
     */
    fun percentageToAngle(percentage: Int): Float =
        percentage.toFloat() * MAX_DEGREE / 100f

    /**
     * Scales a [dimension] which has an [originalSize] to another [sizeToScaleFor]
     * using scale factor
     *
     * @param dimension
     * Dimension to scale
     *
     * @param originalSize
     * The dimension's original size that the scale factor is based on
     *
     * @param sizeToScaleFor
     * The size to scale the dimension for according to the scale factor of the original
     * size
     *
     * @return
     * The scaled dimension
     */
    fun scaleDimension(dimension: Float, originalSize: Int, sizeToScaleFor: Int): Float =
        dimension * sizeToScaleFor / originalSize
}
