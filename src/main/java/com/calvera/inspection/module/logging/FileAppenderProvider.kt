/*
 * Supplies the file appender whose file holds the current log.
 */
package com.calvera.inspection.module.logging

import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender

interface FileAppenderProvider {
    fun provide(): FileAppender<ILoggingEvent>?
}
