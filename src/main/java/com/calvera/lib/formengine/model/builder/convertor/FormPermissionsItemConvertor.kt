/*
 * Declares the contract for turning an optional parsed permissions model, which may be null, into
 * a builder permissions item.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderPermissionsItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormPermissionsJsonModel

internal interface FormPermissionsItemConvertor {
    fun convert(formPermissionsJsonModel: FormPermissionsJsonModel?): FormBuilderPermissionsItem
}
