package com.calvera.lib.media.view

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Chronometer
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.calvera.lib.media.R
import kotlin.properties.Delegates
import org.slf4j.LoggerFactory

/** Capture bar used while taking pictures and video. Buttons are shown in different states. */
class MediaCaptureBar : Fragment() {
	/** To check when capture has been done, finished, or otherwise make calls. */
	interface OnCaptureListener {
		/** Initiate capturing of a new item. */
		fun onCaptureBegin()

		/** Stop capturing current item. */
		fun onCaptureFinish()

		/** Signal done capturing. */
		fun onCaptureDone()

		/** Delete the currently recorded item. */
		fun onDelete()
	}

	/** State of UI controls for a media capturer. Implements behavior specific to that state. */
	enum class InterfaceState {
		READY {
			override fun enter(captureBar: MediaCaptureBar) {
				// Goes through setInterfaceReady, so the current state's exit runs first. On a
				// restored READY this only reapplies the capture image.
				captureBar.setInterfaceReady()
			}

			override fun onCaptureClick(listener: OnCaptureListener) {
				listener.onCaptureBegin()
			}

			override fun exit(captureBar: MediaCaptureBar) {}
		},
		RECORDING {
			override fun enter(captureBar: MediaCaptureBar) {
				// Runs RECORDING's own exit before re-entering. On restore, the chronometer
				// restarts from zero and the screen-on flag is set again.
				captureBar.setInterfaceRecording()
			}

			override fun exit(captureBar: MediaCaptureBar) {
				captureBar.exitRecordingState()
			}

			override fun onCaptureClick(listener: OnCaptureListener) {
				listener.onCaptureFinish()
			}
		},
		DONE {
			override fun enter(captureBar: MediaCaptureBar) {
				// Calls enterDoneState directly with no exit, so re-entering DONE only reapplies
				// the done image and shows the delete button.
				captureBar.enterDoneState()
			}

			override fun exit(captureBar: MediaCaptureBar) {
				captureBar.exitDoneState()
			}

			override fun onCaptureClick(listener: OnCaptureListener) {
				listener.onCaptureDone()
			}
		};

		/** Perform actions specific to entering the given state. */
		abstract fun enter(captureBar: MediaCaptureBar)

		/** Perform actions specific to exiting the state. */
		abstract fun exit(captureBar: MediaCaptureBar)

		/** Handle a click on the capture button while in this state. */
		abstract fun onCaptureClick(listener: OnCaptureListener)
	}

	/** Current state of the capture controls. */
	lateinit var interfaceState: InterfaceState
		/**
		 * Set only in onCreate and the setInterface methods. Reading it before onCreate throws
		 * UninitializedPropertyAccessException.
		 */
		private set

	/** Resource to use as image during [InterfaceState.READY] state for capture button. */
	var captureImageResId by Delegates.observable(0) { _, _, newValue ->
		if (interfaceState == InterfaceState.READY) {
			// Touches the view only in READY, where the image is shown. In other states the new
			// value waits for the next enterReadyState. Setting it while there is no view throws.
			requireView().findViewById<ImageButton>(R.id.capture_media).setImageResource(newValue)
		}
	}

	/** To control if buttons click interface is enabled. */
	var captureEnabled: Boolean
		get() = requireView().findViewById<ImageButton>(R.id.capture_media).isEnabled
		set(value) {
			requireView().findViewById<ImageButton>(R.id.capture_media).isEnabled = value
		}

	/** Notify when capture or delete is called. */
	var onCaptureListener: OnCaptureListener? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.media_fragment_media_capture_bar, container, false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing saved state starts in READY. An unknown saved name makes valueOf throw
		// IllegalArgumentException.
		interfaceState = savedInstanceState?.getString(STATE_INTERFACE_STATE)
			?.let { InterfaceState.valueOf(it) } ?: InterfaceState.READY
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(STATE_INTERFACE_STATE, interfaceState.name)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<ImageButton>(R.id.capture_media)
			.setOnClickListener { captureClick() }

		requireView().findViewById<ImageButton>(R.id.delete_media)
			.setOnClickListener { deleteClick() }

		// Reapplies the saved state's visuals once the view exists. Skipped while no capture image
		// is set, so READY never shows resource 0.
		if (captureImageResId != 0) {
			interfaceState.enter(this)
		}
	}

	/** Rotate the capture bar controls to the given angle. */
	fun rotateInterface(startDegrees: Int, endDegrees: Int) {
		val animation = RotateAnimation(
			startDegrees.toFloat(), endDegrees.toFloat(), Animation.RELATIVE_TO_SELF,
			0.5f, Animation.RELATIVE_TO_SELF, 0.5f
		).apply {
			interpolator = AccelerateDecelerateInterpolator()
			duration = 300
			// The animation does not change the view's rotation property, so fillAfter keeps the
			// end angle on screen after 300 ms.
			fillAfter = true
		}

		setViewRotation(requireView().findViewById(R.id.capture_media), animation, endDegrees)
		setViewRotation(requireView().findViewById(R.id.delete_media), animation, endDegrees)
		setViewRotation(requireView().findViewById(R.id.capture_chronometer), animation, endDegrees)
	}

	/** Set the interface to the best way to represent finished capturing. */
	fun setInterfaceDone() {
		interfaceState.exit(this)
		enterDoneState()
		// Order matters: the old state's exit runs before interfaceState changes. Calling this
		// while already DONE hides the delete button and then shows it again.
		interfaceState = InterfaceState.DONE
	}

	/** Set the interface to the best way to represent default capturing. */
	fun setInterfaceReady() {
		interfaceState.exit(this)
		enterReadyState()
		interfaceState = InterfaceState.READY
	}

	/** Set the interface to the best way to represent in progress recording. */
	fun setInterfaceRecording() {
		interfaceState.exit(this)
		enterRecordingState()
		interfaceState = InterfaceState.RECORDING
	}

	private fun captureClick() {
		// With no listener, clicks are ignored and the state does not change.
		onCaptureListener?.let {
			interfaceState.onCaptureClick(it)
		}
	}

	private fun deleteClick() {
		// Delete is only honoured while DONE, the only state that shows the delete button.
		if (interfaceState != InterfaceState.DONE) {
			return
		}

		onCaptureListener?.onDelete()
	}

	private fun enterDoneState() {
		requireView().findViewById<ImageButton>(R.id.capture_media)
			.setImageResource(R.drawable.media_ic_action_done_white_36dp)

		ViewVisibilityAnimation().animateViewVisibility(
			requireView().findViewById(R.id.delete_media), true
		)
	}

	private fun enterReadyState() {
		requireView().findViewById<ImageButton>(R.id.capture_media)
			.setImageResource(captureImageResId)
	}

	private fun enterRecordingState() {
		// Clears the image so the red background alone marks recording.
		requireView().findViewById<ImageButton>(R.id.capture_media).setImageDrawable(null)
		requireView().findViewById<ImageButton>(R.id.capture_media)
			.setBackgroundResource(R.drawable.media_round_red_selector)
		requireView().findViewById<Chronometer>(R.id.capture_chronometer).visibility =
			View.VISIBLE
		// Resetting the base makes the chronometer count from 00:00.
		requireView().findViewById<Chronometer>(R.id.capture_chronometer).base =
			SystemClock.elapsedRealtime()
		requireView().findViewById<Chronometer>(R.id.capture_chronometer).start()

		// Keeps the screen awake while recording; exitRecordingState clears the flag.
		activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	private fun exitDoneState() {
		ViewVisibilityAnimation().animateViewVisibility(
			requireView().findViewById(R.id.delete_media), false
		)
	}

	private fun exitRecordingState() {
		requireView().findViewById<Chronometer>(R.id.capture_chronometer).stop()
		ViewVisibilityAnimation.changeViewVisibility(
			requireView().findViewById(R.id.capture_chronometer), false
		)
		requireView().findViewById<ImageButton>(R.id.capture_media)
			.setBackgroundResource(R.drawable.media_round_black_selector)

		activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	private fun setViewRotation(view: View, rotateAnimation: Animation, newAngle: Int) {
		if (view.visibility == View.VISIBLE) {
			view.rotation = 0f
			view.startAnimation(rotateAnimation)
		} else {
			// Hidden views get the end angle directly, so they appear rotated when shown.
			view.rotation = newAngle.toFloat()
		}
	}

	companion object {
		private val LOG = LoggerFactory.getLogger("MediaCaptureBar")

		private const val STATE_INTERFACE_STATE = "INTERFACE_STATE"
	}
}
