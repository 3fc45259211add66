package com.calvera.lib.media.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calvera.lib.media.R
import com.calvera.lib.media.model.MediaType

/** Generates the dialog and a callback to delete media of a certain type. */
class MediaDeletionDialogFactory(val context: Context) {
	/** Callback for the dialog. Delete the media the user intends to delete. */
	interface OnDeleteMediaListener {
		/** Delete the media associated with the deletion dialog. */
		fun onDeleteMedia()
	}

	/**
	 * Visitor for the media items that sets appropriate messages for dialog to confirm deletion.
	 *
	 * @param[dialogBuilder] Dialog builder to set message for deletion.
	 */
	class DialogMessageVisitor(val dialogBuilder: AlertDialog.Builder) :
		MediaType.Visitor {
		override fun visitAudio() {
			dialogBuilder.setMessage(R.string.confirmDeleteAudio)
		}

		override fun visitImage() {
			dialogBuilder.setMessage(R.string.confirmDeletePicture)
		}

		override fun visitUnknown() {
			// Unknown types throw before the dialog is built, so showDeletionDialog shows nothing
			// for them.
			throw IllegalArgumentException("No deletion message configured for unknown media type.")
		}

		override fun visitVideo() {
			dialogBuilder.setMessage(R.string.confirmDeleteVideo)
		}
	}

	/**
	 * Show a dialog to prompt confirmation for media deletion.
	 *
	 * @param[type] Type of media to be deleted. Used to select appropriate dialog messages.
	 * @param[listener] Listen for user confirming deletion of media.
	 */
	fun showDeletionDialog(type: MediaType, listener: OnDeleteMediaListener?) {
		val dialogBuilder = AlertDialog.Builder(context)
			.setTitle(R.string.delete)

		// The visitor sets the message matching the media type, e.g. confirmDeleteVideo for video.
		type.accept(DialogMessageVisitor(dialogBuilder))

		// A null listener makes "yes" only dismiss the dialog. "No" always just dismisses.
		dialogBuilder.setPositiveButton(android.R.string.yes) { _, _ ->
			listener?.onDeleteMedia()
		}
			.setNegativeButton(android.R.string.no, null)
			.show()
	}
}
