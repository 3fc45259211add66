/*
 * Supplies one Intent per capture source: picture, video, audio and gallery.
 */
package com.calvera.lib.media

import android.content.Intent

interface IMediaIntentFactory {
    fun picture(): Intent
    fun video(): Intent
    fun audio(): Intent
    fun gallery(): Intent
}
