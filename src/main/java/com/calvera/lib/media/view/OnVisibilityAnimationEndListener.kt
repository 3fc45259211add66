/*
 * Callback that ViewVisibilityAnimation calls when a show or hide animation finishes.
 */
package com.calvera.lib.media.view

interface OnVisibilityAnimationEndListener {
  fun onVisibilityAnimationEnd()
}
