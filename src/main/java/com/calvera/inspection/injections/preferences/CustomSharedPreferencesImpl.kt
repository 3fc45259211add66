/*
 * Persists the inspection app's signed-in user, server configuration flags, migration markers,
 * last-used request filters and batch parameters as key/value entries in the SharedPreferences
 * store that the EncryptedPreferences base class provides. Reads go through a PreferencesCache,
 * which is either built over that store or passed in. Every write opens a fresh editor from the
 * store and finishes with apply(), except clear(), which commits. Structured values such as the
 * user, dates, filters and batch parameters are turned into JSON by a new Gson instance on each
 * call and parsed back the same way on read. storeConfiguration writes the configuration block
 * first, and storeMigrationConfiguration then derives the migration flag from what it stored.
 */
package com.calvera.inspection.injections.preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.calvera.inspection.model.enum_.InspectionCompletenessType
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
import com.calvera.inspection.module.preferences.PreferencesCache
import com.calvera.inspection.module.preferences.PreferencesCacheImpl
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import com.calvera.lib.gandalf.preferences.GandalfPreferencesImpl
import com.calvera.lib.leatherman.cryptor.preferences.EncryptedPreferences
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Date

class CustomSharedPreferencesImpl : EncryptedPreferences, CustomSharedPreferences {
    /**
     * All keys share one preferences file, so each constant must be unique; a duplicated string
     * would make two properties overwrite each other.
     */
    companion object {
        const val PREF_DIR_NAME: String = "INSPECTION_SHARED_PREFS"
        const val APP_PREFERENCES_NAME_V21: String = "InspectionPreferences_v21"
        const val APP_PREFERENCES_NAME: String = "InspectionPreferences"

        private const val USERNAME: String = "username"
        private const val GET_DATE: String = "get_date"
        private const val LAST_SYNCHRONIZATION: String = "last_synchronization"
        private const val LAST_START_DOWNLOAD_DATE: String = "LAST_START_DOWNLOAD_DATE"
        private const val LAST_LOGIN_ERROR: String = "LAST_LOGIN_ERROR"

        private const val USER: String = "user"

        private const val CONFIGURATION_NEED_EMERGENCY_UPDATE: String = "CONFIGURATION_NEED_EMERGENCY_UPDATE"

        private const val CONFIGURATION_INSPECTION_COMPLETENESS_TYPE: String = "CONFIGURATION_INSPECTION_COMPLETENESS_TYPE"
        private const val CONFIGURATION_MULTIPLE_OBSERVATIONS: String = "CONFIGURATION_MULTIPLE_OBSERVATIONS"
        private const val CONFIGURATION_AD_HOC_MOBILE_BUILDER: String = "CONFIGURATION_AD_HOC_MOBILE_BUILDER"

        //configuration from ApplicationConfiguration call
        private const val CONFIGURATION_ACTION_PLANS: String = "a7df4b67-2ed3-42d1-abc9-b572a04510e1"
        private const val CONFIGURATION_ACTION_PLANS_TYPE: String = "ea24e00a-9280-464c-a7a1-7c33b8168eb7"
        private const val CONFIGURATION_AD_HOC_INSPECTIONS: String = "12c0d493-c889-44c5-b841-29d6253cdf73"
        private const val CONFIGURATION_INSPECTIONS_CAN_BE_COMPLETED: String = "CONFIGURATION_INSPECTIONS_CAN_BE_COMPLETED"

        private const val PREFS_KEY_DATABASE_KEY = "databaseKey"
        private const val PREFS_KEY_APP_IDENTIFIER = "appIdentifier"

        private const val LAST_GET_SITES_FILTER: String = "LAST_GET_SITES_FILTER"
        private const val LAST_GET_CHECKLISTS_FILTER: String = "LAST_GET_CHECKLISTS_FILTER"
        private const val LAST_GET_OBSERVATIONS_FILTER: String = "LAST_GET_OBSERVATIONS_FILTER"
        private const val LAST_GET_UNITS_FILTER: String = "LAST_GET_UNITS_FILTER"
        private const val LAST_GET_SECTION_DEFINITIONS_FILTER: String = "LAST_GET_SECTION_DEFINITIONS_FILTER"
        private const val LAST_GET_USER_HELP_FILTER: String = "LAST_GET_USER_HELP_FILTER"
        private const val LAST_GET_QUESTION_DEFINITIONS_FILTER: String = "LAST_GET_QUESTION_DEFINITIONS_FILTER"
        private const val LAST_GET_CHECKLIST_DEFINITIONS_FILTER: String = "LAST_GET_CHECKLIST_DEFINITIONS_FILTER"
        private const val LAST_GET_QUESTIONS_FILTER: String = "LAST_GET_QUESTIONS_FILTER"

        private const val LAST_INSPECTION_DOWNLOAD_BATCH: String = "LAST_INSPECTION_DOWNLOAD_BATCH"
        private const val LAST_INSPECTION_UPDATE_BATCH: String = "LAST_INSPECTION_UPDATE_BATCH"
        private const val LAST_CHECKLIST_UPDATE_BATCH: String = "LAST_CHECKLIST_UPDATE_BATCH"
        private const val LAST_CHECKLIST_DEFINITION_DOWNLOAD_BATCH: String = "LAST_CHECKLIST_DEFINITION_DOWNLOAD_BATCH"
        private const val LAST_MASTER_CHECKLIST_DEFINITION_DOWNLOAD_BATCH: String = "LAST_MASTER_CHECKLIST_DEFINITION_DOWNLOAD_BATCH"

        private const val MIGRATION_NEEDED: String = "MULTIPLE_OBSERVATIONS_MIGRATION_NEEDED"
        private const val MULTIPLE_OBSERVATIONS_MIGRATION_DONE: String = "MULTIPLE_OBSERVATIONS_MIGRATION_DONE"
        private const val MULTIPLE_AP_MIGRATION_NEEDED: String = "MULTIPLE_AP_MIGRATION_NEEDED"
    }

    /**
     * Built lazily over the same store, so it is only created on first access, which may be the
     * call inside clear().
     */
    override val gandalf: GandalfPreferences by lazy { GandalfPreferencesImpl(sharedPreferences) }

    /**
     * Every getter below reads through this cache rather than from sharedPreferences directly;
     * databaseKey and hasData are the exceptions.
     */
    private val cache: PreferencesCache

    /**
     * Each access calls edit() and returns a new editor, so puts meant to land together must be
     * chained on one access and applied once, as storeConfiguration does.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    /**
     * Picks the file variant from the running SDK; for example, API 22 gives false and so the V21
     * file, while API 23 or later gives the plain file.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    constructor (context: Context) : this(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

    /**
     * The boolean only chooses which file name reaches the base constructor, along with the key
     * alias string, so the two variants keep separate data.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    constructor (context: Context, api23: Boolean) : super(context, if (api23) {  APP_PREFERENCES_NAME } else {  APP_PREFERENCES_NAME_V21 }, "com.calvera.inspection.module.security.AppCryptorKeys.appPreferencesKeyAlias") {
        // The cache wraps the store that the base class has just opened, so reads and writes
        // target the same file.
        cache = PreferencesCacheImpl(sharedPreferences)
    }

    /**
     * Lets a caller supply both the store and the cache instead of building them from a Context;
     * the cache is used exactly as given.
     */
    constructor (preferences: SharedPreferences, cache: PreferencesCache) : super(preferences) {
        this.cache = cache
    }

    final override fun clear() {
        // must clear gandalf sharedPreferences too, use of commit(), not apply()
        gandalf.clear()
        // The cache is emptied before the file, so no cached entry can outlive the data it came
        // from.
        cache.clear()
        editor.clear().commit()
    }

    /**
     * A null argument writes nothing and leaves any previously stored user in place.
     */
    override fun storeUser(userObjectResponse: UserJSONModel?){
        userObjectResponse?.let { _userObjectResponse ->
            editor.putString(USER, Gson().toJson(_userObjectResponse)).apply()
        }
    }

    override fun storeUserName(username: String){
        editor.putString(USERNAME, username).apply()
    }

    /**
     * Parses the JSON written by storeUser as ActionPlanOwner, so only the fields the two classes
     * share by name come back. If nothing is stored, Gson returns null for the null input.
     */
    override val user: ActionPlanOwner? get() = Gson().fromJson(cache.getString(USER, null), ActionPlanOwner::class.java)

    /**
     * Returns 0 when no error was ever stored, so callers cannot tell "never set" apart from an
     * explicit 0.
     */
    override var lastLoginError: Int? get() = cache.getInt(LAST_LOGIN_ERROR, 0)

        set(errorId) {
        // Assigning null is ignored and keeps the previous code, so there is no way to erase it
        // except clear().
        if (null != errorId) editor.putInt(LAST_LOGIN_ERROR, errorId).apply()
    }

    /**
     * Parses the stored JSON and unwraps its date, returning null when the key is absent. Absent
     * text parses to null, and the null check then skips the second parse.
     */
    override var lastSynchronizationDate: Date? get() = if(Gson().fromJson(cache.getString(LAST_SYNCHRONIZATION, null), DateCalveraJSONModel::class.java)!=null)Gson().fromJson(cache.getString(LAST_SYNCHRONIZATION, null), DateCalveraJSONModel::class.java).date else null

        set(date) {
        // A null date is ignored and the last stored synchronization date stays.
        if(null != date)editor.putString(LAST_SYNCHRONIZATION, Gson().toJson(DateCalveraJSONModel(date))).apply()
    }

    /**
     * Same wrapper scheme as lastSynchronizationDate, under its own key.
     */
    override var lastStartDownloadDate: Date? get() = if(Gson().fromJson(cache.getString(LAST_START_DOWNLOAD_DATE, null), DateCalveraJSONModel::class.java)!=null)Gson().fromJson(cache.getString(LAST_START_DOWNLOAD_DATE, null), DateCalveraJSONModel::class.java).date else null

        set(date) {
        if(null != date)editor.putString(LAST_START_DOWNLOAD_DATE, Gson().toJson(DateCalveraJSONModel(date))).apply()
    }

    /**
     * Saves the whole DateCalveraJSONModel as JSON; nothing in this class reads it back.
     */
    override fun storeDateTime(dateCalvera: DateCalveraJSONModel) { editor.putString(GET_DATE, Gson().toJson(dateCalvera)).apply() }

    /**
     * Checks the raw store and not the cache, and counts any key at all. For example, a file
     * holding only appIdentifier still reports true.
     */
    override val hasData: Boolean
        get() = sharedPreferences.all.isNotEmpty()

    /**
     * Defaults to true until a value is written, so a fresh install reports that migration is
     * needed.
     */
    override var isMigrationNeeded: Boolean
        get() = cache.getBoolean(MIGRATION_NEEDED, true)
        set(value) { editor.putBoolean(MIGRATION_NEEDED, value).apply() }

    /**
     * Defaults to false; it is stored separately from isMigrationNeeded, so the two flags can
     * disagree.
     */
    override var isMigrationAlreadyDone: Boolean
        get() = cache.getBoolean(MULTIPLE_OBSERVATIONS_MIGRATION_DONE, false)
        set(value) { editor.putBoolean(MULTIPLE_OBSERVATIONS_MIGRATION_DONE, value).apply() }

    override var isMultipleApMigrationNeeded: Boolean
        get() = cache.getBoolean(MULTIPLE_AP_MIGRATION_NEEDED, false)
        set(value) { editor.putBoolean(MULTIPLE_AP_MIGRATION_NEEDED, value).apply() }

    /**
     * A null value is passed to putString, which removes the key in the Android editor.
     */
    override var appIdentifier: String?
        get() = cache.getString(PREFS_KEY_APP_IDENTIFIER, null)
        set(value) { editor.putString(PREFS_KEY_APP_IDENTIFIER, value).apply() }

    // Generates and stores a random 64-byte key on first use, read straight from the preferences afterwards
    override val databaseKey: ByteArray get() {
        // Reads the raw store and bypasses the cache, so a key written moments earlier by this
        // getter is visible on the next call.
        val cachedValue: String? = sharedPreferences.getString(PREFS_KEY_DATABASE_KEY, null)

        // Only the first call, or one after clear(), generates bytes; every later call decodes the
        // saved string.
        return if (null == cachedValue) {
            // apply() writes asynchronously, but the in-memory store already holds the value, so
            // an immediate second read returns the same key.
            SecureRandom().run{ ByteArray(64).apply{ nextBytes(this) } }
                    .also { sharedPreferences.edit().putString(PREFS_KEY_DATABASE_KEY, String(it, StandardCharsets.ISO_8859_1)).apply() }
        } else {
            // ISO-8859-1 maps each byte value 0 to 255 to a single character and back. For
            // example, byte 0xE9 is saved as U+00E9 and restored as 0xE9, so all 64 bytes survive
            // the round trip.
            cachedValue.toByteArray(StandardCharsets.ISO_8859_1)
        }
    }

    /////////////////////////////////////////////////////////////////////// Application Configuration ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override var emergencyUpdateNeeded: Boolean
        get() = cache.getBoolean(CONFIGURATION_NEED_EMERGENCY_UPDATE, true)
        set(value) { editor.putBoolean(CONFIGURATION_NEED_EMERGENCY_UPDATE, value).apply() }

    /**
     * Holds the raw int from storeConfiguration and reads 0 before any configuration is stored.
     */
    override var configurationInspectionCompletenessType: Int
        get() = cache.getInt(CONFIGURATION_INSPECTION_COMPLETENESS_TYPE, 0)
        set(value) { editor.putInt(CONFIGURATION_INSPECTION_COMPLETENESS_TYPE, value).apply() }

    /**
     * Feeds storeMigrationConfiguration, so its value at the time of that call decides the
     * migration flag.
     */
    override var configurationMultipleObservations: Boolean
        get() = cache.getBoolean(CONFIGURATION_MULTIPLE_OBSERVATIONS, false)
        set(value) { editor.putBoolean(CONFIGURATION_MULTIPLE_OBSERVATIONS, value).apply() }

    override var configurationInspectionAdHocMobileBuilder: Boolean
        get() = cache.getBoolean(CONFIGURATION_AD_HOC_MOBILE_BUILDER, false)
        set(value) { editor.putBoolean(CONFIGURATION_AD_HOC_MOBILE_BUILDER, value).apply() }

    /**
     * There is no setter; the value only changes through storeConfiguration, and it reads false
     * before any configuration arrives.
     */
    override val configurationActionPlans: Boolean get() = cache.getBoolean(CONFIGURATION_ACTION_PLANS, false)

    /**
     * Read-only for the same reason: only storeConfiguration writes this key.
     */
    override val configurationAdHocInspections: Boolean get() = cache.getBoolean(CONFIGURATION_AD_HOC_INSPECTIONS, false)

    /**
     * Each filter property below round-trips through Gson under its own key. Assigning null stores
     * the JSON text null, which parses back to null, and an absent key also reads as null.
     */
    override var lastGetSitesFilterUsed: GetSitesFilter? get() = Gson().fromJson(cache.getString(LAST_GET_SITES_FILTER, null), GetSitesFilter::class.java)
        set(lastGetSitesFilterUsed) { editor.putString(LAST_GET_SITES_FILTER, Gson().toJson(lastGetSitesFilterUsed)).apply() }

    override var lastGetChecklistsFilterUsed: ChecklistsFilter? get() = Gson().fromJson(cache.getString(LAST_GET_CHECKLISTS_FILTER, null), ChecklistsFilter::class.java)
        set(lastGetChecklistsFilterUsed) { editor.putString(LAST_GET_CHECKLISTS_FILTER, Gson().toJson(lastGetChecklistsFilterUsed)).apply() }

    override var lastGetObservationsFilterUsed: ObservationFilter? get() = Gson().fromJson(cache.getString(LAST_GET_OBSERVATIONS_FILTER, null), ObservationFilter::class.java)
        set(lastGetObservationsFilterUsed) { editor.putString(LAST_GET_OBSERVATIONS_FILTER, Gson().toJson(lastGetObservationsFilterUsed)).apply() }

    override var lastGetUnitsFilterUsed: GetUnitsFilter? get() = Gson().fromJson(cache.getString(LAST_GET_UNITS_FILTER, null), GetUnitsFilter::class.java)
        set(lastGetUnitsFilterUsed) { editor.putString(LAST_GET_UNITS_FILTER, Gson().toJson(lastGetUnitsFilterUsed)).apply() }

    override var lastGetSectionDefinitionsFilterUsed: SectionDefinitionsFilter? get() = Gson().fromJson(cache.getString(LAST_GET_SECTION_DEFINITIONS_FILTER, null), SectionDefinitionsFilter::class.java)
        set(lastGetSectionDefinitionsFilterUsed) { editor.putString(LAST_GET_SECTION_DEFINITIONS_FILTER, Gson().toJson(lastGetSectionDefinitionsFilterUsed)).apply() }

    override var lastGetUserHelpFilterUsed: GetUserHelpFilter? get() = Gson().fromJson(cache.getString(LAST_GET_USER_HELP_FILTER, null), GetUserHelpFilter::class.java)
        set(lastGetUserHelpFilterUsed) { editor.putString(LAST_GET_USER_HELP_FILTER, Gson().toJson(lastGetUserHelpFilterUsed)).apply() }

    override var lastGetQuestionDefinitionsFilterUsed: QuestionDefinitionsFilter? get() = Gson().fromJson(cache.getString(LAST_GET_QUESTION_DEFINITIONS_FILTER, null), QuestionDefinitionsFilter::class.java)
        set(lastGetQuestionDefinitionsFilterUsed) { editor.putString(LAST_GET_QUESTION_DEFINITIONS_FILTER, Gson().toJson(lastGetQuestionDefinitionsFilterUsed)).apply() }

    override var lastGetChecklistDefinitionFilterUsed: GetChecklistDefinitionsFilter? get() = Gson().fromJson(cache.getString(LAST_GET_CHECKLIST_DEFINITIONS_FILTER, null), GetChecklistDefinitionsFilter::class.java)
        set(lastGetChecklistDefinitionsFilterUsed) { editor.putString(LAST_GET_CHECKLIST_DEFINITIONS_FILTER, Gson().toJson(lastGetChecklistDefinitionsFilterUsed)).apply() }

    override var lastGetQuestionsFilterUsed: QuestionFilter? get() = Gson().fromJson(cache.getString(LAST_GET_QUESTIONS_FILTER, null), QuestionFilter::class.java)
        set(lastGetQuestionsFilterUsed) { editor.putString(LAST_GET_QUESTIONS_FILTER, Gson().toJson(lastGetQuestionsFilterUsed)).apply() }

    /**
     * Batch parameters work like the filters, with one key per download or update stream.
     */
    override var lastGetInspectionsBatchUsed: IndexedDateBatchParameter? get() = Gson().fromJson(cache.getString(LAST_INSPECTION_DOWNLOAD_BATCH, null), IndexedDateBatchParameter::class.java)
        set(lastGetInspectionsBatchUsed) { editor.putString(LAST_INSPECTION_DOWNLOAD_BATCH, Gson().toJson(lastGetInspectionsBatchUsed)).apply() }

    override var lastGetInspectionUpdatesBatchUsed: IndexedDateBatchParameter? get() = Gson().fromJson(cache.getString(LAST_INSPECTION_UPDATE_BATCH, null), IndexedDateBatchParameter::class.java)
        set(lastGetUpdatedInspectionsFromBatchUsed) { editor.putString(LAST_INSPECTION_UPDATE_BATCH, Gson().toJson(lastGetUpdatedInspectionsFromBatchUsed)).apply() }

    override var lastGetChecklistUpdatesBatchUsed: IndexedDateBatchParameter? get() = Gson().fromJson(cache.getString(LAST_CHECKLIST_UPDATE_BATCH, null), IndexedDateBatchParameter::class.java)
        set(lastGetUpdatedChecklistsFromBatchUsed) { editor.putString(LAST_CHECKLIST_UPDATE_BATCH, Gson().toJson(lastGetUpdatedChecklistsFromBatchUsed)).apply() }

    /**
     * This stream alone uses the time-interval batch type, so its stored JSON cannot be read under
     * one of the date batch keys.
     */
    override var lastGetChecklistDefinitionBatchUsed: IndexedTimeIntervalBatchParameter? get() = Gson().fromJson(cache.getString(LAST_CHECKLIST_DEFINITION_DOWNLOAD_BATCH, null), IndexedTimeIntervalBatchParameter::class.java)
        set(lastGetChecklistDefinitionsFromBatchUsed) { editor.putString(LAST_CHECKLIST_DEFINITION_DOWNLOAD_BATCH, Gson().toJson(lastGetChecklistDefinitionsFromBatchUsed)).apply() }

    override var lastGetMasterChecklistDefinitionBatchUsed: IndexedDateBatchParameter? get() = Gson().fromJson(cache.getString(LAST_MASTER_CHECKLIST_DEFINITION_DOWNLOAD_BATCH, null), IndexedDateBatchParameter::class.java)
        set(lastGetMasterChecklistDefinitionsFromBatchUsed) { editor.putString(LAST_MASTER_CHECKLIST_DEFINITION_DOWNLOAD_BATCH, Gson().toJson(lastGetMasterChecklistDefinitionsFromBatchUsed)).apply() }

    /**
     * All seven entries go through one editor and one apply(), so they are saved together.
     */
    override fun storeConfiguration(configuration: ApplicationConfigurationJSONModel) {
        editor
                .putBoolean(CONFIGURATION_ACTION_PLANS, configuration.actionPlans)
                .putBoolean(CONFIGURATION_AD_HOC_INSPECTIONS, configuration.adHocInspections)
                .putInt(CONFIGURATION_ACTION_PLANS_TYPE, configuration.actionPlansType ?: 0)
                .putBoolean(CONFIGURATION_INSPECTIONS_CAN_BE_COMPLETED, configuration.inspectionsCanBeCompleted?:false)
                .putInt(CONFIGURATION_INSPECTION_COMPLETENESS_TYPE, configuration.mobileInspectionCompletenessProperty ?: InspectionCompletenessType.ChecklistProgress.value)
                .putBoolean(CONFIGURATION_MULTIPLE_OBSERVATIONS, configuration.enableMultipleObservations)
                .putBoolean(CONFIGURATION_AD_HOC_MOBILE_BUILDER, configuration.enableInspectionAdHocMobileBuilder)
                .apply()
    }


    /**
     * Stores the inverse of the multiple-observations flag as read through the cache. For example,
     * true gives "migration needed = false". Call it after storeConfiguration so that it sees the
     * new setting.
     */
    override fun storeMigrationConfiguration() = editor.putBoolean(MIGRATION_NEEDED, !configurationMultipleObservations).apply()
}
