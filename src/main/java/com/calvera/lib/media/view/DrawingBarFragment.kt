/*
 * Drives a drawing toolbar that sets the brush color and stroke width on an attached InkView and
 * offers a confirmed clear action. Color and width are observable properties whose observers
 * update the toolbar icons and the InkView together; because they call requireView, they may only
 * change once the view exists. onViewCreated wires the three buttons, opens the "media"
 * preferences and restores the saved brush, and later picks are written back under
 * AnnotationsColor and AnnotationsSize. Assigning inkView attaches a fresh AnnotationListener,
 * pushes the current brush to it and disables the clear button until something is drawn.
 */
package com.calvera.lib.media.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color.BLUE
import android.graphics.Color.CYAN
import android.graphics.Color.DKGRAY
import android.graphics.Color.GRAY
import android.graphics.Color.GREEN
import android.graphics.Color.MAGENTA
import android.graphics.Color.RED
import android.graphics.Color.YELLOW
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvera.lib.media.R
import com.calvera.lib.media.colorpicker.ColorPickerDialog
import com.simplify.ink.InkView
import kotlin.properties.Delegates.observable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DrawingBarFragment : Fragment() {
  private lateinit var mediaPreferences: SharedPreferences
  private var annotationListener: AnnotationListener? = null
  /**
   * Every assignment, even of null or the same view, reruns initInkView, which needs the
   * fragment's view to exist.
   */
  var inkView by observable<InkView?>(null) { _, _, _ -> initInkView() }
  /**
   * Starts as RED; the observer tints the brush icon with a color filter and forwards the color to
   * the InkView when one is attached.
   */
  private var selectedColor by observable(COLORS.first()) { _, _, newValue ->
    val colorFilter = requireView().findViewById<ImageView>(R.id.brush_color)
    colorFilter.setColorFilter(newValue)
    inkView?.setColor(newValue)
  }
  /**
   * Applies the choice's min and max widths to the InkView if present and animates the size icon
   * to the choice's buttonScale, e.g. SMALL shrinks it to 0.6.
   */
  private var selectedStrokeWidth by observable(StrokeWidthChoice.MEDIUM) { _, _, newValue ->
    val value = inkView
    if (value != null) {
      newValue.let { newStrokeWidth ->
        value.setMinStrokeWidth(newStrokeWidth.minStrokeWidth)
        value.setMaxStrokeWidth(newStrokeWidth.maxStrokeWidth)
      }
    }
    newValue.let { newStrokeWidth ->
      val scale = newStrokeWidth.buttonScale
      val view = requireView().findViewById<ImageView>(R.id.brush_size_icon)
      view.animate()
          .scaleX(scale)
          .scaleY(scale)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.media_fragment_drawing_bar, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<ImageView>(R.id.brush_color)
        .also { it.setOnClickListener { changeColorClicked() } }
    requireView().findViewById<ImageView>(R.id.brush_size_icon)
        .also { it.setOnClickListener { changeSizeClicked() } }
    requireView().findViewById<ImageView>(R.id.clear_annotations)
        .also { it.setOnClickListener { clearClicked() } }
    // Must be opened before loadPreferredBrush and before any click handler writes to it.
    mediaPreferences = requireActivity().getSharedPreferences("media", Context.MODE_PRIVATE)
    loadPreferredBrush()
  }

  private fun changeColorClicked() {
    // Null while the fragment isn't attached to a manager, in which case the picker is not shown
    // and an error is logged.
    val fragmentManager = fragmentManager
    if (fragmentManager == null) {
      LOG.error("changeColorClicked - The fragment manager is null.")
    } else {
      colorPickerDialog(fragmentManager)
    }
  }

  private fun changeSizeClicked() {
    val oldStrokeWidth = selectedStrokeWidth
    // Cycles SMALL, MEDIUM, LARGE, then back to SMALL; the enum name is saved so
    // loadPreferredBrush can restore it with valueOf.
    selectedStrokeWidth = selectedStrokeWidth.next()
    LOG.debug("Change stroke width from ${oldStrokeWidth.name} to ${selectedStrokeWidth.name}")
    mediaPreferences.edit().putString("AnnotationsSize", selectedStrokeWidth.name).apply()
  }

  private fun clearClicked() {
    clearDraw()
  }

  private fun colorPickerDialog(fragmentManager: FragmentManager) {
    ColorPickerDialog.newInstance(R.string.color_picker_default_title, COLORS, selectedColor, COLOR_PICKER_COLUMNS, ColorPickerDialog.SIZE_SMALL)
        .also { colorPickerDialog ->
          colorPickerDialog.show(fragmentManager, "cal")
          // A chosen color updates the brush through the selectedColor observer and is saved as an
          // int.
          colorPickerDialog.setOnColorSelectedListener { newColor ->
            selectedColor = newColor
            mediaPreferences.edit().putInt("AnnotationsColor", selectedColor).apply()
          }
        }
  }

  private fun initInkView() {
    annotationListener = AnnotationListener()
    inkView?.apply {
      val strokeWidth = selectedStrokeWidth
      setMinStrokeWidth(strokeWidth.minStrokeWidth)
      setMaxStrokeWidth(strokeWidth.maxStrokeWidth)
      addInkListener(annotationListener)
      setColor(selectedColor)
    }
    setClearAnnotationsEnabled(false)
  }

  private fun loadPreferredBrush() {
    // The contains check is needed because 0 is itself a color value, so getInt's default alone
    // can't show that nothing was saved.
    selectedColor = mediaPreferences
        .takeIf { it.contains("AnnotationsColor") }
        ?.getInt("AnnotationsColor", 0)
        ?: selectedColor

    // An unknown saved name logs a warning and falls back to the current width instead of
    // throwing.
    selectedStrokeWidth = mediaPreferences
        .getString("AnnotationsSize", null)
        ?.let { savedStrokeWidthName ->
          try {
            StrokeWidthChoice.valueOf(savedStrokeWidthName)
          } catch (cause: IllegalArgumentException) {
            LOG.warn("$savedStrokeWidthName is not a valid stroke width name")
            null
          }
        }
        ?: selectedStrokeWidth
  }

  fun clearDraw() {
    // The InkView, if any, is cleared only after the user confirms with OK; cancel just dismisses
    // the dialog.
    AlertDialog.Builder(requireActivity())
        .setMessage(R.string.confirmClearAnnotations)
        .setPositiveButton(R.string.ok) { _, _ -> inkView?.clear() }
        .setNeutralButton(R.string.cancel, null)
        .show()
  }

  /**
   * False until an InkView has been assigned; afterwards it reflects draw and clear events since
   * the last assignment.
   */
  fun hasAnnotations(): Boolean = annotationListener?.isAnnotated ?: false

  fun setClearAnnotationsEnabled(enabled: Boolean) {
    val clearAction = requireView().findViewById<ImageView>(R.id.clear_annotations)
    clearAction.isClickable = enabled
    // The disabled state ignores clicks and is shown by dimming the icon to 30% opacity.
    clearAction.alpha = if (enabled) 1F else 0.3F
  }

  fun setInterfaceRotation(rotation: Int) {
    requireView().findViewById<ImageView>(R.id.brush_color).rotation = rotation.toFloat()
    requireView().findViewById<ImageView>(R.id.brush_size_icon).rotation = rotation.toFloat()
    requireView().findViewById<ImageView>(R.id.clear_annotations).rotation = rotation.toFloat()
  }

  /**
   * Inner, so that each change of isAnnotated can toggle the fragment's clear button.
   */
  inner class AnnotationListener : InkView.InkListener {
    internal var isAnnotated: Boolean by observable(false) { _, _, annotated -> setClearAnnotationsEnabled(annotated) }

    override fun onInkClear() {
      isAnnotated = false
    }

    override fun onInkDraw() {
      isAnnotated = true
    }
  }

  enum class StrokeWidthChoice(val strokeWidth: Float, val buttonScale: Float) {
    SMALL(2f, 0.6f), MEDIUM(4f, 0.8f), LARGE(6f, 1f);

    /**
     * Returns the next constant in declaration order, wrapping from the last back to the first.
     */
    fun next(): StrokeWidthChoice = values().let {
      var ord = ordinal
      if (ord < it.size - 1) {
        it[++ord]
      } else {
        it[0]
      }
    }

    /**
     * With a variation of 0.5, MEDIUM (4) gives a min of 2 and a max of 6; SMALL spans 1 to 3 and
     * LARGE 3 to 9.
     */
    val minStrokeWidth: Float get() = strokeWidth * (1 - STROKE_WIDTH_VARIATION)

    val maxStrokeWidth: Float get() = strokeWidth * (1 + STROKE_WIDTH_VARIATION)

    companion object {
      private const val STROKE_WIDTH_VARIATION = 0.5f
    }
  }

  companion object {
    private const val COLOR_PICKER_COLUMNS = 4

    /**
     * Palette offered by the picker in 4 columns; its first entry, RED, is the default brush
     * color.
     */
    private val COLORS = intArrayOf(RED, BLUE, YELLOW, GREEN, GRAY, CYAN, MAGENTA, DKGRAY)

    private val LOG: Logger = LoggerFactory.getLogger("DrawingBarFragment")
  }
}
