/*
 * Uploads each local media file through the handler's request factory, posting one start event and
 * a done event per uploaded file, and returns a map from local media id to server file number.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.event.StartSendingMediaEvent
import com.calvera.inspection.model.network.executor.event.UploadMediaDoneEvent
import com.calvera.inspection.model.network.executor.request.Login
import com.calvera.inspection.model.network.executor.request.Upload
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.calvera.lib.network.file.UploadedFileData
import com.squareup.otto.Bus
import io.realm.RealmResults

class MediaUploaderExecutorImpl(
    private val handler: InspectionRequestHandler,
    private val eventBus: Bus = EventBusImpl.mainThread()
) : MediaUploaderExecutor {

    /**
     * Kept across calls, so a second execute on the same instance also returns the earlier
     * entries.
     */
    private val mediaIds = mutableMapOf<String, Int>()

    override fun execute(localMedias: RealmResults<MediaFile>): Map<String, Int> {
        eventBus.post(StartSendingMediaEvent())
        localMedias.forEach { localMedia ->
            localMedia.path?.let { path ->
                handler.requestFactory.create(Unit, Login, String::class.java).execute()
                val uploadedFileData =
                    handler.requestFactory.create(path, Upload, UploadedFileData::class.java)
                            .execute()
                // Without a local id the file is still uploaded, but neither serverId nor the map
                // is updated.
                localMedia.id?.let {
                    localMedia.serverId = uploadedFileData.fileNo
                    mediaIds[it] = uploadedFileData.fileNo
                }
                eventBus.post(UploadMediaDoneEvent())
            }
        }
        return mediaIds
    }
}
