/*
 * Deletes files in the media directory that match no media record linked to an observation in
 * Realm. It first collects the names of attached files, then lists the directory and removes each
 * file whose name starts with none of them. Deletion results are only logged.
 */
package com.calvera.inspection.model.sync

import com.calvera.inspection.Inspection
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.lib.media.model.MediaCaptureFilesResolver

import io.realm.Realm

import java.io.File

import org.slf4j.LoggerFactory

/**
 * The default reads Inspection.app to resolve the directory when the object is built.
 */
class MediaGarbageCollectorImpl(
        private val directory: File = MediaCaptureFilesResolver(Inspection.app).mediaDirectory
) : MediaGarbageCollector {
    companion object {
        private val LOG = LoggerFactory.getLogger(MediaGarbageCollector::class.java.simpleName)
    }

    // Names (without extension) of the media files attached to an observation
    private fun relevantFiles(realm: Realm): List<String> {
        val results = realm.where(MediaFile::class.java)
                .isNotNull("observation")
                .findAll()
        LOG.debug("${results.size} files attached to something")
        // Records with a null path are skipped.
        return results.mapNotNull { media -> media.path?.let { File(it).nameWithoutExtension } }
    }

    override fun cleanUselessFiles(realm: Realm) {
        val relevantFiles = relevantFiles(realm)
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted.
        val files = directory.listFiles()
        files?.apply {
            forEach { file ->
                val nameWithoutExtension = file.nameWithoutExtension
                // This is a prefix match, so a stem of "abc" keeps both "abc.jpg" and "abc_1.png".
                // With no attached media, every file is deleted.
                relevantFiles
                        .firstOrNull { nameWithoutExtension.startsWith(it) }
                        .let {
                            if (it == null) {
                                val del = file.delete()
                                LOG.debug("File at ${file.path} deleted successfully: $del")
                            }
                        }

            }
        }
    }
}
