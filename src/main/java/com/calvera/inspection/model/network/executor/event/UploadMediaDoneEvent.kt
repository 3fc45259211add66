/*
 * Field-less marker event; the type itself is the whole message.
 */
package com.calvera.inspection.model.network.executor.event

class UploadMediaDoneEvent
