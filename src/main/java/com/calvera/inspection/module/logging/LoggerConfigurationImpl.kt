/*
 * Rebuilds the logback setup at runtime from the logback.xml asset. It resets the current context,
 * restores the Android properties, runs Joran on the asset, and then puts back the status
 * listeners that existed before the reset.
 */
package com.calvera.inspection.module.logging

import android.content.Context

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import ch.qos.logback.core.android.AndroidContextUtil

import org.slf4j.LoggerFactory

class LoggerConfigurationImpl : LoggerConfiguration {

    companion object {
        private val LOG = LoggerFactory.getLogger("LoggerConfiguration")
    }

    override fun reload(context: Context) {
        // The cast throws if the SLF4J binding is not logback.
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // Copied before reset(), which clears the listeners, and added back only after the new
        // configuration loads.
        val statusListeners = loggerContext.copyOfListenerList

        loggerContext.reset()
        // reset() also drops the Android properties (DATA_DIR, ...) that logback-android set at
        // start and logback.xml names: set them again, as logback-android's own reconfiguration does.
        AndroidContextUtil().setupProperties(loggerContext)

        val configurator = JoranConfigurator()
        configurator.context = loggerContext

        try {
            val assetsInputStream = context.assets.open("logback.xml")
            // use closes the asset stream even when parsing throws.
            assetsInputStream.use { configurator.doConfigure(it) }

            statusListeners.forEach { loggerContext.addListener(it) }
        } catch (e: Exception) {
            LOG.error("Open logback file exception: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

}
