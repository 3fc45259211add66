package com.calvera.lib.formengine.model.builder.item

/**
 * Defines when records building permissions.
 */
data class FormBuilderPermissionsItem(
    val canViewRecords: Boolean = true,
    val canAddRecords: Boolean = true,
    val canEditRecords: Boolean = true,
    val canDeleteRecords: Boolean = true
)
