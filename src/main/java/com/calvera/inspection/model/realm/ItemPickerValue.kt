package com.calvera.inspection.model.realm

import com.calvera.lib.fox.Searchable

/**
 * Model used for the ItemPicker widget
 */
open class ItemPickerValue : Searchable {
    /**
     * Stays 0 until a caller sets it.
     */
    override var searchId: Long = 0
    override var searchTitle: String? = null
}
