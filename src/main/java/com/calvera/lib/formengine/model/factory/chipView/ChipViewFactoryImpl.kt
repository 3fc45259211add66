/*
 * Builds Material Chip views for form records, with one look per ChipViewType. create first makes
 * a base chip themed with the ChipView style. The base chip shows the text, has the primary stroke
 * colour, is not checkable but is clickable, and has no chip or close icon. create then passes
 * that chip to exactly one customize function chosen by the type, which changes and returns the
 * same instance. Colours come from the primaryColor and surfaceColor resources, swapped between
 * filled and outlined looks. Every type except the two simple ones turns chip clicks off.
 */
package com.calvera.lib.formengine.model.factory.chipView

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.calvera.lib.formengine.enums.chipView.ChipViewType.*
import com.google.android.material.chip.Chip

internal class ChipViewFactoryImpl: ChipViewFactory {
    companion object{
        /**
         * Stroke width in pixels for the outlined variants; the base chip sets a stroke colour but
         * no width.
         */
        private const val CHIP_STROKE_WIDTH = 3f
    }

    private fun createBaseChipWith(value: String?, context: Context): Chip{
        // Wrapping the context applies the ChipView style as the chip's theme, while colours and
        // drawables below are resolved from the unwrapped context.
        val wrapper = ContextThemeWrapper(context, R.style.ChipView)
        return Chip(wrapper).apply {
            text = value
            chipStrokeColor =
                ContextCompat.getColorStateList(context, R.color.primaryColor)
            isCheckable = false
            isClickable = true
            chipIcon = null
            closeIcon = null
        }
    }

    /**
     * Filled look with a primary background and surface-coloured text; it keeps the base stroke
     * colour and stays clickable.
     */
    private fun customizeForSimpleChosenChip(chip: Chip, context: Context): Chip{
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.surfaceColor))
        return chip
    }

    /**
     * Outlined look with a surface background and primary text and stroke; CHIP_STROKE_WIDTH is
     * what makes the stroke visible.
     */
    private fun customizeForSimpleteChoiceChip(chip: Chip, context: Context): Chip{
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.surfaceColor)
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.primaryColor))
        chip.chipStrokeColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.chipStrokeWidth = CHIP_STROKE_WIDTH
        return chip
    }

    /**
     * Outlined like the simple choice chip, plus a primary-tinted offline icon at the start, and
     * not clickable.
     */
    private fun customizeForOffLineChoiceChip(chip: Chip, context: Context): Chip{
        chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_chip_cloud_offline)
        chip.chipIconTint = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.chipStrokeColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.surfaceColor)
        chip.chipStrokeWidth = CHIP_STROKE_WIDTH
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.primaryColor))
        chip.isClickable = false
        return chip
    }

    /**
     * Same filled colours as the simple chosen chip, but not clickable.
     */
    private fun customizeForOnLineChoiceChip(chip: Chip, context: Context): Chip{
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.surfaceColor))
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.isClickable = false
        return chip
    }

    /**
     * Filled chip with a surface-tinted close icon; isCloseIconEnabled is set so the icon is
     * shown, while chip clicks stay off.
     */
    private fun customizeForOnLineChosenChip(chip: Chip, context: Context): Chip{
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.surfaceColor))
        chip.closeIcon= ContextCompat.getDrawable(context, R.drawable.ic_close_white_24dp)
        chip.closeIconTint = ContextCompat.getColorStateList(context, R.color.surfaceColor)
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.isCloseIconEnabled = true
        chip.isClickable = false
        return chip
    }

    /**
     * Outlined offline look combined with a close icon, with both icons tinted primary so they
     * stand out against the surface background.
     */
    private fun customizeForOffLineChosenChip(chip: Chip, context: Context): Chip{
        chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_chip_cloud_offline)
        chip.chipIconTint = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.closeIcon= ContextCompat.getDrawable(context, R.drawable.ic_close_white_24dp)
        chip.closeIconTint = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.chipStrokeColor = ContextCompat.getColorStateList(context, R.color.primaryColor)
        chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.surfaceColor)
        chip.chipStrokeWidth = CHIP_STROKE_WIDTH
        chip.isCloseIconEnabled = true
        chip.isClickable = false
        chip.setTextColor(ContextCompat.getColorStateList(context, R.color.primaryColor))
        return chip
    }

    /**
     * Returns the chip built by the base step after one type-specific change; the when has no else
     * branch, so every ChipViewType constant needs its own branch here.
     */
    override fun create(value: String?, context: Context, type: ChipViewType): Chip {
        val chipBase = createBaseChipWith(value, context)
        return when(type){
            SIMPLE_CHOSEN_RECORD ->  customizeForSimpleChosenChip(chipBase, context)
            SIMPLE_CHOICE_RECORD ->  customizeForSimpleteChoiceChip(chipBase, context)
            OFF_LINE_CHOICE_RECORD-> customizeForOffLineChoiceChip(chipBase, context)
            ON_LINE_CHOICE_RECORD-> customizeForOnLineChoiceChip(chipBase, context)
            ON_LINE_CHOSEN_RECORD-> customizeForOnLineChosenChip(chipBase, context)
            OFF_LINE_CHOSEN_RECORD-> customizeForOffLineChosenChip(chipBase, context)
        }
    }
}
