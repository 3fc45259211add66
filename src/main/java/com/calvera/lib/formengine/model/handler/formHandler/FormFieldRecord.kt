package com.calvera.lib.formengine.model.handler.formHandler

import androidx.annotation.StringRes
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

/**
 * Permet d'interagir avec un [Field]
 * Propose entre autre des fonctions de vÃ©rification...
 *
 */
interface FormFieldRecord {

    /**
     * Permet de rÃ©initialiser la valeur du field Ã  sa valeur par dÃ©faut
     */
    fun clearValue()

    /**
     * Permet de rÃ©cupÃ©rer l'id de record
     * (hash(id. du field recordé: xmlInfo.&type.)
     */
    val id: String

    /**
     * Permet de connaître le niveau d'accès du field
     */
    val accessLevel: FormFieldAccessLevel

    /**
     * Permet de récupérer l'id du field associé
     */
    val fieldId: String?

    /**
     * Permet de récupérer le hash du field associé
     */
    val recordFieldHash: String?

    /**
     * Permet de récupérer le xmlInfo du field associé
     */
    val fieldXmlInfo: String?

    /**
     * Permet de réstourner la valeur du field
     * @return valeur du field
     */
    var value: Any?

    /**
     * Permet de récupérer le [Field] recordé
     */
    val formField: FormField

    /**
     * Permet de modifier le [InputMode] du field
     */
    var inputMode: InputMode

    /**
     * Permet de connaître l'état de validation du record
     *
     * @return indique si la valeur est valide (passe la validation)
     */
    val isValid: Boolean

    /**
     * Permet de connaître l'état de revision du field
     *
     * @return true si le field doit être revu
     */
    val needsReview: Boolean

    /**
     * Met à jour la valeur du record
     * @param value valeur du record
     * @param isValid indique si la valeur est valide
     */
    fun updateValue(value: Any?,isValid: Boolean)

    /**
     * Permet de mettre à jour un [Record] : sa valeur + états en utilisant un message en StringRes
     *
     * @param value      valeur à mettre à jour
     * @param isValid   si la valeur esy/n'est plus valide
     * @param needsToBeReviewed indique si le record doit être revu par l'utilisateur
     * @param errorMessageId message d'erreur à afficher si la valeur n'est pas valide
     */
    fun updateValue(value: Any?, isValid: Boolean, needsToBeReviewed: Boolean, @StringRes errorMessageId: Int?)

    /**
     * Permet de récupérer la valeur brute du field (qui a été importé)
     *
     * @param value valeur entrante en String
     */
    fun importValue(value: Any?)

    /**
     * Permet de récupérer l'implémentation concrète si on l'on souhaite y accéder
     */
    val internal: Internal<out FormFieldRecord>?
}
