/*
 * Declares the stored app state that the inspection code reads and writes: the app identifier, the
 * current user, migration and configuration flags, sync dates, the last filter or batch parameter
 * used for each download request, and a database key. Callers can assign the var properties
 * directly. The val ones have no setter for callers, which leaves the store functions and clear as
 * the only ways to write them through this interface.
 */
package com.calvera.inspection.injections.preferences

import com.calvera.inspection.model.jsonmodel.ActionPlanOwner
import com.calvera.inspection.model.jsonmodel.ApplicationConfigurationJSONModel
import com.calvera.inspection.model.jsonmodel.ChecklistsFilter
import com.calvera.inspection.model.jsonmodel.DateCalveraJSONModel
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilter
import com.calvera.inspection.model.jsonmodel.GetSitesFilter
import com.calvera.inspection.model.jsonmodel.GetUnitsFilter
import com.calvera.inspection.model.jsonmodel.GetUserHelpFilter
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.jsonmodel.IndexedTimeIntervalBatchParameter
import com.calvera.inspection.model.jsonmodel.ObservationFilter
import com.calvera.inspection.model.jsonmodel.QuestionDefinitionsFilter
import com.calvera.inspection.model.jsonmodel.QuestionFilter
import com.calvera.inspection.model.jsonmodel.SectionDefinitionsFilter
import com.calvera.inspection.model.jsonmodel.UserJSONModel
import com.calvera.lib.gandalf.preferences.GandalfPreferences

import java.util.Date

interface CustomSharedPreferences {

    /**
     * Null when nothing is stored; AppIdentifierHandlerImpl then falls back to the device id, and
     * its create writes a new value here.
     */
    var appIdentifier: String?

    val user: ActionPlanOwner?
    fun storeUser(userObjectResponse: UserJSONModel?)

    var emergencyUpdateNeeded: Boolean

    val gandalf: GandalfPreferences



    /**
     * Unlike storeUser, these writers take non-null arguments.
     */
    fun storeUserName(username: String)
    fun storeDateTime(dateCalvera: DateCalveraJSONModel)
    fun storeConfiguration(configuration: ApplicationConfigurationJSONModel)

    var isMigrationNeeded: Boolean
    var isMultipleApMigrationNeeded: Boolean
    var isMigrationAlreadyDone: Boolean
    /**
     * Takes no argument, so it can only act on state the implementation already holds.
     */
    fun storeMigrationConfiguration()

    /**
     * Read-only here, unlike the two configuration flags below, which callers may assign.
     */
    val configurationInspectionCompletenessType: Int
    val configurationActionPlans: Boolean
    val configurationAdHocInspections: Boolean
    var configurationInspectionAdHocMobileBuilder: Boolean
    var configurationMultipleObservations: Boolean

    /**
     * Nullable, so callers must handle a missing date.
     */
    var lastSynchronizationDate: Date?
    var lastStartDownloadDate: Date?

    var lastGetSitesFilterUsed: GetSitesFilter?
    var lastGetUnitsFilterUsed: GetUnitsFilter?
    var lastGetChecklistsFilterUsed: ChecklistsFilter?
    var lastGetChecklistDefinitionFilterUsed: GetChecklistDefinitionsFilter?
    var lastGetSectionDefinitionsFilterUsed: SectionDefinitionsFilter?
    var lastGetQuestionDefinitionsFilterUsed: QuestionDefinitionsFilter?
    var lastGetQuestionsFilterUsed: QuestionFilter?
    var lastGetObservationsFilterUsed: ObservationFilter?
    var lastGetUserHelpFilterUsed: GetUserHelpFilter?
    var lastGetMasterChecklistDefinitionBatchUsed: IndexedDateBatchParameter?


    var lastGetChecklistUpdatesBatchUsed: IndexedDateBatchParameter?
    var lastGetInspectionUpdatesBatchUsed: IndexedDateBatchParameter?

    var lastGetChecklistDefinitionBatchUsed: IndexedTimeIntervalBatchParameter?
    var lastGetInspectionsBatchUsed: IndexedDateBatchParameter?

    val hasData: Boolean

    /**
     * Raw bytes with no setter on this interface.
     */
    val databaseKey: ByteArray
    var lastLoginError: Int?

    fun clear()
}
