/*
 * Backs a list of media thumbnails with a mutable list of captures, building one
 * ThumbnailViewHolder per row view and sharing one background thread among all holders for bitmap
 * decoding. Captures enter and leave through putMedia, the processing-state callbacks and the
 * delete dialog, and each path ends in a data-set-changed notification so rows redraw. A separate
 * list of row positions marks broken captures, and it is kept aligned with the item list by
 * shifting positions down whenever an item is removed. Read-only mode blocks putMedia and hides
 * the delete button on holders created after it is set.
 */
package com.calvera.inspection.module.observation.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import com.calvera.inspection.R
import com.calvera.inspection.media.MediaCapture
import com.calvera.inspection.media.MediaHolder
import com.calvera.lib.media.IMediaProcessingStateRepository
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.view.MediaDeletionDialogFactory
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Adapter for list of thumbnails in observations
 */
class ThumbnailAdapter(context: Context, private val items: MutableList<MediaCapture>, private val stateRepository: IMediaProcessingStateRepository) : ArrayAdapter<MediaCapture>(context, 0, items), MediaHolder, MediaDeletionDialogFactory.OnDeleteMediaListener {
    /**
     * Passed to a holder only when that holder is created, so changing it later does not affect
     * row views already inflated and being recycled.
     */
    private var readOnly: Boolean = false

    /**
     * A single thread for every row means thumbnail decodes run one at a time, in the order they
     * are submitted.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    private var onMediaCaptureSelectedListener: OnMediaCaptureSelectedListener? = null

    /**
     * Linear scan by identifier over the adapter's items; returns -1 when nothing matches, which
     * every caller treats as "not present".
     */
    private fun captureIndex(identifier: UUID): Int {
        val count = count
        for (i in 0 until count) {
            val item = getItem(i)
            if (item?.mediaCapture?.identifier == identifier) {
                return i
            }
        }
        return -1
    }

    private fun createViewHolder(parent: ViewGroup): ThumbnailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.thumbnail, parent, false)
        val holder = ThumbnailViewHolder(view, readOnly, executorService)
        // The holder is stored as the view tag so getView can take it back when the list hands the
        // same view in again as convertView.
        view.tag = holder
        return holder
    }

    /**
     * Positions after the removed one shift down by one: removing index 2 with broken positions
     * [1, 2, 4] drops 2 and moves 4 to 3, giving [1, 3]. This keeps each marker on the same
     * capture.
     */
    internal fun deleteItemAtIndex(index: Int) {
        brokenItemsIndex.remove(index)
        val updatedBrokenItems = ArrayList<Int>()
        for (brokenIndex in brokenItemsIndex) {
            if (brokenIndex > index) {
                updatedBrokenItems.add(brokenIndex - 1)
            } else {
                updatedBrokenItems.add(brokenIndex)
            }
        }
        // items is the list the ArrayAdapter was built on, so removing from it changes what count
        // and getItem return.
        items.removeAt(index)
        brokenItemsIndex = updatedBrokenItems
        notifyDataSetChanged()
    }

    private fun isBrokenAt(index: Int): Boolean {
        return brokenItemsIndex.contains(index)
    }

    private fun isMediaReady(mediaCapture: MediaCapture): Boolean =
            stateRepository.isReady(mediaCapture.mediaCapture.identifier)

    /**
     * Holds row positions, not identifiers, so it must be shifted whenever items are removed.
     */
    private var brokenItemsIndex: MutableList<Int> = ArrayList()

    override fun getView(position: Int, convertView: View?,
                         parent: ViewGroup): View {
        val holder = if (convertView == null) createViewHolder(parent)
                else convertView.tag as ThumbnailViewHolder
        // A broken row only gets a toast listener on the thumbnail; the delete button's listener
        // is not set on this branch.
        if (isBrokenAt(position)) {
            // TODO: If a file is broken we need to provide through an editing mechanism for remediation
            holder.view.findViewById<ThumbView>(R.id.thumbnail).setOnClickListener(ShowBrokenMediaToastOnClick())
            holder.showBrokenCapture()
        } else {
            val mediaCapture = getItem(position)
            if (mediaCapture != null) {
                // Listener on full screen play
                holder.view.findViewById<ThumbView>(R.id.thumbnail).setOnClickListener(OpenMediaOnClick(mediaCapture))
                // The delete listener keeps the position from bind time, and deleteItemAtIndex
                // later removes by that position.
                holder.view.findViewById<ImageView>(R.id.thumbnail_delete).setOnClickListener(ShowDeleteDialogOnClick(mediaCapture, position))
                holder.showMediaCapture(mediaCapture)
            }
        }
        return holder.view
    }

    override fun mediaCount(): Int = count

    override fun onDeleteMedia() {
        // NA
    }

    /**
     * A state change rebinds the found item in place, which also clears any broken marker at its
     * position.
     */
    override fun onMediaProcessingStateChanged(identifier: UUID) {
        val index = captureIndex(identifier)
        if (index == -1) {
            LOG.warn("Couldn't find new media file " + identifier)
        } else {
            updateMediaAtIndex(getItem(index), index)
        }

    }

    /**
     * A processing error removes the capture from the list instead of marking it broken.
     */
    override fun onMediaProcessingStateError(identifier: UUID) {
        val index = captureIndex(identifier)
        if (index == -1) {
            LOG.warn("Couldn't find media file " + identifier)
        } else {
            deleteItemAtIndex(index)
        }
    }

    override fun onMediaProcessingStateRepositoryConnected() {
        notifyDataSetChanged()
    }

    /**
     * A non-null capture is added, or replaces the item with the same identifier. A null capture
     * removes it, and the deleted callback then gets a null capture with the old index. Asking to
     * remove an identifier that is not in the list throws IllegalStateException.
     */
    override fun putMedia(identifier: UUID, capture: MediaCapture?) {
        if (readOnly) {
            return
        }
        val index = captureIndex(identifier)
        if (index < 0) {
            if (capture != null) {
                // ArrayAdapter.add notifies by itself while notify-on-change is on, which is its
                // default, so this branch has no explicit notify.
                add(capture)
                onMediaCaptureSelectedListener?.onMediaCaptureAdded(capture)
            } else {
                throw IllegalStateException("Requested removal of capture that wasn't found")
            }
        } else {
            if (capture == null) {
                deleteItemAtIndex(index)
                onMediaCaptureSelectedListener?.onMediaCaptureDeleted(
                        null, index)
            } else {
                items[index] = capture
            }
            notifyDataSetChanged()
        }
    }

    fun setOnMediaCaptureSelectedListener(onMediaCaptureSelectedListener: OnMediaCaptureSelectedListener) {
        this.onMediaCaptureSelectedListener = onMediaCaptureSelectedListener
    }

    fun setReadOnlyMode(isReadOnly: Boolean) {
        this.readOnly = isReadOnly
    }

    /**
     * The same index can be added twice; each later removal clears only one copy.
     */
    fun updateBrokenMediaAtIndex(index: Int) {
        brokenItemsIndex.add(index)
        notifyDataSetChanged()
    }

    /**
     * A null capture removes the row. Otherwise the item is replaced and its broken marker is
     * cleared, so getView shows it normally again.
     */
    fun updateMediaAtIndex(mediaCapture: MediaCapture?,
                           index: Int) {
        LOG.error("updateMediaAtIndex at: $index with: $mediaCapture")
        if(mediaCapture == null) {
            deleteItemAtIndex(index)
        } else {
            val message = "Update mediafile[" + mediaCapture
                    .mediaCapture.identifier + "] at index " + index
            brokenItemsIndex.remove(index)
            items[index] = mediaCapture
            notifyDataSetChanged()
        }
    }

    interface OnMediaCaptureSelectedListener {
        fun onMediaCaptureSelected(capture: MediaCapture)
        fun onMediaCaptureAdded(capture: MediaCapture)
        fun onMediaCaptureDeleted(capture: MediaCapture?, position: Int)
    }

    /**
     * Simple click listener to show a toast telling that a media file is broken.
     */
    inner class ShowBrokenMediaToastOnClick : OnClickListener {
        override fun onClick(view: View) {
            Toast.makeText(context, R.string.brokenMediaFile, Toast.LENGTH_SHORT).show()
        }
    }

    inner class OpenMediaOnClick(private val mediaCapture: MediaCapture) : OnClickListener {

        override fun onClick(view: View) {
            // Selection only goes through when the repository reports the media as ready and a
            // listener is set; otherwise a "processing" toast is shown.
            if (isMediaReady(mediaCapture) && onMediaCaptureSelectedListener != null) {
                onMediaCaptureSelectedListener?.onMediaCaptureSelected(mediaCapture)
            } else {
                Toast.makeText(context, R.string.processingMediaFile, Toast.LENGTH_SHORT).show()
            }
        }
    }

    inner class ShowDeleteDialogOnClick(private val mediaCapture: MediaCapture, private val position: Int) : OnClickListener {
        override fun onClick(view: View) {
            // Captures of type NONE are shown to the deletion dialog as images.
            val mediaType = if (mediaCapture.type != MediaType.NONE) mediaCapture.type else MediaType.IMAGE
            MediaDeletionDialogFactory(context).showDeletionDialog(mediaType, object : MediaDeletionDialogFactory.OnDeleteMediaListener {
                override fun onDeleteMedia() {
                    // The listener is told before the removal, so the capture is still at that
                    // position while the listener runs.
                    onMediaCaptureSelectedListener?.onMediaCaptureDeleted(mediaCapture, position)
                    deleteItemAtIndex(position)
                }
            })
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ThumbnailAdapter::class.java.simpleName)
    }
}
