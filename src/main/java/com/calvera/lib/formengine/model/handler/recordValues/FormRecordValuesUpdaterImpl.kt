package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordInternal
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvaluatorFactory
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvaluatorFactoryImpl

/**
 * Evaluated values are recomputed first, then access levels and defaults for every record, so
 * access rules read the freshly evaluated values.
 */
class FormRecordValuesUpdaterImpl(
    private val evaluatorFactory: NabsicEvaluatorFactory = NabsicEvaluatorFactoryImpl()
): FormRecordValuesUpdater {

    private companion object {
        const val Tag = "FRValuesUpdater"
    }

    /**
     * Update field record access level
     *
     * @param record record for which we need access level to be updates
     * @param inputMode for which input mode access level needs to be updated
     * @param values a reference, which is used to access values of other fields from the same form
     *
     * @return whether access level was updated or not
     */
    private fun updateAccessLevel(
        record: FormFieldRecordInternal,
        inputMode: InputMode,
        values: FormRecordValues
    ): Boolean {
        // current access level for input mode
        val currentAccessLevel = record.accessLevel

        // get field itself
        val field = record.formField.internal.instance as FormFieldInternal

        // get access level for input mode of interest
        val accessLevel = field.accessLevel(inputMode, values)


        // access level has not changed
        if (accessLevel == currentAccessLevel) {
            // An unchanged level returns false, so the caller skips the default-value step and
            // does not add the record to the updated list.
            return false
        }

        // apply and verify new access level
        record.accessLevel = accessLevel
        // Validity is recomputed against the new level and the given input mode.
        record.updateValidity(accessLevel, inputMode)

        return true
    }

    /**
     * Update value of the field record to default, if default value exists, and the field value
     * had not been set already.
     *
     * The field validity is updated for the current access level before that, and the default
     * value, when applied, is verified.
     */
    private fun updateDefaultValue(
        record: FormFieldRecordInternal,
        inputMode: InputMode
    ) {
        val accessLevel = record.accessLevel

        // Validity is refreshed even for hidden or already filled fields, which return early
        // below.
        record.updateValidity(accessLevel, inputMode)

        // skip set default value for hidden fields
        if (accessLevel == FormFieldAccessLevel.HIDDEN) {
            return
        }

        // field itself
        val field = record.formField.internal.instance as FormFieldInternal

        // field value was set already
        if (record.value != null) {
            // An existing value is never replaced by a default; only null counts as unset.
            return
        }

        // get default value for the access level, if defined
        val defaultFlatValue = field.defaultValue(accessLevel)

        // apply default value
        defaultFlatValue?.also {
            // The default is looked up for the level just applied, so a level change can bring in
            // a different default.
            record.value = it

            // verify applied default value
            val isValid = field.verify(it, accessLevel, inputMode, record.recordFieldHash)
            // needsReview is always the inverse of isValid after a default is applied.
            record.isValid = isValid
            record.needsReview = !isValid

            // message is built but not emitted
            val message = "updateDefaultValues, xmlInfo=${record.fieldXmlInfo ?: "unknown"} " +
                    "defaultValue=${it}"
        }
    }

    /**
     * Update value of the field records evaluated from NabSic expressions.
     *
     * @param values a reference, which is used to access values of other fields from the same form
     *
     * @return list of field records that was changed during calculation
     */
    private fun updateEvaluatedValues(values: FormRecordValues): List<FormFieldRecord> {
        // create a new evaluator for current form records state
        val evaluator = evaluatorFactory.evaluator(values)

        // Only records whose value changed during evaluation are returned; these are the ones
        // verified next.
        return evaluator.evaluateExpressions()
    }

    /**
     * Verify evaluated field records.
     *
     * @param fieldRecords list of evaluated field records
     */
    private fun verifyEvaluatedFieldRecords(
        fieldRecords: List<FormFieldRecord>
    ) {
        // apply updated values and their validity
        fieldRecords.forEach { record ->

            val recordInternal = record.internal?.instance as FormFieldRecordInternal
            // Evaluated records are verified in VIEW mode whatever input mode the caller is in.
            val fieldInternal = record.formField.internal.instance as FormFieldInternal

            // verify evaluated value
            val isValid = fieldInternal
                .verify(
                    value = record.value,
                    accessLevel = record.accessLevel,
                    inputMode = InputMode.VIEW,
                    extra = record.recordFieldHash
                )
            recordInternal.isValid = isValid

            // set flag, that the record needs a review
            recordInternal.needsReview = !isValid
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //region Public
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Update FormFieldRecord:
     * Calculated values
     * Access levels and default values
     *
     * @param values a reference, which will be used to access values of other fields
     * @param inputMode current input mode
     *
     * @return list of updated field records
     */
    override fun update(values: FormRecordValues, inputMode: InputMode)
    : List<FormFieldRecord>
    {
        // updates calculated values
        val updatedRecords = updateEvaluatedValues(values).toMutableList()
        // Verification runs before the access-level pass, so access rules see values and validity
        // from this evaluation.
        verifyEvaluatedFieldRecords(updatedRecords)

        // update access levels and default values after all value have been updated
        values.all.forEach { record ->

            // updates record access level, if access level was change, added the record to the
            // list of updated records
            if (update(record, inputMode, values)) {
                /**
                 * A record can appear twice: once from evaluation and again if its access level
                 * changed; the list is not deduplicated.
                 */
                updatedRecords.add(record)
            }
        }

        // Empty when no evaluated value and no access level changed.
        return updatedRecords
    }

    private fun update(
        record: FormFieldRecord,
        inputMode: InputMode,
        values: FormRecordValues
    ): Boolean {
        // A record without an internal instance fails this cast and throws.
        val recordInternal = record.internal?.instance as FormFieldRecordInternal

        // first update access level
        val updatedAccessLevel = updateAccessLevel(
            record = recordInternal,
            inputMode = inputMode,
            values = values
        )

        // update default value for access level has been changed
        if (updatedAccessLevel) {
            // Defaults are only considered on a level change; a record whose level stays the same
            // keeps a null value.
            updateDefaultValue(recordInternal, inputMode)
        }

        return updatedAccessLevel
    }

    //endregion
}
