package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.recordItem.choiceList.containsLocalRecord
import java.util.UUID

/**
 * Implementation of the [FormFieldRecord] interface.
 *
 * @property id The id (String) of this record, a random UUID unless it is restored from a storage record or a parcel.
 */
internal class FormFieldRecordImpl : FormFieldRecordInternal{
    override val id: String
    override val formField: FormField
    override var recordFieldHash: String? = null
    override var value: Any? = null
    override var onValueUpdateClosure: ((record: FormFieldRecord, errorMessageId: Int?) -> Unit)? = null
    override var accessLevel: FormFieldAccessLevel = FormFieldAccessLevel.HIDDEN
    override var isValid: Boolean = false
    override var needsReview: Boolean = false
    override var inputMode: InputMode

    override val fieldId: String?
        get() = (formField.internal.instance as? FormFieldInternal)?.id

    override val fieldXmlInfo: String?
        get() = formField.internal.instance.xmlInfo

    /**
     * Hard cast, unlike the safe cast in fieldId: throws ClassCastException if the field instance
     * is not a FormFieldInternal.
     */
    private fun updateHash() {
        recordFieldHash = (formField.internal.instance as FormFieldInternal).hash
    }

    /**
     * Constructor that returns a record from a [FormFieldRecordParcelable].
     *
     * @param field The [FormField] object associated to this record.
     * @param formFieldRecordParcelable The parcelable holding the record state.
     * @param inputMode The input mode of the form.
     * @return A [FormFieldRecordImpl] object.
     */
    internal constructor(field: FormField, formFieldRecordParcelable: FormFieldRecordParcelable, inputMode: InputMode) {
        // id is present.
        id = formFieldRecordParcelable.id
        formField = field
        // The hash and value must be set before updateValidity runs, because verification reads
        // both.
        recordFieldHash = formFieldRecordParcelable.recordFieldHash
        // If data exists, the serialized value is reconstructed into the corresponding object.
        value = formFieldRecordParcelable.serializedValue?.let {
            (field.internal.instance as FormFieldInternal).fromStorage(it)
        }
        // Automatically updated when the verification is performed.
        needsReview = false
        // This is only a placeholder. updateValidity below recomputes isValid and needsReview from
        // the restored access level.
        isValid = false
        accessLevel = formFieldRecordParcelable.accessLevel
        this.inputMode = inputMode
        // Holds if the field should be reviewed or not and if its current value is valid or not.
        updateValidity(accessLevel, inputMode)
    }

    /**
     * Constructor used to restore an existing record with a known form field and value.
     *
     * @param field The [FormField] object associated to this record.
     * @param value The current value of the field.
     * @param isValid Flag indicating if the field value is valid.
     * @param inputMode The input mode of the form.
     * @return A [FormFieldRecordImpl] object.
     */
    internal constructor(value: Any?, field: FormField, isValid: Boolean, inputMode: InputMode) {
        // A fresh id on every call. This constructor never keeps a stored id, and accessLevel
        // keeps its HIDDEN default.
        id = UUID.randomUUID().toString()
        formField = field
        // Set the field hash value.
        recordFieldHash = (formField.internal.instance as? FormFieldInternal)?.hash

        this.value = value
        // Updates the needsReview flag.
        needsReview = !isValid
        // Updates the validity flag.
        this.isValid = isValid
        this.inputMode = inputMode
    }

    /**
     * Constructor used to restore an existing record from the read storage record object.
     *
     * @param field The [FormField] object associated to this record.
     * @param recordObject The storage record object.
     * @param inputMode The input mode of the form.
     * @return A [FormFieldRecordImpl] object.
     */
    internal constructor(recordObject: FormFieldRecordObject?, field: FormField, inputMode: InputMode) {
        formField = field
        val recordId = recordObject?.id
        // A null or empty stored id both get a new random id.
        id = if (recordId.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            // id is present.
            recordId
        }
        // Restores the form field hash.
        recordFieldHash = recordObject?.fieldHash
        // If data exists, the serialized value is reconstructed into the corresponding object.
        value = recordObject?.value?.let {
            // Deserializes the value that was stored in the storage record object.
            val v = (field.internal.instance as FormFieldInternal).fromStorage(it)
            // Only String values are trimmed, and only on this storage path. The parcel
            // constructor keeps the value untrimmed.
            if (v is String) {
                v.trim()
            } else {
                v
            }
        }
        // Automatically updated when the verification is performed.
        needsReview = recordObject?.needsToBeReviewed ?: false
        // With no record object the record counts as valid and not needing review. The parcel path
        // starts from invalid instead.
        isValid = recordObject?.isValueValid ?: true
        this.inputMode = inputMode
    }

    /**
     * Constructor that creates a new record from the corresponding form field.
     * The record id is set to a [UUID] String, its value to 'null' and the needs review flag set to false.
     *
     * @param field The [FormField] object associated to this record.
     * @param inputMode The input mode of the form.
     * @return A [FormFieldRecordImpl] object.
     */
    internal constructor(field: FormField, inputMode: InputMode) {
        id = UUID.randomUUID().toString()
        formField = field
        needsReview = false
        // Overwritten by updateHash below, which throws if the field instance is not a
        // FormFieldInternal.
        recordFieldHash = null
        value = null
        // A new empty record starts as valid; no verification runs here.
        isValid = true
        updateHash()
        this.inputMode = inputMode
    }

    /**
     * Method used to clear the field value.
     *
     */
    override fun clearValue() {
        // Validity, needsReview and onValueUpdateClosure are left untouched; only the value and
        // hash change.
        value = null
        updateHash()
    }

    /**
     * Method used to get the corresponding internal object of the form field record object.
     *
     * @return The corresponding internal object of the form field record object.
     */
    override val internal: Internal<out FormFieldRecord> get() = Internal(this)

    /**
     * Method used to import a value to this field, in order to re-create the record initial state when updating/editing a form if an initial value has been set by the import.
     *
     * @param value The new value of the field.
     */
    override fun importValue(value: Any?) {
        val field = formField.internal.instance as FormFieldInternal
        val mValue = field.fromImport(value)
        // Verifies with the current access level and input mode. needsReview becomes !isValid and
        // the closure gets a null error id.
        updateValue(mValue, field.verify(mValue, accessLevel, inputMode, recordFieldHash))
    }

    override fun updateValidity(accessLevel: FormFieldAccessLevel, inputMode: InputMode) {
        //Updates the field validity flag.
        when (accessLevel) {
            // Verification is skipped entirely, so any value passes.
            FormFieldAccessLevel.HIDDEN, FormFieldAccessLevel.READONLY -> {
                // Hidden or read-only fields are always valid.
                isValid = true
                needsReview = false
            }
            else -> {
                val field = formField.internal.instance as FormFieldInternal
                isValid = field.verify(value, accessLevel, inputMode, recordFieldHash)
                @Suppress("UNCHECKED_CAST")
                val list = (value as? List<*>)?.takeIf {
                    // The value counts as a choice list only if every element is a
                    // ChoiceRecordItem. An empty list also passes all().
                    it.all { item -> item is ChoiceRecordItem }
                } as List<ChoiceRecordItem>?
                needsReview = if (list != null && list.containsLocalRecord()) {
                    // A list containing a local record always needs review, even when verification
                    // passed.
                    true
                } else {
                    !isValid
                }
            }
        }
    }

    /**
     * Shorthand: needsReview becomes the inverse of isValid, with no error message id.
     */
    override fun updateValue(value: Any?, isValid: Boolean) = updateValue(value, isValid, !isValid, null)

    override fun updateValue(value: Any?, isValid: Boolean, needsToBeReviewed: Boolean, errorMessageId: Int?) {
        // Updates the field value.
        this.value = value
        // Updates the validity flag.
        this.isValid = isValid
        // Updates the needsReview flag.
        this.needsReview = needsToBeReviewed
        // Updates the hash value.
        updateHash()
        // Invoked last so the callback sees the new value, flags and hash.
        onValueUpdateClosure?.invoke(this, errorMessageId)
    }

}
