/*
 * Binds a context to MediaService and exposes a state repository through which callers watch
 * processing for each capture. Listeners registered on the repository are kept in its own list,
 * and are passed to the service binder once one exists. setProvider replays that list when the
 * bind completes, and disconnect() unregisters them before unbinding. Until onServiceConnected
 * runs after connect(), isConnected is false and isReady answers false.
 */
package com.calvera.lib.media

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import org.slf4j.LoggerFactory
import java.util.UUID

class MediaProcessingConnection(val context: Context) : IMediaProcessingConnection {

    private val processingStateRepository = MediaProcessingStateRepository()
    private val serviceConnection = MediaServiceConnection()
    /**
     * Set by onServiceConnected and cleared by disconnect() or a service disconnect; null means no
     * binder is available.
     */
    private var provider: IProvider? = null

    /**
     * True from the bind request until disconnect(); it stops a second bind and marks that
     * unbindService is due.
     */
    private var connecting = false

    override fun connect() {
        context.javaClass.name
        if (!connecting && provider == null) {
            connecting = true

            val intent = Intent(context, MediaService::class.java)
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun disconnect() {
        context.javaClass.name
        // Does nothing unless connect() has started a bind.
        if (connecting) {
            for (
            onMediaProcessingStateChangeListener
            in processingStateRepository.onMediaProcessingStateChangeListeners
            ) {
                provider?.unregisterOnMediaProcessingStateChangeListener(
                    onMediaProcessingStateChangeListener
                )
            }
            context.unbindService(serviceConnection)
            // Only the binder is dropped; the listener list is kept so a later connect() can
            // replay it.
            provider = null
            connecting = false
        }
    }

    override fun getStateRepository(): IMediaProcessingStateRepository {
        return processingStateRepository
    }

    /**
     * Runs when the bind completes; each stored listener is registered with the service, then told
     * the repository is connected.
     */
    private fun setProvider(provider: IProvider) {
        this.provider = provider
        for (onMediaProcessingStateChangeListener in processingStateRepository.onMediaProcessingStateChangeListeners) {
            this.provider!!.registerOnMediaProcessingStateChangeListener(
                onMediaProcessingStateChangeListener
            )
            onMediaProcessingStateChangeListener.onMediaProcessingStateRepositoryConnected()
        }
    }

    inner class MediaProcessingStateRepository : IMediaProcessingStateRepository {
        internal val onMediaProcessingStateChangeListeners: MutableList<OnMediaProcessingStateChangeListener> =
            mutableListOf()

        override val isConnected: Boolean
            get() = provider != null

        override fun isReady(identifier: UUID): Boolean {
            // With no provider the call yields null, the elvis gives true, and the result is
            // false; with a provider it is true only while the service holds no task for the
            // identifier.
            return !(provider?.isProcessing(identifier) ?: true)
        }

        override fun registerOnMediaProcessingStateChangeListener(onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener) {
            // A listener added before the bind completes is only stored, and setProvider hands it
            // to the service later.
            if (provider != null) {
                provider!!.registerOnMediaProcessingStateChangeListener(
                    onMediaProcessingStateChangeListener)
            }
            onMediaProcessingStateChangeListeners.add(
                onMediaProcessingStateChangeListener)
        }

        override fun unregisterOnMediaProcessingStateChangeListener(onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener) {
            if (provider != null) {
                provider!!.unregisterOnMediaProcessingStateChangeListener(
                    onMediaProcessingStateChangeListener)
            }
            onMediaProcessingStateChangeListeners.remove(onMediaProcessingStateChangeListener)
        }
    }

    interface IProvider : IBinder {
        fun isProcessing(identifier: UUID): Boolean

        fun registerOnMediaProcessingStateChangeListener(
            onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener
        )

        fun unregisterOnMediaProcessingStateChangeListener(
            onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener
        )
    }

    inner class MediaServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LOG.debug("Connected " + context.javaClass.name + " to the media service")
            // The cast holds for MediaService's binder, which implements IProvider.
            val provider = service as IProvider
            setProvider(provider)
        }

        /**
         * Leaves connecting set, so connect() will not bind again until disconnect() resets it;
         * stored listeners stay for replay.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            LOG.debug("Disconnected " + context.javaClass.name + " from the media service")
            provider = null
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("MediaProcessingConnection")
    }
}
