/*
 * Keeps one record per distinct xmlInfo of a form's fields, in three parallel structures: an
 * ordered list, a lookup by xmlInfo, and each key's position in the list. The form constructor
 * builds records from the fields, reusing saved record objects matched by xmlInfo, and then runs
 * the updater once. The data constructor adopts prepared collections without running the updater.
 * The query methods pass the list through the filter with fixed option sets. set replaces a record
 * in place so the list and lookup stay aligned.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormInternal
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.recordValues.serialization.FormRecordValuesSerialization
import com.calvera.lib.formengine.utils.extension.toMap

internal class FormRecordValuesImpl : FormRecordValuesInternal {

    companion object {
        val TAG = this::class.simpleName
    }

    /**
     * Order follows the first appearance of each xmlInfo in form.allFields.
     */
    private var records: MutableList<FormFieldRecord> = arrayListOf()
    private var recordsMapping: MutableMap<String, FormFieldRecord> = mutableMapOf()
    /**
     * Used only by set to find the slot in records to overwrite.
     */
    private var recordsIndexes = mutableMapOf<String, Int>()

    /**
     * Hands out the list itself, so replacements made by set are seen by holders of it.
     */
    override val all get() = records

    override var envProperties: Map<String, Any?>? = null

    private val inputMode: InputMode

    private val filter: FormRecordValuesFilter
    private val updater: FormRecordValuesUpdater

    override val internal: Internal<out FormRecordValues> by lazy { Internal(this) }

    constructor(
        form: FormInternal,
        inputMode: InputMode,
        fieldRecordObjects: List<FormFieldRecordObject>? = null,
        filter: FormRecordValuesFilter = FormRecordValuesFilterImpl(inputMode),
        updater: FormRecordValuesUpdater = FormRecordValuesUpdaterImpl()
    ) {
        this.inputMode = inputMode
        this.filter = filter
        this.updater = updater

        // Saved record objects keyed by their field's xmlInfo; objects without a field or xmlInfo
        // are dropped.
        val mapping = fieldRecordsMapping(fieldRecordObjects)

        // Only fields whose xmlInfo adds a new record advance the record index
        var index = 0
        // Fields A("a"), B(no xmlInfo), C("a"), D("d"): A goes to 0 and index becomes 1, B is
        // skipped, C reuses A's record, D goes to 1.
        form.allFields.forEach { field -> field.xmlInfo?.let { xmlInfo ->
            setupFieldRecord(field = field.internal.instance as FormFieldInternal, xmlInfo = xmlInfo, mapping = mapping, index = index)
            index = records.size
        } }

        // Runs the updater once, after every record exists.
        update()
    }

    constructor(
        inputMode: InputMode,
        data: FormFieldRecordValuesData,
        filter: FormRecordValuesFilter = FormRecordValuesFilterImpl(inputMode),
        updater: FormRecordValuesUpdater = FormRecordValuesUpdaterImpl()
    ) {
        this.inputMode = inputMode
        records = data.records
        recordsMapping = data.recordsMapping
        recordsIndexes = data.recordsIndexes
        this.filter = filter
        this.updater = updater
    }

    private fun fieldRecordsMapping(fieldRecords: List<FormFieldRecordObject>?) = fieldRecords?.mapNotNull {
        it.formField?.let { field -> field.xmlInfo?.let { xmlInfo -> xmlInfo to it } }
    }?.toMap()

    private fun setupFieldRecord(
        field: FormFieldInternal,
        xmlInfo: String,
        mapping: Map<String, FormFieldRecordObject>?,
        index: Int,
    ) : FormFieldRecord {
        // A repeated xmlInfo returns the first record and adds nothing, keeping records.size
        // unchanged.
        return recordsMapping[xmlInfo] ?: run {
            // A saved record object for this xmlInfo takes precedence over a fresh record.
            val fieldRecord = mapping?.get(xmlInfo)?.let {
                FormFieldRecordImpl(it, field, inputMode)
            } ?: FormFieldRecordImpl(field, inputMode)
            records.add(fieldRecord)
            recordsIndexes[xmlInfo] = index
            recordsMapping[xmlInfo] = fieldRecord
            fieldRecord
        }
    }

    override fun first(where: (FormFieldRecord) -> Boolean) = records.find(where)

    /**
     * Editable records with a non-null value, serialized as autocomplete with envProperties.
     */
    override fun forAutocomplete() = filter.filter(
        records = records,
        options = FormRecordValuesFilterOptions(isEditable = true, isNotNull = true)
    ).toMap(
        serialization = FormRecordValuesSerialization.AUTOCOMPLETE,
        envProperties = envProperties
    )

    /**
     * Readable records become display name/value pairs; a null display value becomes an empty
     * string.
     */
    override fun forDisplay() = filter.filter(
        records = records,
        options = FormRecordValuesFilterOptions(isReadable = true)
    ).map { fieldRecord -> (fieldRecord.formField.internal.instance as FormFieldInternal).let { field ->
        FormRecordDisplayableValue(
            name = field.displayName,
            value = field.forDisplay(fieldRecord) ?: ""
        )
    } }

    /**
     * Only editable and valid records are serialized for sending.
     */
    override fun forSending() = filter.filter(
        records = records,
        options = FormRecordValuesFilterOptions(isEditable = true, isValid = true)
    ).toMap(
        serialization = FormRecordValuesSerialization.SENDING,
        envProperties = envProperties
    )

    override fun get(xmlInfo: String) = recordsMapping[xmlInfo]

    /**
     * Editable records that fail validation.
     */
    override fun invalid() = filter.filter(
        records = records,
        options = FormRecordValuesFilterOptions(isEditable = true, isValid = false)
    )

    override fun needsReview() = filter.filter(
        records = records,
        options = FormRecordValuesFilterOptions(isEditable = true, needsReview = true)
    )

    override fun set(key: String, value: FormFieldRecord?) {
        val index = recordsIndexes[key]
        // Null values and unknown keys are ignored, so the list never grows here and
        // recordsIndexes stays as built.
        if (value != null && index != null) {
            records[index] = value
            recordsMapping[key] = value
        }
    }

    /**
     * Passes this object to the updater and returns its result.
     */
    override fun update() = updater.update(values = this, inputMode = inputMode)
}
