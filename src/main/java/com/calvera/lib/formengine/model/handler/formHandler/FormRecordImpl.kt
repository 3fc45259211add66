/*
 * Represents one entry of a form: it binds a form definition to a table record and holds the field
 * values the user fills in. At construction the form and table record are looked up through the
 * request executor when they are not passed in. The values are built from parcelled field records
 * or from stored field objects, and the record adds itself to its table record's formRecords list.
 * The input mode comes from the form's permissions, its platform flag, the sync state and whether
 * values were stored; save and delete check permissions before handing work to repositories
 * through the executor. As a Parcelable it writes the form and table record only as ids, and
 * CREATOR reloads them through the parcel constructor.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.FormRecordStatuses
import com.calvera.lib.formengine.model.handler.error.FormEngineError
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordInternal
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValuesImpl
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValuesInternal
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.utils.extension.readNonEmptyString
import com.calvera.lib.formengine.utils.extension.reconstructRecords
import com.calvera.lib.formengine.utils.extension.toInstance
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Default arguments are evaluated left to right, so form is loaded by formId before the
 * tableRecord default reads its presentation and table. If no table record has tableRecordId, a
 * new one is created for the form's table. The `!!` throws when no form matches formId.
 */
class FormRecordImpl(override var uniqueId: String,
                     formId: String,
                     private val customFieldResolver: FieldResolver?,
                     override val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(customFieldResolver),
                     override var isSynchronized: Boolean,
                     override var isDraft: Boolean,
                     override var lastModificationDate: Date,
                     override var creationDate: Date,
                     override var isModified: Boolean = false,
                     override val form: Form = requestExecutor.execute(FormRepository::class) { it.findFirstBy(formId)!! } as Form,
                     override var tableRecordId: String,
                     override val tableRecord: TableRecord = requestExecutor.execute(TableRecordRepositoryStorable::class,
                             (form.internal.instance as FormInternal).presentation) { repository ->
                         repository.findFirstByUniqueId(tableRecordId) ?: repository.create(tableRecordId, form.table)
                     } as TableRecord,
                     fieldRecordObjects: List<FormFieldRecordObject>? = null,
                     parcelizedFieldRecords: List<FormFieldRecordParcelable>? = null,
                     parcelizedEnvProperties: Map<String, Any>? = null,
                     hasStoredValues: Boolean = false) : FormRecordInternal {

    // Set from a stored record by the rebuild constructor; status maps UNKNOWN to ERROR and
    // NETWORK_UNREACHABLE to NOTSUBMITTED.
    override var errorType: FormRecordErrorType? = null
    // Compared with form.serverHash by needsReview; any difference, including null against a set
    // hash, marks the record for review.
    override var formHash: String? = null
    override var hasStoredValues: Boolean = hasStoredValues
    override val internal: Internal<FormRecordInternal> = Internal(this)
    // Computed once during construction from inputMode. It does not follow later changes to the
    // sync state, permissions or hasStoredValues.
    override val isReadOnly: Boolean = this.inputMode == InputMode.VIEW
    // Only the add and rebuild constructors assign ADD or EDIT. Records made through the primary or
    // parcel constructors must have this set before save() is called, because save() reads it and
    // the getter throws while it is NONE.
    override var inputModePermissions: InputMode = InputMode.NONE
        get() {
            if (field == InputMode.NONE) {
                throw Error("The inputModePermissions field was not initialized with EDIT or ADD permissions")
            }

            return field
        }

    // Assigned exactly once, in init below.
    override val values: FormRecordValues

    private var invalidValuesCount: Int

    init {
        // Parcelled records are matched back to the form's full field list. Otherwise the values
        // are built from the form and the optional stored field objects.
        this.values = if (parcelizedFieldRecords != null) {
            FormRecordValuesImpl(this.inputMode, parcelizedFieldRecords.reconstructRecords(this.formInternal.allFields, this))
        } else {
            FormRecordValuesImpl(this.formInternal, this.inputMode, fieldRecordObjects)
        }
        // Null for every constructor except the parcel one, whose default is replaced by the
        // unparcelled map.
        this.valuesInternal.envProperties = parcelizedEnvProperties
        // Counted once, at construction. status recounts from the current values when read.
        this.invalidValuesCount = (this.values.internal.instance as FormRecordValuesInternal).invalid().size
        // Each constructed instance is appended to the table record's list, whichever constructor
        // built it.
        this.tableRecord.formRecords.add(this)
    }

    // Fallback text used by the name getter whenever no usable name value is found.
    private val noNameString: String
        get() = (this.tableRecord.internal.instance as TableRecordInternal).noNameString

    // Rebuilt on every read: each field record becomes a parcelable copy whose value is serialized
    // by its own field's forStorage. writeToParcel is its only reader here.
    private val parcelableFieldRecords: List<FormFieldRecordParcelable>
        get() {
            return this.values.all
                    .map {
                        FormFieldRecordParcelable(id = it.id,
                                recordFieldHash = it.recordFieldHash,
                                serializedValue = (it.formField.internal.instance as FormFieldInternal).forStorage(it),
                                accessLevel = it.accessLevel,
                                fieldXmlInfo = it.fieldXmlInfo)
                    }
        }

    // The permission check comes first, so an unauthorized call throws before any repository work
    // starts.
    override fun delete() {
        if (!this.form.canDeleteRecords) {
            throw Error("${FormEngineError.UNAUTHORIZED.message}delete operation")
        }
        this.requestExecutor.execute(FormRecordRepository::class) { repository ->
            try {
                repository.deleteRecord(this)
            } catch (exception: Error) {
                throw exception
            }
        }
    }

    /**
     *
     * FormRecord public methods
     *
     */
    override fun fieldRecordsCleared(fieldRecord: FormFieldRecord, listCleared: List<FormFieldRecord>?): List<FormFieldRecord> {
        // Cascades clears through the form. Each field not already listed in listCleared is asked
        // whether fieldRecord, given the current values, clears it. If so, its record is cleared
        // and the method recurses from that record. For example, if A clears B and B clears C, a
        // call with A and null clears B, then the nested call from B clears C, and the result is
        // [B, C].
        val cleared = mutableListOf<FormFieldRecord>()
        this@FormRecordImpl.formInternal.allFields.forEach { otherField ->
            var isInAlreadyClearedFields = false
            if (listCleared != null) {
                // The match is on fieldXmlInfo, so a field counts as already cleared when any
                // listed record shares its xml info.
                val mapToXmlId = listCleared.map { it.fieldXmlInfo }
                val xmlField = otherField.xmlInfo
                isInAlreadyClearedFields = mapToXmlId.contains(xmlField)
            }

            if (!isInAlreadyClearedFields) {
                val internal = otherField.internal.instance as FormFieldInternal
                if (internal.isClearableBy(fieldRecord, this@FormRecordImpl.values)) {
                    val xmlInfo = otherField.xmlInfo
                    // Fields without xml info, or without a record in the current values, are
                    // skipped.
                    if (xmlInfo != null) {
                        val otherFieldRecord = this@FormRecordImpl.valuesInternal.get(xmlInfo)
                        if (otherFieldRecord != null) {
                            cleared.add(otherFieldRecord)

                            otherFieldRecord.clearValue()
                            // Passing the growing list lets the nested call skip the record just
                            // cleared; its results are appended after it.
                            cleared.addAll(this@FormRecordImpl.fieldRecordsCleared(otherFieldRecord, cleared))
                        }
                    }
                }
            }
        }

        return cleared
    }

    // Whether the record already exists decides which permission applies. An existing record in
    // EDIT mode needs canEditRecords, and a new one in ADD mode needs canAddRecords. Reading
    // inputModePermissions throws while it is still NONE. Any stored error type is reset to null.
    override fun save(serverId: Int?) {
        this.requestExecutor.execute(FormRecordRepositoryStorable::class, this.formInternal.presentation) { repository ->
            try {
                if (repository.find(form = this.form, recordId = this.uniqueId) != null) {
                    if (this.inputModePermissions == InputMode.EDIT && !this.form.canEditRecords) {
                        throw Error("${FormEngineError.UNAUTHORIZED.message}edit operation")
                    }

                    repository.save(record = this, serverId = serverId, errorType = null)
                } else {
                    if (this.inputModePermissions == InputMode.ADD && !this.form.canAddRecords) {
                        throw Error("${FormEngineError.UNAUTHORIZED.message}save operation")
                    }
                    repository.save(record = this, serverId = serverId, errorType = null)
                }
            } catch (exception: Error) {
                throw exception
            }
        }
    }

    // Same checks as the other save, but the server id comes from the table record and the given
    // error type is stored with the record.
    override fun save(error: FormRecordErrorType) {
        this.requestExecutor.execute(FormRecordRepositoryStorable::class, this.formInternal.presentation) { repository ->
            try {
                if (repository.find(form = this.form, recordId = this.uniqueId) != null) {
                    if (this.inputModePermissions == InputMode.EDIT && !this.form.canEditRecords) {
                        throw Error("${FormEngineError.UNAUTHORIZED.message}edit operation")
                    }

                    repository.save(record = this, serverId = this.tableRecord.serverId, errorType = error)
                } else {
                    if (this.inputModePermissions == InputMode.ADD && !this.form.canAddRecords) {
                        throw Error("${FormEngineError.UNAUTHORIZED.message}save operation")
                    }
                    repository.save(record = this, serverId = this.tableRecord.serverId, errorType = error)
                }
            } catch (exception: Error) {
                throw exception
            }
        }
    }

    /**
     *
     * FormRecordInternal
     *
     */

    override val formInternal: FormInternal
        get() = this.form.internal.instance as FormInternal

    // Platform forms decide by sync state: with no server id on the table record, ADD needs
    // canAddRecords; otherwise EDIT needs canEditRecords. If that permission is missing, the
    // result falls back to VIEW when viewing is allowed, else NONE. For example, an unsynced
    // record with add denied but view allowed is VIEW.
    override val inputMode: InputMode
        get() {
            return when (this.formInternal.isPlatform) {
                true -> {
                    val isSynchronized = this.tableRecord.serverId != null
                    if (!isSynchronized) {
                        if (this.formInternal.canAddRecords) InputMode.ADD
                        else if (this.formInternal.canViewRecords) InputMode.VIEW
                        else InputMode.NONE
                    } else {
                        if (this.formInternal.canEditRecords) InputMode.EDIT
                        else if (this.formInternal.canViewRecords) InputMode.VIEW
                        else InputMode.NONE
                    }
                }
                false -> {
                    // Non-platform forms open in ADD only for a transactional presentation with no
                    // stored values; every other case is EDIT.
                    if (this.formInternal.presentation == Presentation.TRANSACTIONAL && !this.hasStoredValues) InputMode.ADD
                    else InputMode.EDIT
                }
            }
        }

    // The name comes from the first source found: the table record's name, then the first visible
    // field named title, then name (both compared in lowercase with Locale.US), then the first
    // visible simple text or text area field. A found source with an empty or non-string value
    // stops the search. For example, an empty title next to a name of "Pump 3" still yields
    // noNameString.
    override val name: String
        get() {
            val nameFromTableRecordObject = this.tableRecord.name

            if (nameFromTableRecordObject != null) {
                if (nameFromTableRecordObject.nameValue.isNullOrEmpty()) {
                    return this.noNameString
                }
                return nameFromTableRecordObject.nameValue!!
            }

            val titleField = this.valuesInternal.first { it.formField.name?.lowercase(Locale.US) == TITLE_FIELD && it.accessLevel != FormFieldAccessLevel.HIDDEN }
            if (titleField != null) {
                val nameValue = titleField.value as? String
                return if (nameValue.isNullOrEmpty()) this.noNameString else nameValue
            }

            val nameField = this.valuesInternal.first { it.formField.name?.lowercase(Locale.US) == NAME_FIELD  && it.accessLevel != FormFieldAccessLevel.HIDDEN }
            if (nameField != null) {
                val nameValue = nameField.value as? String
                return if (nameValue.isNullOrEmpty()) this.noNameString else nameValue
            }

            val firstTextField = this.valuesInternal.first { (it.formField is FormSimpleTextField || it.formField is FormTextAreaField) && it.accessLevel != FormFieldAccessLevel.HIDDEN }
            if (firstTextField != null) {
                val nameValue = firstTextField.value as? String
                return if (nameValue.isNullOrEmpty()) this.noNameString else nameValue
            }

            return this.noNameString
        }

    // True when any value needs review, or when the stored form hash differs from the form's
    // current server hash.
    override val needsReview: Boolean
        get() = values.needsReview().isNotEmpty() || this.form.serverHash != this.formHash

    // The first matching case wins. A synchronized record is VALID even when values are invalid,
    // and an invalid unsynchronized draft is INVALID, not DRAFT. The invalid count is taken fresh
    // from the values on every read.
    override val status: FormRecordStatuses
        get() = when {
            this.isSynchronized -> FormRecordStatuses.VALID
            this.valuesInternal.invalid().size > 0 -> FormRecordStatuses.INVALID
            this.needsReview -> FormRecordStatuses.NEEDSREVIEW
            this.isDraft -> FormRecordStatuses.DRAFT
            this.errorType == FormRecordErrorType.UNKNOWN -> FormRecordStatuses.ERROR
            this.errorType == FormRecordErrorType.NETWORK_UNREACHABLE -> FormRecordStatuses.NOTSUBMITTED
            else -> FormRecordStatuses.NOTSYNCHRONIZED
        }

    override val valuesInternal: FormRecordValuesInternal
        get() = this.values.internal.instance as FormRecordValuesInternal

    override fun describeContents(): Int = 0

    // Writes fields in the exact order the parcel constructor reads them, so both must change
    // together. The form and table record travel only as ids and are reloaded when the record is
    // unparcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.uniqueId)
        parcel.writeString(this.form.uniqueId)
        // The resolver is stored as its class name, or an empty string when absent; the reader
        // turns non-empty names back into instances.
        parcel.writeString(this.customFieldResolver?.let { it::class.qualifiedName } ?: "")
        parcel.writeByte(if (this.isSynchronized) 0x1 else 0x0)
        parcel.writeByte(if (this.isDraft) 0x1 else 0x0)
        parcel.writeString(this.tableRecord.uniqueId)
        parcel.writeSerializable(this.lastModificationDate)
        parcel.writeSerializable(this.creationDate)
        parcel.writeByte(if (this.isModified) 0x1 else 0x0)
        parcel.writeList(this.parcelableFieldRecords)
        // The parcel constructor reads this back into a LinkedHashMap.
        parcel.writeMap(this.valuesInternal.envProperties)
    }

    // region Constructors

    constructor(uniqueId: String,
                formId: String,
                customFieldResolver: FieldResolver?,
                isSynchronized: Boolean,
                isDraft: Boolean,
                tableRecordId: String,
                lastModificationDate: Date,
                creationDate: Date,
                isModified: Boolean,
                parcelizedFieldRecords: List<FormFieldRecordParcelable>,
                parcelizedEnvProperties: Map<String, Any>?) : this(uniqueId = uniqueId,
            formId = formId,
            customFieldResolver = customFieldResolver,
            requestExecutor = RepositoryRequestExecutorImpl(customFieldResolver),
            isSynchronized = isSynchronized,
            isDraft = isDraft,
            tableRecordId = tableRecordId,
            lastModificationDate = lastModificationDate,
            creationDate = creationDate,
            isModified = isModified,
            parcelizedFieldRecords = parcelizedFieldRecords,
            parcelizedEnvProperties = parcelizedEnvProperties)

    /**
     * Creates a new record of the given table record, without stored values.
     */
    constructor(uniqueId: String,
                tableRecord: TableRecord,
                form: Form,
                isDraft: Boolean = false,
                fieldResolver: FieldResolver? = null,
                requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(fieldResolver)) : this(uniqueId = uniqueId,
            formId = form.uniqueId,
            customFieldResolver = fieldResolver,
            requestExecutor = requestExecutor,
            isSynchronized = false,
            isDraft = isDraft,
            tableRecordId = tableRecord.uniqueId,
            lastModificationDate = Date(),
            creationDate = Date(),
            form = form,
            tableRecord = tableRecord) {
        // The values were already built with hasStoredValues false from the primary constructor's
        // default.
        this.hasStoredValues = false
        // ADD makes save() check canAddRecords for a record not yet stored.
        this.inputModePermissions = InputMode.ADD
    }

    // Missing strings are read as empty ids, and the Date casts throw if the parcel holds
    // something else. Because form and tableRecord use the primary defaults, they are looked up
    // again, and a table record id that is not found creates a new table record.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(uniqueId = parcel.readString()?.let { it } ?: "",
            formId = parcel.readString()?.let { it } ?: "",
            customFieldResolver = parcel.readNonEmptyString()?.let { instanceName ->
                instanceName.toInstance<FieldResolver>()
            },
            isSynchronized = parcel.readByte().toInt() != 0x0,
            isDraft = parcel.readByte().toInt() != 0x0,
            tableRecordId = parcel.readString()?.let { it } ?: "",
            lastModificationDate = parcel.readSerializable() as Date,
            creationDate = parcel.readSerializable() as Date,
            isModified = parcel.readByte() != 0x0.toByte(),
            parcelizedFieldRecords = ArrayList<FormFieldRecordParcelable>().apply {
                // Reads the list written from parcelableFieldRecords, using that class's loader.
                parcel.readList(this, FormFieldRecordParcelable::class.java.classLoader)
            },
            parcelizedEnvProperties = LinkedHashMap<String, Any>().apply {
                // Filled in place, so envProperties is a map after unparcelling, possibly empty,
                // rather than null.
                parcel.readMap(this, Any::class.java.classLoader)
            })

    /**
     * Rebuilds a record from a [FormRecordObject]; its values count as stored values.
     */
    constructor(formRecordObject: FormRecordObject,
                form: Form,
                tableRecord: TableRecord,
                customFieldResolver: FieldResolver? = null,
                requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(customFieldResolver)) : this(uniqueId =  formRecordObject.uniqueId ?: UUID.randomUUID().toString(),
            formId = form.uniqueId,
            customFieldResolver = customFieldResolver,
            requestExecutor = requestExecutor,
            isSynchronized = formRecordObject.isSynchronized,
            isDraft = formRecordObject.isDraft,
            tableRecordId = tableRecord.uniqueId,
            lastModificationDate = formRecordObject.lastModificationDate ?: Date(),
            creationDate = formRecordObject.creationDate ?: Date(),
            fieldRecordObjects = formRecordObject.fieldsRecords?.filterNotNull(),
            form = form,
            tableRecord = tableRecord,
            // Counts as stored before the values are built, so a transactional non-platform form
            // opens in EDIT rather than ADD.
            hasStoredValues = true) {
        // Keeps the hash stored with the record, so needsReview can compare it with the form's
        // current server hash.
        this.formHash = formRecordObject.formHash
        this.errorType = formRecordObject.errorType
        // EDIT makes save() check canEditRecords when the record already exists.
        this.inputModePermissions = InputMode.EDIT
    }

    // endregion

    // region Companion
    companion object CREATOR : Parcelable.Creator<FormRecordImpl> {
        /**
         * All unparcelling goes through the parcel constructor, which repeats the repository
         * lookups.
         */
        override fun createFromParcel(parcel: Parcel): FormRecordImpl {
            return FormRecordImpl(parcel)
        }

        override fun newArray(size: Int): Array<FormRecordImpl?> {
            return arrayOfNulls(size)
        }

        /**
         * Named after the FormRecord type rather than this class.
         */
        val TAG: kotlin.String = FormRecord::class.java.simpleName

        /**
         * Already lowercase, so they can be compared directly with field names lowercased with
         * Locale.US in the name getter.
         */
        private const val NAME_FIELD = "name"
        private const val TITLE_FIELD = "title"
    }
    // endregion
}
