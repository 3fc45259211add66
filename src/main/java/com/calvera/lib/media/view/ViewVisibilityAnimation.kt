/*
 * Shows or hides a view with an animation and reports finished animations to an optional listener.
 * animateViewVisibility first stops any legacy Animation on the view and any reveal Animator
 * recorded in the shared revealAnimators map. It then runs a circular reveal if the view is
 * attached to a window, or sets visibility at once if not. Every hiding path here uses INVISIBLE
 * rather than GONE, so hidden views keep their layout space.
 */
package com.calvera.lib.media.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat

class ViewVisibilityAnimation {
  enum class CompatibilityAnimation {
    SLIDE_FADE, FADE
  }

  var compatibilityAnimation: CompatibilityAnimation
  var onVisibilityAnimationEndListener: OnVisibilityAnimationEndListener? = null

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private fun animateViewVisibilityCircularReveal(view: View, visible: Boolean) {
    // A centre at the middle and a radius of max(width, height) cover the whole view: for 200 x
    // 100 the centre is (100, 50), the farthest corner is about 112 away, and the radius is 200.
    val width = view.width
    val height = view.height
    val cx = width / 2
    val cy = height / 2
    val finalRadius = Math.max(width, height)
    val anim: Animator
    if (visible) {
      anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius.toFloat())
      anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          // The view is made visible only as the reveal starts, so it does not appear in full
          // before the circle grows.
          view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
          super.onAnimationEnd(animation)
          revealAnimators.remove(view)
          if (onVisibilityAnimationEndListener != null) {
            onVisibilityAnimationEndListener!!.onVisibilityAnimationEnd()
          }
        }
      })
    } else {
      anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius.toFloat(), 0f)
      anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          super.onAnimationEnd(animation)
          // animateViewVisibility removes the entry before calling cancel, and cancel still
          // delivers onAnimationEnd; a missing entry marks an interrupted hide, which must not
          // make the view invisible over a newer show.
          if (revealAnimators.remove(view) == null) return
          view.animation = null
          view.visibility = View.INVISIBLE
          if (onVisibilityAnimationEndListener != null) {
            onVisibilityAnimationEndListener!!.onVisibilityAnimationEnd()
          }
        }
      })
    }
    // The animator is recorded before start so that a later call for the same view can find and
    // cancel it.
    revealAnimators[view] = anim
    anim.start()
  }

  private fun animateViewVisibilityFade(view: View, visible: Boolean) {
    if (visible) {
      // Setting the start alpha makes the fade always run the full 0 to 1 range, whatever alpha
      // the view had before.
      view.alpha = 0f
      view.visibility = View.VISIBLE
      view.animate().alpha(1f).withEndAction {
        if (onVisibilityAnimationEndListener != null) {
          onVisibilityAnimationEndListener!!.onVisibilityAnimationEnd()
        }
      }
    } else {
      view.alpha = 1f
      view.animate().alpha(0f).withEndAction {
        // Visibility changes only at the end so the fade-out stays visible while alpha falls.
        view.visibility = View.INVISIBLE
        if (onVisibilityAnimationEndListener != null) {
          onVisibilityAnimationEndListener!!.onVisibilityAnimationEnd()
        }
      }
    }
  }

  private fun animateViewVisibilitySlideFade(view: View, visible: Boolean) {
    val anim: Animation
    if (visible) {
      view.visibility = View.VISIBLE
      // The view slides in from the right (fromLeft false) and on hide slides out to the right;
      // only the hide path has a listener, so the show path reports no end.
      anim = AnimationUtils.makeInAnimation(view.context, false)
    } else {
      anim = AnimationUtils.makeOutAnimation(view.context, true)
      anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
          view.animation = null
          view.visibility = View.INVISIBLE
          if (onVisibilityAnimationEndListener != null) {
            onVisibilityAnimationEndListener!!.onVisibilityAnimationEnd()
          }
        }

        override fun onAnimationRepeat(animation: Animation) {}
      })
    }
    view.startAnimation(anim)
  }

  fun animateViewVisibility(view: View, visible: Boolean): Boolean {
    val isAttachedToWindow: Boolean
    interruptAnimation(view)
    // Removal must come before cancel so that the hide listener sees no entry and leaves
    // visibility alone.
    revealAnimators.remove(view)?.cancel()
    isAttachedToWindow = ViewCompat.isAttachedToWindow(view)
    if (isAttachedToWindow) {
      animateViewVisibilityCircularReveal(view, visible)
    } else {
      // A detached view cannot be animated, so its visibility is set directly
      view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
    // True means a reveal was started and its end goes through the listener; false means
    // visibility was set at once and no listener call follows.
    return isAttachedToWindow
  }

  init {
    compatibilityAnimation = CompatibilityAnimation.SLIDE_FADE
  }

  companion object {
    /** Running reveal animators by view, shared because callers use a new instance per call. */
    private val revealAnimators = HashMap<View, Animator>()

    private fun interruptAnimation(view: View) {
      // Clears view.animation after cancelling so the next startAnimation begins from a clean
      // view.
      val currentAnim = view.animation
      if (currentAnim != null) {
        currentAnim.cancel()
        view.animation = null
      }
    }

    /**
     * Sets visibility at once with no end callback, after cancelling any legacy Animation that
     * would otherwise keep running.
     */
    fun changeViewVisibility(view: View, visible: Boolean) {
      interruptAnimation(view)
      view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
  }
}
