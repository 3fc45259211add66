/*
 * Finds the file appender by following the logback setup from the root logger, to its appender
 * named async, to that appender's child named file.
 */
package com.calvera.inspection.module.logging

import ch.qos.logback.classic.AsyncAppender
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.FileAppender

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FileAppenderProviderImpl : FileAppenderProvider {

    private companion object {
        const val FILE_APPENDER_NAME = "file"
        const val ASYNC_APPENDER_NAME = "async"
    }

    /**
     * A missing appender or a type mismatch at any step yields null instead of throwing.
     */
    override fun provide(): FileAppender<ILoggingEvent>? {
        return ((LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as? ch.qos.logback.classic.Logger)
                ?.getAppender(ASYNC_APPENDER_NAME) as? AsyncAppender)
                ?.getAppender(FILE_APPENDER_NAME) as? FileAppender<ILoggingEvent>
    }
}
