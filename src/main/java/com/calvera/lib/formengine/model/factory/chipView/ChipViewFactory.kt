/*
 * Declares how a Material Chip is built for a value, styled by a ChipViewType that defaults to
 * SIMPLE_CHOSEN_RECORD.
 */
package com.calvera.lib.formengine.model.factory.chipView

import android.content.Context
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.google.android.material.chip.Chip

interface ChipViewFactory {
    fun create(value: String?, context: Context, type: ChipViewType = ChipViewType.SIMPLE_CHOSEN_RECORD): Chip
}
