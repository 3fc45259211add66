/*
 * Builds a form field from its FormFieldProperties, copying identity, requirement and visibility
 * data once at construction, and decides for each input mode whether the field is hidden,
 * read-only or editable. Access combines the field's own visibility with the access level of each
 * attached field set, evaluated against the current record values. Value conversions for import,
 * checking, storage, display, sending, autocomplete and the NABsic engine are passed to the
 * valueHandler that each subclass supplies.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.factory.field.FormFieldSet
import com.calvera.lib.formengine.model.form.FormFieldVisibility
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues
import com.calvera.lib.formengine.utils.extension.stringJsonToMap
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

/**
 * Permits to handle [com.calvera.lib.formengine.model.builder.Field] internals
 */
abstract class FormFieldImpl(fieldProperties: FormFieldProperties,localProperties: FormBuilderFieldLocalPropertiesItem? = fieldProperties.localProperties?.stringJsonToObject(FormBuilderFieldLocalPropertiesItem::class.java)): FormFieldInternal {

    override val id = fieldProperties.id
    override val name: String? = fieldProperties.name
    override val longName: String? = fieldProperties.longName
    override val help: String? = fieldProperties.help
    override val requiredForAddition: Boolean = fieldProperties.requiredForAddition
    /**
     * When the properties leave requiredForEdition null, it takes the value of
     * requiredForAddition.
     */
    override val requiredForEdition: Boolean = fieldProperties.requiredForEdition ?: fieldProperties.requiredForAddition
    override val xmlInfo = fieldProperties.xmlInfo
    override val hash = fieldProperties.hash
    final override val visibility = fieldProperties.visibility
    override var fieldSets: List<FormFieldSet>? = fieldProperties.fieldSets
    override val isLocal = fieldProperties.isLocal
    /**
     * The expression from the parsed local properties wins; the properties' own JSON string is
     * parsed only when local properties are absent or carry no expression.
     */
    override val expression: Map<String, Any?>? = localProperties?.expression ?: fieldProperties.expression?.stringJsonToMap()

    /**
     * Permet de rÃ©cupÃ©rer que le displayName d'un field
     * @return displayName
     */
    override val displayName: String get() {
        if (name != null) {
            // Keeps the last backslash-separated segment, trimmed, so a name "Client\ Address "
            // gives "Address"; a null name gives an empty string.
            val list = name!!.split("\\")
            return list.last().trim()
        }
        return ""
    }

    override fun accessLevel(mode: InputMode, values: FormRecordValues): FormFieldAccessLevel {
        // A field without visibility is editable in every mode, whatever its field sets say.
        if(visibility != null) {
            if (!visibility.canRead(mode)) return FormFieldAccessLevel.HIDDEN

            // With no field sets, the write permission of the mode alone picks between editable
            // and read-only.
            if (fieldSets.isNullOrEmpty()) return if (visibility.canWrite(mode)) FormFieldAccessLevel.EDITABLE else FormFieldAccessLevel.READONLY

            // A hidden set returns HIDDEN at once, even after read-only sets were seen; a
            // read-only set only marks the field for downgrading once the loop ends.
            var oneSetIsReadOnly = false
            for(fieldset in fieldSets!!) {
                when(fieldset.accessLevel(values)) {
                    FormFieldAccessLevel.READONLY -> oneSetIsReadOnly = true
                    FormFieldAccessLevel.HIDDEN -> return FormFieldAccessLevel.HIDDEN
                    FormFieldAccessLevel.EDITABLE -> {/* DO NOTHING */}
                }
            }

            // Editable needs both no read-only set and write permission, so sets that are all
            // editable still give READONLY in a mode that cannot write.
            return if(!oneSetIsReadOnly && visibility.canWrite(mode)) FormFieldAccessLevel.EDITABLE else FormFieldAccessLevel.READONLY
        } else {
            return FormFieldAccessLevel.EDITABLE
        }
    }


    override fun isClearableBy(record: FormFieldRecord, values: FormRecordValues): Boolean {
        // Without field sets or a record xmlInfo nothing is clearable; otherwise a set must match
        // that xmlInfo, have clearIfUnset and be hidden for the current values.
        val sets = fieldSets ?: return false
        val xmlInfo = record.fieldXmlInfo ?: return false

        return sets.find { set ->
            set.xmlInfo == xmlInfo && set.clearIfUnset && set.accessLevel(values) == FormFieldAccessLevel.HIDDEN
        } != null
    }

    /**
     * Each read builds a new Internal wrapper around this field.
     */
    override val internal: Internal<out FormField>
        get() = Internal(this)

    /**
     * Only ADD and EDIT can make a field required; VIEW and NONE never do.
     */
    override fun required(mode: InputMode) = when(mode) {
        InputMode.ADD -> requiredForAddition
        InputMode.EDIT -> requiredForEdition
        InputMode.VIEW,
        InputMode.NONE -> false
    }

    /**
     * Each conversion below hands this handler the raw record value or the incoming value
     * unchanged, so the handler alone decides the formats.
     */
    abstract val valueHandler: FormFieldValueHandler

    override fun defaultValue(accessLevel: FormFieldAccessLevel) = valueHandler.defaultValue(accessLevel)

    override fun fromImport(value: Any?) = valueHandler.fromImport(value)

    override fun verify(value: Any?, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean = valueHandler.verify(value,accessLevel,inputMode,extra)

    override fun forSending(record: FormFieldRecord): Any? = valueHandler.forSending(record.value)

    override fun forStorage(record: FormFieldRecord): String? = valueHandler.forStorage(record.value)

    override fun forDisplay(record: FormFieldRecord): String? = valueHandler.forDisplay(record.value)

    override fun forAutocomplete(record: FormFieldRecord): String? = valueHandler.forAutocomplete(record.value)

    override fun forNabsicEngine(record: FormFieldRecord): Any? = valueHandler.forNabsicEngine(record.value)

    override fun fromNabsicEngine(value: Any?, currentFieldRecordValue: Any?): Any? = valueHandler.fromNabsicEngine(value, currentFieldRecordValue)

    override fun fromStorage(serializedRecord: String) = valueHandler.fromStorage(serializedRecord)
}
