/*
 * Turns a given Intent into another Intent, such as a chooser.
 */
package com.calvera.lib.media.model

import android.content.Intent

interface ChooserIntentFactory {
    fun create(intent: Intent): Intent
}
