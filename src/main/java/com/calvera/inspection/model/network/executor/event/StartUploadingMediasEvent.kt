/*
 * Carries one count, maxMedias, given when uploading the medias starts.
 */
package com.calvera.inspection.model.network.executor.event

class StartUploadingMediasEvent(val maxMedias: Int)
