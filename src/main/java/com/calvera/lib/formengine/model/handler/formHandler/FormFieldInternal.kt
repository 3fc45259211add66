package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.factory.field.FormFieldSet
import com.calvera.lib.formengine.model.form.FormFieldVisibility
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues

/**
 * Field contract used inside the engine: value conversions for import, storage, display,
 * autocomplete and the NABsic engine, plus access and clearing rules.
 */
interface FormFieldInternal: FormField {

    /**
     * Null when no expression is defined for the field.
     */
    val expression: Map<String, Any?>?

    var fieldSets: List<FormFieldSet>?

    fun defaultValue(accessLevel: FormFieldAccessLevel): Any?

    fun fromImport(value: Any?): Any?

    fun verify(value: Any?, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any? = null): Boolean

    /**
     * Formate une valeur pour l'envoie.
     *
     * @param record record
     */
    fun forSending(record: FormFieldRecord): Any?

    /**
     * Formate une valeur pour l'enregistrement dans la base de données.
     *
     * @param record record
     * @return record formaté
     */
    fun forStorage(record: FormFieldRecord): String?

    /**
     * Formate l'affichage ou non d'un record
     * @param record record
     * @return record formaté pour l'affichage
     */
    fun forDisplay(record: FormFieldRecord): String?

    /**
     * Formate un record pour l'envoie à l'autocomplete
     * @param record record
     * @return record formaté pour l'autocomplete
     */
    fun forAutocomplete(record: FormFieldRecord): String?

    /**
     * Formate une valeur pour le moteur NABsic.
     *
     * @param record record
     * @return record formaté pour le moteur NABsic
     */
    fun forNabsicEngine(record: FormFieldRecord): Any?

    /**
     * Formate une valeur du moteur NABsic.
     *
     * @param value valeur entrante
     * @param currentFieldRecordValue valeur actuelle du field
     * @return record formaté
     */
    fun fromNabsicEngine(value: Any?, currentFieldRecordValue: Any? = null): Any?

    /**
     * Permet de convertir un record depuis un string (format BDD) vers
     * la valeur correspondante (format interne, affichage...)
     *
     * @param serializedRecord chaine serializé correspondant à la valeur
     * @return valeur deserialisée
     */
    fun fromStorage(serializedRecord: String): Any?

    /**
     * Permet de récupérer le hash du formfield
     */
    val hash: String?

    /**
     * Permet de récupérer l'id d'un field
     *
     * @return id du field
     */
    val id: String?

    /**
     * Permet de récupérer la visibilité d'un field
     *
     * @return visibilité du field
     */
    val visibility: FormFieldVisibility?

    /**
     * Permet de vérifier si la field est local ou pas
     *
     * @return true si local
     */
    val isLocal: Boolean

    /**
     * Resolves HIDDEN, READONLY or EDITABLE for the given input mode; field sets are evaluated
     * against the current record values, so the result can change when values change.
     */
    fun accessLevel(mode: InputMode, values: FormRecordValues): FormFieldAccessLevel

    /**
     * Tells whether a record's value should be cleared because a matching clear-if-unset field set
     * hides it under the current values.
     */
    fun isClearableBy(record: FormFieldRecord, values: FormRecordValues):Boolean
}
