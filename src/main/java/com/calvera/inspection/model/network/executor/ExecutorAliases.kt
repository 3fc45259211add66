package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.jsonmodel.*
import com.calvera.inspection.module.checklist.sending.MediaUploaderExecutor

/*****************
 * upload
 *****************/

typealias InspectionUploaderExecutor = MediaUploaderExecutor
/**
 * Type aliases are not distinct types, so all five upload aliases are the same type to the
 * compiler and to injection.
 */
typealias ChecklistUploaderExecutor = MediaUploaderExecutor
typealias MobileHeaderUploaderExecutor = MediaUploaderExecutor
typealias ObservationUploaderExecutor = MediaUploaderExecutor
typealias CorrectiveActionUploaderExecutor = MediaUploaderExecutor

/*****************
 * download
 *****************/

typealias InspectionSyncerExecutor = SimpleExecutor<GetInspectionUpdatesResponse>
/**
 * Each alias only names a SimpleExecutor parameterised by the response model that its download
 * produces.
 */
typealias ChecklistSyncerExecutor = SimpleExecutor<GetChecklistUpdateResponse>
typealias ChecklistDefinitionsBatchSyncerExecutor = SimpleExecutor<GetChecklistDefinitionsResponse>
typealias ChecklistDefinitionsSyncerExecutor = SimpleExecutor<GetMasterChecklistDefinitionUpdatesResponse>
/**
 * This shares its type with UpdateObservationDefinitionsExecutor, so injection cannot tell the two
 * apart by type alone.
 */
typealias MasterChecklistDefinitionsUpdateSyncerExecutor = SimpleExecutor<GetUnitsResponse>
typealias SiteSyncerExecutor = SimpleExecutor<GetSitesResponse>
typealias SectionDefSyncerExecutor = SimpleExecutor<GetSectionDefinitionsResponse>
typealias QuestionDefSyncerExecutor = SimpleExecutor<GetQuestionDefinitionsResponse>

/**
 * Type aliases never create new types, so an alias here is interchangeable with any other alias
 * that has the same response type.
 */
typealias UpdateUserHelpExecutor = SimpleExecutor<GetUserHelpResponse>

/**
 * Same type as MasterChecklistDefinitionsUpdateSyncerExecutor.
 */
typealias UpdateObservationDefinitionsExecutor = SimpleExecutor<GetUnitsResponse>
typealias UpdateQuestionsExecutor = SimpleExecutor<GetQuestionsResponse>
typealias UpdateObservationsExecutor = SimpleExecutor<GetObservationsResponse>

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
