package com.calvera.inspection.module.main.link

import android.content.Context
import android.content.Intent

/**
 * Returns null when the intent carries no usable deep link.
 */
internal interface DeepLinkHandler {
    /**
     * intent could contain the deep link in its data
     * @return if a valid deep link found, intent to be used as the parameter of startActivity
     */
    fun handle(intent: Intent, context: Context): Intent?

}
