/*
 * Applies the InitConnection response: observation types, inspected objects, inspection types and
 * unit categories are merged into Realm by looking each entry up by its key and creating it when
 * absent, then the mobile header form, extra link data and optionally the inspection form are
 * built, and server time, configuration and user are stored in preferences. Each create method
 * edits the objects in place and returns them so handle can pass them to insertOrUpdate. hasNext
 * returns false, so the handler never asks for a follow-up request.
 */
package com.calvera.inspection.model.network.executor.initconnection

import app.realm.proxy.AppHelpers
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.DateCalveraJSONModel
import com.calvera.inspection.model.jsonmodel.InitConnectionResponse
import com.calvera.inspection.model.jsonmodel.InspectedTableJSONModel
import com.calvera.inspection.model.jsonmodel.InspectionTypeJSONModel
import com.calvera.inspection.model.jsonmodel.ObservationTypeJSONModel
import com.calvera.inspection.model.jsonmodel.UnitCategoryJSONModel
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.InspectedObject
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.ObservationType
import com.calvera.inspection.model.realm.UnitCategory
import com.calvera.inspection.module.form.FormBuilderManagerImpl
import com.calvera.inspection.module.form.InspectionFormHandlerImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.synchronisation.ExtraLinksDataHandler
import io.realm.Realm
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * This class handles the data received after the InitConnection API call.
 */
class InitConnectionResponseHandler @Inject constructor(
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ResponseHandler<InitConnectionResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(
            InitConnectionResponseHandler::class.java.simpleName
        )
    }

    /**
     * Inspected objects are matched by serverId, but new ones come from
     * AppHelpers.createObjectWithUuid and only then get the server id set, whereas the other
     * create methods pass the server key straight to createObject. Code and name are overwritten
     * on existing objects too.
     */
    private fun createInspectedObjects(
        response: List<InspectedTableJSONModel>, realm: Realm
    ): List<InspectedObject> {
        val result = mutableListOf<InspectedObject>()
        response.forEach { inspectedTableJSONModel ->
            val inspectedObject = realm
                .where(InspectedObject::class.java)
                .equalTo("serverId", inspectedTableJSONModel.id)
                .findFirst()
                ?: AppHelpers.createObjectWithUuid(realm, InspectedObject::class.java) as InspectedObject?
            if (inspectedObject == null) {
                // Skips only this entry; the loop goes on with the next one and it is left out of
                // the result.
                return@forEach
            }
            inspectedObject.serverId = inspectedTableJSONModel.id
            inspectedObject.code = inspectedTableJSONModel.code
            inspectedObject.name = inspectedTableJSONModel.name
            result.add(inspectedObject)
        }
        return result
    }

    /**
     * The server id is both the lookup field and the primary key given on creation; only the name
     * is refreshed.
     */
    private fun createInspectionTypes(
        response: List<InspectionTypeJSONModel>, realm: Realm
    ): List<InspectionType> {
        val result = mutableListOf<InspectionType>()
        response.forEach { inspectionType ->
            val currentInspectionType = realm
                .where(InspectionType::class.java)
                .equalTo("serverId", inspectionType.id)
                .findFirst() ?: realm.createObject(InspectionType::class.java, inspectionType.id)

            if (currentInspectionType == null) {
                return@forEach
            }

            currentInspectionType.name = inspectionType.name
            result.add(currentInspectionType)
        }
        return result
    }

    private fun createObservationTypes(
        response: List<ObservationTypeJSONModel>, realm: Realm
    ): List<ObservationType> {
        val result = mutableListOf<ObservationType>()
        response.forEach { observationType ->
            val currentObservationType = realm
                .where(ObservationType::class.java)
                .equalTo("serverId", observationType.id)
                .findFirst() ?: realm.createObject(ObservationType::class.java, observationType.id)

            if (currentObservationType == null) {
                return@forEach
            }

            currentObservationType.code = observationType.code
            currentObservationType.name = observationType.name
            // A missing active flag in the JSON counts as active.
            currentObservationType.active = observationType.active ?: true
            result.add(currentObservationType)
        }
        return result
    }

    /**
     * Unit categories are keyed by symbol, not by server id, so a category whose symbol changes on
     * the server becomes a new object; serverId and name are refreshed on every call.
     */
    private fun createUnitCategories(
        response: List<UnitCategoryJSONModel>, realm: Realm
    ): List<UnitCategory> {
        val result = mutableListOf<UnitCategory>()
        response.forEach { unitCategory ->
            val currentUnitCategory = realm
                .where(UnitCategory::class.java)
                .equalTo("symbol", unitCategory.symbol)
                .findFirst() ?: realm.createObject(UnitCategory::class.java, unitCategory.symbol)

            if (currentUnitCategory == null) {
                return@forEach
            }

            currentUnitCategory.serverId = unitCategory.id
            currentUnitCategory.name = unitCategory.name

            // We compare the modification dates.
            if (null == currentUnitCategory.lastModificationDate
                || currentUnitCategory.lastModificationDate != unitCategory.modified
            ) {
                // Any difference, including a first sync where no date is stored yet, marks the
                // category and flags all its current units toBeDeleted; when the stored date
                // equals modified, the units are left untouched.
                currentUnitCategory.lastModificationDate = unitCategory.modified
                // Waiting for Units.
                currentUnitCategory.isWaitingForUnit = true

                // Mark the existing Units to be deleted
                currentUnitCategory.units.forEach { unit ->
                    unit.toBeDeleted = true
                }
            }

            result.add(currentUnitCategory)
        }
        return result
    }

    override fun handle(response: InitConnectionResponse) {
        LOG.debug("Handle the InitConnectionResponse.")

        // A received response counts as a successful connection, so the stored login error value
        // is reset to 0.
        preferences.lastLoginError = 0

        // Reference data is written first, before the form and preference steps below.
        realm.insertOrUpdate(createObservationTypes(response.observationTypes, realm))

        realm.insertOrUpdate(createInspectedObjects(response.inspected, realm))

        realm.insertOrUpdate(createInspectionTypes(response.inspectionTypes, realm))

        realm.insertOrUpdate(createUnitCategories(response.units, realm))

        // The header form is built under the MOBILE_HEADER tag and committed; a thrown Error is
        // only logged, so the extra links below are still saved.
        response.mobileHeaderForm?.let { form ->
            try {
                val formIdentifierTag = FormIdentifierTag.MOBILE_HEADER
                LOG.debug(
                    "Create the Form named ${formIdentifierTag.value}"
                )
                FormBuilderManagerImpl().apply {
                    this.createFormBuilder(
                        formIdentifierTag.value, form, Presentation.INTERACTIVE
                    )
                    this.commit()
                }
            } catch (error: Error) {
                LOG.error(
                    "Error during form saving : ${error.localizedMessage}"
                )
            }

            // Extra links data are saved only when a mobile header form was received
            response.extra?.linksData?.let { responseLinksData ->
                responseLinksData.forEach { linksDataResponseJsonModel ->
                    ExtraLinksDataHandler().save(
                        linksDataResponseJsonModel, FormIdentifierTag.MOBILE_HEADER.value
                    )
                }
            }
        }

        // The inspection form is handled only when the build flag is enabled; otherwise it is
        // ignored even if present.
        if (BuildConfig.IS_AD_HOC_MOBILE_BUILDER_ENABLED) {
            response.inspectionForm?.let { inspectionForm ->
                InspectionFormHandlerImpl().handle(inspectionForm)
            }
        }

        // Store the date time.
        preferences.storeDateTime(DateCalveraJSONModel(response.serverTime))

        // Store the configuration
        preferences.storeConfiguration(response.configuration)

        // Preferences are updated last, after all Realm and form work has run.
        preferences.storeUser(response.user)
    }

    /**
     * InitConnection is a single request with no batching.
     */
    override fun hasNext(response: InitConnectionResponse): Boolean {
        return false
    }
}
