/*
 * Maps one parsed form field onto a builder field item. Identity and text values are copied, the
 * typed settings are gathered into a properties item, and the visibility mode and each visibility
 * condition are wrapped. It holds no state, so one instance can serve any number of fields.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItemImpl
import com.calvera.lib.formengine.model.builder.jsonmodel.FormFieldJsonModel
import com.calvera.lib.formengine.model.form.FormFieldVisibility

internal class FormFieldItemConvertorImpl : FormFieldItemConvertor {
    override fun convert(formFormFieldData: FormFieldJsonModel): FormBuilderFieldItem {
        // A missing requiredForAddition is stored as false, whereas requiredForEdition and the
        // other values are passed on as read, nullable ones included; only the float limits are
        // widened to Double.
        return FormBuilderFieldItem(
            serverId = formFormFieldData.serverId,
            xmlInfo = formFormFieldData.xmlInfo,
            rawType = if (formFormFieldData.autocomplete == true && formFormFieldData.type == FormFieldType.LINK.value) {
                // A link field flagged autocomplete is retyped as autocomplete: type LINK with
                // autocomplete true yields AUTOCOMPLETE, while autocomplete null or false keeps
                // LINK, and other types are never changed.
                FormFieldType.AUTOCOMPLETE.value
            } else {
                formFormFieldData.type
            },
            name = formFormFieldData.name,
            longName = formFormFieldData.longName,
            help = formFormFieldData.help,
            requiredForAddition = formFormFieldData.requiredForAddition ?: false,
            requiredForEdition = formFormFieldData.requiredForEdition,
            expression = formFormFieldData.expression,
            properties = FormBuilderFieldPropertiesItem(
                placeholder = formFormFieldData.placeholder,
                dataId = formFormFieldData.dataId,
                sizeMax = formFormFieldData.sizeMax,
                multilink = formFormFieldData.multiLink,
                autocomplete = formFormFieldData.autocomplete,
                choiceListValues = formFormFieldData.choiceListValues,
                choiceListEmptyValueSelectable = formFormFieldData.choiceListEmptyValueSelectable,
                dateFormat = formFormFieldData.dateFormat,
                isDateTimezoneIndependent = formFormFieldData.isDateTimezoneIndependent,
                minIntValue = formFormFieldData.minIntValue,
                maxIntValue = formFormFieldData.maxIntValue,
                minFloatValue = formFormFieldData.minFloatValue?.toDouble(),
                maxFloatValue = formFormFieldData.maxFloatValue?.toDouble(),
                addEditFilter = formFormFieldData.addEditFilter
            ),
            visibility = FormFieldVisibility(formFormFieldData.visibility?.mode),
            fieldSets = formFormFieldData.visibilityConditions?.map {
                // Each visibility condition becomes its own field-set item in source order; absent
                // conditions give an empty list, and a missing visibility gives a visibility built
                // from a null mode.
                FormBuilderFieldSetItemImpl(
                    it
                )
            } ?: listOf()
        )
    }
}
