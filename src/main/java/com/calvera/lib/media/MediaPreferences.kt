/*
 * Holds the preference file name and the keys for annotation color and size.
 */
package com.calvera.lib.media

object MediaPreferences {
    const val PREFERENCES_KEY_ANNOTATIONS_COLOR = "AnnotationsColor"
    const val PREFERENCES_KEY_ANNOTATIONS_SIZE = "AnnotationsSize"
    const val PREFERENCES_NAME_MEDIA = "media"
}
