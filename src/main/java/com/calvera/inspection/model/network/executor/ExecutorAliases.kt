package com.calvera.inspection.model.network.executor

/*****************
 * upload
 *****************/

typealias InspectionUploaderExecutor = UploaderExecutor<SimpleResponseJSONModel>
/**
 * Type aliases are not distinct types, so all five upload aliases are the same type to the
 * compiler and to injection.
 */
typealias ChecklistUploaderExecutor = UploaderExecutor<SimpleResponseJSONModel>
typealias MobileHeaderUploaderExecutor = UploaderExecutor<SimpleResponseJSONModel>
typealias ObservationUploaderExecutor = UploaderExecutor<SimpleResponseJSONModel>
typealias CorrectiveActionUploaderExecutor = UploaderExecutor<SimpleResponseJSONModel>

/*****************
 * download
 *****************/

typealias InspectionSyncerExecutor = SimpleExecutor<GetInspectionUpdatesResponseJSONModel>
/**
 * Each alias only names a SimpleExecutor parameterised by the response model that its download
 * produces.
 */
typealias ChecklistSyncerExecutor = SimpleExecutor<GetChecklistUpdatesResponseJSONModel>
typealias ChecklistDefinitionsBatchSyncerExecutor = SimpleExecutor<GetMasterChecklistDefinitionResultJSONModel>
typealias ChecklistDefinitionsSyncerExecutor = SimpleExecutor<GetMasterChecklistDefinitionsUpdateResponseJSONModel>
/**
 * This shares its type with UpdateObservationDefinitionsExecutor, so injection cannot tell the two
 * apart by type alone.
 */
typealias MasterChecklistDefinitionsUpdateSyncerExecutor = SimpleExecutor<GetUnitsResponseJSONModel>
typealias SiteSyncerExecutor = SimpleExecutor<GetSitesResponseJSONModel>
typealias SectionDefSyncerExecutor = SimpleExecutor<GetSectionDefinitionsResponseJSONModel>
typealias QuestionDefSyncerExecutor = SimpleExecutor<GetQuestionsDefinitionsResponseJSONModel>

/**
 * Type aliases never create new types, so an alias here is interchangeable with any other alias
 * that has the same response type.
 */
typealias UpdateUserHelpExecutor = SimpleExecutor<GetUserHelpResponseJSONModel>

/**
 * Same type as MasterChecklistDefinitionsUpdateSyncerExecutor.
 */
typealias UpdateObservationDefinitionsExecutor = SimpleExecutor<GetUnitsResponseJSONModel>
typealias UpdateQuestionsExecutor = SimpleExecutor<GetQuestionsResponseJSONModel>
typealias UpdateObservationsExecutor = SimpleExecutor<GetObservationsResponseJSONModel>

/***********************
 * post download executors
 *************************/
/**
 * Declared to allow DI of an executor that will be executed,
 * when all the model has completed its download upon success.
 */
typealias PostDownloadExecutor = SimpleExecutor<Unit>

/**
 * Declared to allow DI for the cleansite executor
 */
typealias SiteCleanerExecutor = SimpleExecutor<Unit>

/**
 * Declared to allow DI for the Prepare Checklist Definition Download executor
 */
typealias PrepareChecklistDefinitionDownloadExecutor = SimpleExecutor<Unit>
