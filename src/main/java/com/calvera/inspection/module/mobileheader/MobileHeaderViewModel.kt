/*
 * Chooses the status icon and message for a mobile header from whether its structure was seen and
 * how many fields still need review.
 */
package com.calvera.inspection.module.mobileheader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat.getDrawable
import com.calvera.inspection.R

class MobileHeaderViewModel constructor(
    context: Context,
    nbFieldToReview: Int,
    isSeen: Boolean
) {
    var statusDrawable: Drawable?
    var status: String

    init {
        statusDrawable = getDrawable(context, R.drawable.ic_green_check)
        status = context.getString(R.string.allHeaderRequiredFieldsCompleted)
        // An unseen header takes priority over the count, so isSeen false with 3 fields to review
        // still shows the structure-changed message. Otherwise the green check stays only when the
        // count is 0 or less.
        when {
            !isSeen -> {
                statusDrawable = getDrawable(context, R.drawable.ic_red_cross)
                status = context.getString(R.string.headerStructureChanged)
            }
            nbFieldToReview > 0 -> {
                statusDrawable = getDrawable(context, R.drawable.ic_red_cross)
                status = context.resources.getQuantityString(R.plurals.headerXFieldsHaveToBeReviewed_fields, nbFieldToReview, nbFieldToReview)
            }

        }
    }
}
