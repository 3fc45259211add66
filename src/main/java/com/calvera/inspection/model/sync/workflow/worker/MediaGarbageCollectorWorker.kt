/*
 * Deletes media files judged useless, as a workflow step with no input or output. doWork passes
 * the Realm from the database saver's perform block to the garbage collector. It reports success
 * once cleanUselessFiles returns.
 */
package com.calvera.inspection.model.sync.workflow.worker

import com.calvera.inspection.model.sync.MediaGarbageCollector
import com.calvera.inspection.model.sync.MediaGarbageCollectorImpl
import com.calvera.lib.leatherman.workflow.Worker
import io.realm.Realm
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MediaGarbageCollectorWorker
constructor(
    private val garbageCollector: MediaGarbageCollector = MediaGarbageCollectorImpl())
    : Worker<Unit, Unit>() {

	companion object {
	        private val LOG: Logger =
                                LoggerFactory.getLogger(MediaGarbageCollectorWorker::class.java.simpleName)
	}

	@Throws(Error::class)
	override fun doWork() {
            try {
		properties.databaseSaver?.perform { realm ->
			garbageCollector.cleanUselessFiles(realm as? Realm
				?: throw Error("[MediaGarbageCollectorWorker] Realm is null"))
			workerResult.success()
                }?: throw Error("[MediaGarbageCollectorWorker] DatabaseSaver is null")
            } catch (e: Exception) {
		LOG.debug("Fail to clean the media garbage with error: ${e.localizedMessage}")
                workerResult.error(e)
            }
        }
}
