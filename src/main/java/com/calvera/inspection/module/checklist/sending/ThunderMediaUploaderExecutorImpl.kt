/*
 * Uploads each local media file and records the server id it gets back. For each media that has a
 * path, a login request runs before its upload. The returned number is stored as the media's
 * server id and in a map keyed by the local id, and then a done event is posted.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.event.StartSendingMediaEvent
import com.calvera.inspection.model.network.executor.event.UploadMediaDoneEvent
import com.calvera.inspection.model.network.executor.request.Login
import com.calvera.inspection.model.network.executor.request.Upload
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus
import io.realm.RealmResults

class ThunderMediaUploaderExecutorImpl(private val handler: InspectionRequestHandler,
        private val eventBus: Bus = EventBusImpl.mainThread()) : MediaUploaderExecutor {

    /**
     * Kept across calls, so ids from earlier execute calls on the same instance stay in the
     * returned map.
     */
    private val mediaIds = mutableMapOf<String, Int>()

    override fun execute(localMedias: RealmResults<MediaFile>): Map<String, Int> {
        eventBus.post(StartSendingMediaEvent())

        localMedias.forEach { media ->
            media.path?.let { path ->
                val loginService = handler.requestFactory.create(Unit, Login, Any::class.java)
                loginService.execute()

                val uploadService = handler.requestFactory.create(path, Upload, Double::class.java)
                // The result is cast to Number and truncated by toInt below; for example, 42.0
                // becomes 42.
                val mediaId = (uploadService.execute() as Number).toDouble()

                media.id?.let { id ->
                    media.serverId = mediaId.toInt()
                    mediaIds.put(id, mediaId.toInt())
                }

                eventBus.post(UploadMediaDoneEvent())
            }
        }

        return mediaIds
    }
}
