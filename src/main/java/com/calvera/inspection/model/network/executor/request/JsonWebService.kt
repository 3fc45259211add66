/*
 * Lists the JSON web service calls. Each entry's function name defaults to its enum name unless
 * the entry passes one.
 */
package com.calvera.inspection.model.network.executor.request

enum class JsonWebService(functionName: String? = null) {
	SetChecklist,
	CreateNewInspection,
	SetInspection,
	SetObservations,

	AutoComplete("#autoComplete"),
	GetActionPlanOwnerSuggestions,
	InitConnection,
	GetInspections,
	GetChecklists,
	GetInspectionUpdates,
	GetChecklistUpdates,
	GetChecklistDefinitions,
	GetMasterChecklistDefinitionUpdates,
	GetSites,
	GetSectionDefinitions,
	GetQuestionDefinitions,
	GetUserHelp,
	GetUnits,
	GetQuestions,
	GetObservations,
	GetObservationActionPlans;

	/**
	 * AutoComplete yields "#autoComplete", and every other entry yields its own name, for example
	 * GetSites.
	 */
	val functionName: String = functionName ?: name
}
