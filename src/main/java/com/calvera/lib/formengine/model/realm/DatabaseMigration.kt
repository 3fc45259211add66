/*
 * Upgrades the form engine's Realm database schema and stored data from an earlier version to the
 * current layout when Realm opens an older file. migrate walks one currentVersion counter through
 * a chain of if-blocks, one per version step. Each block changes the DynamicRealm schema, may
 * rewrite every row of a class through transform, and then increments the counter so the next
 * block runs in the same call. The steps must run in ascending order because later ones rely on
 * classes and fields that earlier ones create, such as TableMetadataObject before
 * TableRecordObject. Most schema changes check hasField or contains first, so a step tolerates a
 * schema that already has its change.
 */
package com.calvera.lib.formengine.model.realm

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.factory.fields.BooleanValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.gson.GsonUtils
import com.calvera.lib.formengine.utils.json.JsonUtils
import com.google.gson.Gson
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date
import java.util.UUID

/**
 * Holds no state of its own; all migration state lives in locals of migrate.
 */
class DatabaseMigration : RealmMigration {
    /**
     * Version bounds read by migrate: OLD_SCHEMA_VERSION decides when to restart from zero, and
     * the other two bound the range of stored versions whose table record names are cleared in
     * step 18.
     */
    private companion object{
        const val TABLE_RECORD_SCHEMA_VERSION = 15L
        const val OLD_SCHEMA_VERSION = 12L
        const val RECORD_NAME_FIXED_SCHEMA_VERSION = 17L
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Boolean::class.java is the primitive boolean class, so fields added with it are required
        // unless setNullable follows, as in steps 9 and 17.
        val booleanTypeClass = Boolean::class.java
        // Step N below means the block that runs when this counter equals N; starting at the
        // stored version skips every step at or below it.
        var currentVersion: Long = oldVersion
        val schema = realm.schema

        // True only when the stored version lies in 15..17 inclusive; for example, oldVersion 16
        // gives true and oldVersion 18 gives false. It is fixed before currentVersion changes and
        // is read only by step 18.
        val expectedPresentationType = if(TABLE_RECORD_SCHEMA_VERSION <= oldVersion && oldVersion <= RECORD_NAME_FIXED_SCHEMA_VERSION) true else false
        // Checked against the schema as found, before any step runs, because step 11 is the step
        // that creates this class.
        val hasAutocompleteDataObject = schema.contains("FormAutocompleteLinkDataObject")
        // Old schemas without the autocomplete link table are migrated from the start
        if(oldVersion<=OLD_SCHEMA_VERSION && !hasAutocompleteDataObject) {
            // Example: oldVersion 10 without the autocomplete class restarts at 0 and replays
            // steps 1 through 19; oldVersion 12 with the class present resumes at step 12;
            // oldVersion 13 never resets.
            currentVersion = 0L
        }
        if (currentVersion == 0L) {
            // Step 0 changes nothing; it only moves the counter to 1.
            currentVersion++
        }
        if (currentVersion == 1L) {
            // The ?.let skips a step's work when the class is absent from the schema, yet the
            // counter still advances.
            schema["FormFieldObject"]?.let {
                if (!it.hasField("isLocal")) {
                    // Added without a transform, so existing rows keep the value Realm gives a new
                    // boolean column.
                    it.addField("isLocal", booleanTypeClass)
                }
            }

            currentVersion++
        }
        if (currentVersion == 2L) {
            schema["FormRecordObject"]?.let {

                // One Date is taken before both transforms, so every existing record gets the same
                // instant, the migration time, as both its creation and its last modification
                // date.
                val dateRef = Date()

                // Add date fields and initialize it
                if (!it.hasField("creationDate")) {
                    it.addField("creationDate", Date::class.java).transform {
                        it.set("creationDate", dateRef)
                    }
                }
                if (!it.hasField("lastModificationDate")) {
                    it.addField("lastModificationDate", Date::class.java).transform {
                        it.set("lastModificationDate", dateRef)
                    }
                }
            }

            currentVersion++
        }
        if (currentVersion == 3L) {
            schema["FormFieldObject"]?.let {
                // Add new fields and initialize it
                if (!it.hasField("visibilityListRead")) {
                    // Existing fields get true for all six visibility flags, unlike isLocal in
                    // step 1, which gets no transform.
                    it.addField("visibilityListRead", booleanTypeClass).transform {
                        it.set("visibilityListRead", true)
                    }
                }
                if (!it.hasField("visibilityZoomRead")) {
                    it.addField("visibilityZoomRead", booleanTypeClass).transform {
                        it.set("visibilityZoomRead", true)
                    }
                }
                if (!it.hasField("visibilityAddRead")) {
                    it.addField("visibilityAddRead", booleanTypeClass).transform {
                        it.set("visibilityAddRead", true)
                    }
                }
                if (!it.hasField("visibilityAddWrite")) {
                    it.addField("visibilityAddWrite", booleanTypeClass).transform {
                        it.set("visibilityAddWrite", true)
                    }
                }
                if (!it.hasField("visibilityEditRead")) {
                    it.addField("visibilityEditRead", booleanTypeClass).transform {
                        it.set("visibilityEditRead", true)
                    }
                }
                if (!it.hasField("visibilityEditWrite")) {
                    it.addField("visibilityEditWrite", booleanTypeClass).transform {
                        it.set("visibilityEditWrite", true)
                    }
                }
            }

            currentVersion++
        }
        if (currentVersion == 4L) {

            // The field set class has to exist before FormFieldObject can declare a list of it, so
            // it is created first.
            if (!schema.contains("FormFieldSetObject")) {
                schema.create("FormFieldSetObject").apply {
                    addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("xmlInfo", String::class.java)
                    addField("clearIfUnset", booleanTypeClass)
                    addRealmListField("zoom", Integer::class.java)
                    addRealmListField("edit", Integer::class.java)
                    addRealmListField("readOnly", Integer::class.java)
                }
            }
            schema["FormFieldObject"]?.let {
                if (!it.hasField("fieldSets")) {
                    schema["FormFieldSetObject"]?.let {formFieldSetObject ->
                        it.addRealmListField("fieldSets", formFieldSetObject)
                    }
                }
            }
            currentVersion++
        }
        if (currentVersion == 5L) {
            schema["FormObject"]?.let {
                if (it.hasField("clientIdentifier")) {
                    // Renaming keeps the stored values; step 13 later copies this column to
                    // TableMetadataObject and removes it from FormObject.
                    it.renameField("clientIdentifier", "uniqueId")
                }
            }

            schema["FormRecordObject"]?.let {
                if (!it.hasField("isDraft")) {
                    it.addField("isDraft", booleanTypeClass)
                }
            }

            schema["FormFieldSetObject"]?.let {
                // Makes xmlInfo required after step 4 created it as a String field, which Realm
                // makes nullable by default.
                if (it.hasField("xmlInfo") && it.isNullable("xmlInfo")) {
                    it.setNullable("xmlInfo", false)
                }
            }
            currentVersion++
        }
        if (currentVersion == 6L) {
            schema["FormFieldObject"]?.let {
                if (!it.hasField("localProperties")) {
                    it.addField("localProperties", String::class.java)
                }
            }

            currentVersion++
        }
        if (currentVersion == 7L) {
            schema["FormFieldObject"]?.let {
                if (it.hasField("properties")) {
                    // Rewrites the properties JSON of every field from the old flat key names into
                    // the FormBuilderFieldPropertiesItem layout.
                    it.transform {

                        // Gson reads JSON numbers in an untyped Map as Double, so the numeric keys
                        // below are cast to Double and truncated with toInt; for example,
                        // maxTextSize 255.0 becomes sizeMax 255 and 2.9 would become 2. A key
                        // holding a value of another type makes its cast throw and fails the
                        // migration.
                        val oldPropertiesMap = GsonUtils.formEngineGson().fromJson(it.getString("properties"), Map::class.java) as Map<String, Any?>

                        // The same minNumber and maxNumber values feed both the integer and the
                        // float bounds. choiceListValues keeps the list only if every element is a
                        // String, so ["a","b"] and an empty list are kept, while ["a",2] becomes
                        // null.
                        val newProperties = FormBuilderFieldPropertiesItem(
                            placeholder = oldPropertiesMap["placeholder"] as String?,
                            dataId = oldPropertiesMap["linkFieldDataId"] as String?,
                            sizeMax = (oldPropertiesMap["maxTextSize"] as Double?)?.toInt(),
                            multilink = oldPropertiesMap["isMultilink"] as Boolean?,
                            autocomplete = oldPropertiesMap["isAutocomplete"] as Boolean?,
                            choiceListValues = (oldPropertiesMap["choiceListData"]as? List<Any?>)?.takeIf { it.all {element -> element is String } } as List<String>?,
                            choiceListEmptyValueSelectable = oldPropertiesMap["emptyValueSelectable"] as Boolean?,
                            dateFormat = (oldPropertiesMap["dateFormat"] as Double?)?.toInt(),
                            isDateTimezoneIndependent = oldPropertiesMap["isDateTimezoneIndependent"] as Boolean?,
                            minIntValue = (oldPropertiesMap["minNumber"] as Double?)?.toInt(),
                            maxIntValue = (oldPropertiesMap["maxNumber"] as Double?)?.toInt(),
                            minFloatValue = oldPropertiesMap["minNumber"] as Double?,
                            maxFloatValue = oldPropertiesMap["maxNumber"] as Double?,
                        )

                        // When serialization yields null, the row keeps its old properties string.
                        JsonUtils.objectToStringJson(newProperties)?.also { propertiesJson ->
                            it.set("properties", propertiesJson)
                        }
                    }
                }
            }

            currentVersion++
        }
        if(currentVersion == 8L) {
            schema["FormSectionObject"]?.let {
                if(!it.hasField("form")) {

                    // The link is added only when FormObject exists; existing sections start with
                    // no linked form.
                    schema["FormObject"]?.let { formObject ->
                        it.addRealmObjectField("form", formObject);
                    }
                }
            }

            currentVersion++
        }
        if(currentVersion == 9L) {
            schema["FormFieldObject"]?.let {
                if(!it.hasField("expression")) {
                    it.addField("expression", String::class.java)
                }
            }

            schema["FormObject"]?.let {
                if(!it.hasField("presentationType")) {
                    // Integer.TYPE is the primitive int, which Realm makes required, so
                    // setNullable(true) follows to allow null.
                    it.addField("presentationType", Integer.TYPE)
                    it.setNullable("presentationType", true)
                }
            }

            schema["FormFieldRecordObject"]?.let {
                if(!it.hasField("isValueValid")) {
                    // Same pattern as presentationType: a primitive field made nullable right
                    // after creation.
                    it.addField("isValueValid", booleanTypeClass)
                    it.setNullable("isValueValid", true)
                }
            }

            schema["FormStepObject"]?.let {
                if(!it.hasField("autoMoveToNextStep")) {
                    it.addField("autoMoveToNextStep", booleanTypeClass)
                }
            }
            currentVersion++
        }

        if(currentVersion == 10L) {

            schema["FormRecordObject"]?.let {
                if(!it.hasField("formHash")) {
                    it.addField("formHash", String::class.java)
                }
                if(!it.hasField("errorValueType")) {
                    it.addField("errorValueType", Integer.TYPE)
                    it.setNullable("errorValueType", true)
                }
            }
            currentVersion++
        }

        if(currentVersion == 11L) {
            // The whole step, data rewrites included, runs only while the autocomplete class is
            // absent, so a schema that already has it just advances. With the reset at the top, a
            // schema at version 12 or lower that lacks the class always reaches this rewrite.
            if(!schema.contains("FormAutocompleteLinkDataObject")) {
                schema.create("FormAutocompleteLinkDataObject").apply {
                    addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("tableXmlInfo", String::class.java)
                    addField("recordId", Integer.TYPE)
                    setNullable("recordId", true)
                    addField("recordName", String::class.java)
                    addField("timestamp", Date::class.java)
                }
                schema["FormRecordObject"]?.let {
                    if(it.hasField("formHash") && it.hasField("form")) {
                           it.transform {
                               // Copies the linked form's serverHash into each record; records
                               // with no form or a null hash keep their formHash.
                               it.getObject("form")?.getString("serverHash")?.let {formHash ->
                                   it.set("formHash", formHash)
                               }
                           }
                    }
                }

                schema["FormFieldRecordObject"]?.let {
                    if(it.hasField("formField") && it.hasField("value")) {
                        it.transform {
                            // The stored value is rewritten according to the linked field's type;
                            // a missing field gives a null type, which matches no branch and
                            // leaves the value as it is.
                            val formField = it.getObject("formField")
                            val value = it.getString("value")

                            val valueType = formField?.getInt("type")

                            val newValue: String? = when(valueType) {
                                FormFieldType.BOOLEAN.value -> {
                                    // String.toBoolean is true only for "true" in any letter case,
                                    // so "TRUE" maps to BooleanValue.TRUE and "yes" or "1" map to
                                    // BooleanValue.FALSE. The stored text becomes the rawValue of
                                    // that constant.
                                    value?.toBoolean()?.let { booleanValue ->
                                        val booleanValue = if(booleanValue) {
                                            BooleanValue.TRUE.rawValue.toString()
                                        } else {
                                            BooleanValue.FALSE.rawValue.toString()
                                        }
                                        booleanValue
                                    }
                                }
                                FormFieldType.CHOICELIST.value -> {
                                    // A single old choice, stored as a JSON object with id and
                                    // value, is re-serialized as one ChoiceRecordItem built from
                                    // those two fields.
                                    value?.let { choiceListValue ->
                                        Gson().fromJson(choiceListValue, OldChoiceRecordItem::class.java)?.let { oldSelectedChoiceRecordItem ->
                                            JsonUtils.objectToStringJson(ChoiceRecordItem(oldSelectedChoiceRecordItem.id, oldSelectedChoiceRecordItem.value))
                                        }
                                    }
                                }
                                FormFieldType.AUTOCOMPLETE.value, FormFieldType.LINK.value -> {
                                    value?.let { linkValue ->
                                        val oldLinkRecordItems = Gson().fromJson(linkValue, Array<OldChoiceRecordItem>::class.java) ?: return@let null
                                        val newLinkRecordItems = oldLinkRecordItems.toList().map { ChoiceRecordItem(index = it.id, value = it.value) }
                                        JsonUtils.objectToStringJson(newLinkRecordItems)
                                    }
                                }
                                else -> null
                            }

                            // Only a non-null conversion overwrites the stored value.
                            newValue?.let {newValue ->
                                it.set("value", newValue)
                            }

                        }

                    }
                }
            }
            currentVersion++
        }
        if(currentVersion == 12L) {
            schema["FormLinkFieldDataObject"]?.let {
                if(!it.hasField("dataRef")) {
                    it.addField("dataRef", String::class.java)
                }
                if(!it.hasField("metadataRef")) {
                    it.addField("metadataRef", String::class.java)
                }
            }
            currentVersion++
        }
        if(currentVersion == 13L) {
            if(!schema.contains("TableMetadataObject")) {
                // Each form's table-level attributes move into a new TableMetadataObject that
                // FormObject links to.
                val tableMetadataSchema = schema.create("TableMetadataObject").apply {
                    addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("uniqueId", String::class.java)
                    addField("serverId", String::class.java)
                    addField("xmlPath", String::class.java)
                    addField("name", String::class.java)
                    addField("fieldsBlob", String::class.java)
                    addField("key1Blob", String::class.java)
                    addField("key2Blob", String::class.java)
                    addField("recordNameTemplate", String::class.java)
                    addField("sort1", String::class.java)
                    addField("sort2", String::class.java)
                    addField("sort1Order", Integer.TYPE).setNullable("sort1Order", true)
                    addField("sort2Order", Integer.TYPE).setNullable("sort2Order", true)
                    addField("fullSync", booleanTypeClass)
                    addField("metadataRef", String::class.java)
                    addField("dataRef", String::class.java)
                    addField("deltaLink", String::class.java)
                }
                schema["FormObject"]?.let { formObject ->
                    if(!formObject.hasField("tableMetadata")) {
                        formObject.addRealmObjectField("tableMetadata", tableMetadataSchema)
                    }
                    formObject.transform {formRecord ->
                        val tableMetadata = realm.createObject("TableMetadataObject", UUID.randomUUID().toString())
                        if(formObject.hasField("uniqueId")) tableMetadata.set("uniqueId", formRecord.getString("uniqueId"))
                        if(formObject.hasField("serverId")) tableMetadata.set("serverId", formRecord.getString("serverId"))
                        if(formObject.hasField("xmlPath")) tableMetadata.set("xmlPath", formRecord.getString("xmlPath"))
                        if(formObject.hasField("name")) tableMetadata.set("name", formRecord.getString("name"))
                        if(formObject.hasField("tableMetadata")) formRecord.setObject("tableMetadata", tableMetadata)
                    }

                    // The columns are removed only after the transform has copied them; removing
                    // them first would lose the values.
                    if(formObject.hasField("uniqueId")) formObject.removeField("uniqueId")
                    if(formObject.hasField("serverId")) formObject.removeField("serverId")
                    if(formObject.hasField("xmlPath")) formObject.removeField("xmlPath")
                    if(formObject.hasField("name")) formObject.removeField("name")
                }
            }
            // This step advances whether or not TableMetadataObject was created here.
            currentVersion++
        }
        if(currentVersion == 14L) {
            if(!schema.contains("TableRecordObject")) {
                schema.create("TableRecordObject").apply {
                    addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    addField("uniqueId", String::class.java)
                    // Requires TableMetadataObject in the schema; the !! throws and ends the
                    // migration with an exception if the class is absent.
                    val tableMetadataSchema = schema.get("TableMetadataObject")!!
                    addRealmObjectField("tableMetadata", tableMetadataSchema)
                    addField("serverId", Integer.TYPE).setNullable("serverId", true)
                    addField("key1", String::class.java)
                    addField("key2", String::class.java)
                    addField("name", String::class.java)
                    addField("sort1", String::class.java)
                    addField("sort2", String::class.java)
                    addField("blob", String::class.java)
                    // addField returns the schema it was called on, so tableRecordObject is the
                    // TableRecordObject schema itself, which serves as the link target below.
                    val tableRecordObject = addField("isDeprecated", booleanTypeClass)
                    schema["FormRecordObject"]?.let { recordObject ->
                        if(!recordObject.hasField("tableRecord")) {
                            recordObject.addRealmObjectField("tableRecord", tableRecordObject);
                        }
                        // Every record gets its own new TableRecordObject. Its uniqueId comes from
                        // the record's id, its tableMetadata from the metadata its form gained in
                        // step 13, and its serverId from the record before that column is dropped.
                        recordObject.transform{
                            val tableRecord = realm.createObject("TableRecordObject", UUID.randomUUID().toString())
                            if(recordObject.hasField("id")) tableRecord.setString("uniqueId", it.getString("id"))
                            it.getObject("form")?.let { formObject ->
                                formObject.getObject("tableMetadata")?.let { tableMetadata ->
                                    tableRecord.setObject("tableMetadata", tableMetadata);
                                }
                            }
                            if(recordObject.hasField("serverId")) tableRecord.set("serverId", it.getInt("serverId"))
                            if(recordObject.hasField("tableRecord")) it.setObject("tableRecord", tableRecord);
                        }

                        // Dropped after the transform so that the copy above reads the old values
                        // first.
                        recordObject.removeField("serverId")
                    }
                }
            }
            currentVersion++
        }

        if(currentVersion == 15L) {
            schema["FormObject"]?.let {
                if(!it.hasField("canViewRecords")) {
                    // Existing forms default to allowing all four record operations.
                    it.addField("canViewRecords", booleanTypeClass).transform { formObject ->
                        formObject.set("canViewRecords", true)
                    }
                }

                if(!it.hasField("canAddRecords")) {
                    it.addField("canAddRecords", booleanTypeClass).transform { formObject ->
                        formObject.set("canAddRecords", true)
                    }
                }

                if(!it.hasField("canEditRecords")) {
                    it.addField("canEditRecords", booleanTypeClass).transform { formObject ->
                        formObject.set("canEditRecords", true)
                    }
                }

                if(!it.hasField("canDeleteRecords")) {
                    it.addField("canDeleteRecords", booleanTypeClass).transform { formObject ->
                        formObject.set("canDeleteRecords", true)
                    }
                }


            }

            currentVersion++
        }

        if(currentVersion == 16L) {
            schema["FormFieldObject"]?.let {formFieldObject ->
                if(formFieldObject.hasField("visibilityZoomRead")) {
                    // Zoom visibility is dropped from both fields and field sets in this step,
                    // while list visibility keeps its values under the new name.
                    formFieldObject.removeField("visibilityZoomRead")
                }

                if(formFieldObject.hasField("visibilityListRead")) {
                    formFieldObject.renameField("visibilityListRead", "visibilityViewRead")
                }

            }

            schema["FormFieldSetObject"]?.let {formFieldSetObject ->
                if(formFieldSetObject.hasField("zoom")) {
                    formFieldSetObject.removeField("zoom")
                }
            }

            schema["FormObject"]?.let {formObject ->
                formObject.transform {
                    // serverHash is cleared on every form, whatever its current value.
                    it.setString("serverHash", null)
                }
            }

            schema["TableRecordObject"]?.let {tableRecordObject ->
                tableRecordObject.transform {
                    // A serverId of 0 becomes null; other values are left alone.
                    if(tableRecordObject.hasField("serverId") && it.getInt("serverId") == 0) it.setNull("serverId")
                }
            }

            currentVersion++
        }


        if(currentVersion == 17L) {

            schema["FormFieldObject"]?.let {formFieldObject ->
                if(!formFieldObject.hasField("requiredForEdition")) {
                    // Made nullable right after creation, like isValueValid in step 9.
                    formFieldObject.addField("requiredForEdition", booleanTypeClass)
                    formFieldObject.setNullable("requiredForEdition", true)
                }

            }
            schema["FormRecordObject"]?.let {
                if(!it.hasField("uniqueId")) {
                    it.addField("uniqueId", String::class.java)
                    // Copies the uniqueId of the record's TableRecordObject from step 14; records
                    // without one keep a null uniqueId.
                    it.transform { recordObject ->
                        recordObject.getObject("tableRecord")?.getString("uniqueId")?.let { uniqueId ->
                            recordObject.setString("uniqueId", uniqueId)
                        }
                    }
                }
            }


            currentVersion++
        }
        if(currentVersion == 18L){
            // Every table record name is cleared, but only for files whose stored version was 15
            // through 17.
            if(expectedPresentationType)
            {
                schema["TableRecordObject"]?.let { tableRecordObject ->
                    tableRecordObject.transform {
                        if(tableRecordObject.hasField("name")) {
                            it.setNull("name")
                        }
                    }
                }

            }

            schema["FormObject"]?.let {
                // FormObject gets a uniqueId column again after step 13 removed it, and the column
                // is filled from the linked TableMetadataObject; a form without metadata gets
                // null. serverHash is cleared once more on every form.
                if(!it.hasField("uniqueId")) {
                    it.addField("uniqueId", String::class.java)
                }

                it.transform {
                    it.setNull("serverHash")
                    it.setString("uniqueId", it.getObject("tableMetadata")?.getString("uniqueId"))
                }
            }
            currentVersion++
        }
        if(currentVersion == 19L) {
            // The last step; it does not advance the counter because no later step reads it.
            schema["FormStepObject"]?.let { formStepObject ->
                if(!formStepObject.hasField("isInline")) {
                    formStepObject.addField("isInline", booleanTypeClass)
                }
            }
        }
    }

    /**
     * Every instance hashes alike and equals any other DatabaseMigration, so configurations holding
     * different instances of this migration compare equal.
     */
    override fun hashCode(): Int {
        return DatabaseMigration::class.java.hashCode()
    }

    /**
     * Matches the class-wide hashCode above, so equal objects always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is DatabaseMigration
    }

    /**
     * Shape of choice and link items in the old stored format, which Gson reads in step 11 from
     * JSON objects with id and value keys.
     */
    data class OldChoiceRecordItem(
        val id: Int,
        val value: String
    )
}
