package com.calvera.lib.formengine.model.builder

/**
 * Position at which an object is inserted into a list.
 */
enum class FormBuilderObjectPosition {
    /**
     * BEGINNING inserts at index 0, ahead of existing items. END appends after them.
     */
    BEGINNING,
    END
}
