/*
 * Builds a dialog whose grid holds one round swatch for each colour given to newInstance, and
 * reports a tapped colour to the listener before dismissing. newInstance stores the title,
 * colours, selected colour, column count and size in the fragment arguments, and onCreateDialog
 * reads them back, so they survive the fragment being recreated. The listener is a plain field and
 * is not kept in the arguments, so it must be set again after recreation.
 */
package com.calvera.lib.media.colorpicker

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.GridLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog showing colour swatches in a grid; the chosen colour goes to the listener. */
class ColorPickerDialog : DialogFragment() {

    fun interface OnColorSelectedListener {
        fun onColorSelected(color: Int)
    }

    private var onColorSelectedListener: OnColorSelectedListener? = null

    fun setOnColorSelectedListener(listener: OnColorSelectedListener?) {
        onColorSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val selected = args.getInt(ARG_SELECTED)
        val density = resources.displayMetrics.density
        // Any size other than SIZE_LARGE gives 48 dp. At density 2, a large swatch is 128 px and a
        // small one is 96 px.
        val swatchSize = ((if (args.getInt(ARG_SIZE) == SIZE_LARGE) 64 else 48) * density).toInt()
        val grid = GridLayout(requireContext()).apply { columnCount = args.getInt(ARG_COLUMNS) }
        // A missing colour array leaves the grid empty.
        args.getIntArray(ARG_COLORS)?.forEach { color ->
            grid.addView(ImageView(requireContext()).apply {
                setImageDrawable(GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(color)
                    // A swatch whose colour equals the selected one gets a black ring 3 dp wide;
                    // if that colour appears twice, both copies get a ring.
                    if (color == selected) setStroke((3 * density).toInt(), android.graphics.Color.BLACK)
                })
                setOnClickListener {
                    // With no listener set, a tap only dismisses the dialog.
                    onColorSelectedListener?.onColorSelected(color)
                    dismiss()
                }
            }, GridLayout.LayoutParams().apply {
                width = swatchSize
                height = swatchSize
                // Each margin is an eighth of the swatch, for example 12 px around a 96 px swatch.
                setMargins(swatchSize / 8, swatchSize / 8, swatchSize / 8, swatchSize / 8)
            })
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(ARG_TITLE))
            .setView(grid)
            .create()
    }

    companion object {
        const val SIZE_LARGE = 1
        const val SIZE_SMALL = 2
        private const val ARG_TITLE = "title_id"
        private const val ARG_COLORS = "colors"
        private const val ARG_SELECTED = "selected_color"
        private const val ARG_COLUMNS = "columns"
        private const val ARG_SIZE = "size"

        fun newInstance(@StringRes titleResId: Int, colors: IntArray, selectedColor: Int, columns: Int, size: Int) =
            ColorPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TITLE, titleResId)
                    putIntArray(ARG_COLORS, colors)
                    putInt(ARG_SELECTED, selectedColor)
                    putInt(ARG_COLUMNS, columns)
                    putInt(ARG_SIZE, size)
                }
            }
    }
}
