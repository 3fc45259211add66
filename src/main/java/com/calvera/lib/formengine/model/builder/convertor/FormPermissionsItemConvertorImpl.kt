/*
 * Maps parsed permission flags onto builder permissions, renaming search to canViewRecords and
 * copying add, edit and delete to their matching record rights.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderPermissionsItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormPermissionsJsonModel

internal class FormPermissionsItemConvertorImpl : FormPermissionsItemConvertor {
    override fun convert(formPermissionsJsonModel: FormPermissionsJsonModel?) =
        if (formPermissionsJsonModel != null) {
            FormBuilderPermissionsItem(
                canViewRecords = formPermissionsJsonModel.search,
                canAddRecords = formPermissionsJsonModel.add,
                canEditRecords = formPermissionsJsonModel.edit,
                canDeleteRecords = formPermissionsJsonModel.delete
            )
        } else {
            // A null permissions model yields an item built with its own default values rather
            // than failing.
            FormBuilderPermissionsItem()
        }
}
