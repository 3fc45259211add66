/*
 * Uploads a checklist's local media and maps each local media id to its server file number; create
 * picks ThunderMediaUploaderExecutorImpl when BuildConfig.IS_THUNDER_ACTIVE is set, otherwise
 * MediaUploaderExecutorImpl.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.BuildConfig
import com.calvera.inspection.model.realm.MediaFile
import io.realm.RealmResults

interface MediaUploaderExecutor {

    fun execute(localMedias: RealmResults<MediaFile>): Map<String, Int>

    companion object {
        fun create(handler: InspectionRequestHandler): MediaUploaderExecutor =
            if (BuildConfig.IS_THUNDER_ACTIVE) {
                ThunderMediaUploaderExecutorImpl(handler = handler)
            } else {
                MediaUploaderExecutorImpl(handler = handler)
            }

    }
}
