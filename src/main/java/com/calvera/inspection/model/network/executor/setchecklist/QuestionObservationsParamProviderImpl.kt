/*
 * Turns a question's first observation into the observation payload, with an optional action plan
 * and the names of media files added and deleted since the last sync. The preferences supply the
 * action-plan switch and, through createActionPlanArgs, the fallback owner. The deleted names
 * start as the JSON list stored on the observation, and every file still attached is taken back
 * out of that list.
 */
package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.ActionPlanJSONModel
import com.calvera.inspection.model.jsonmodel.SetChecklistObservationJSONModel
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.Question
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale

class QuestionObservationsParamProviderImpl(
    private val preferences: CustomSharedPreferences = Inspection.app.preferences
) : QuestionObservationsParamProvider {

    private fun createActionPlanArgs(actionPlan: ActionPlan): ActionPlanJSONModel {
        return ActionPlanJSONModel().apply {
            serverDescription = actionPlan.details
            // Without an owner server id, the owner falls back to the current user's searchId.
            owner = actionPlan.ownerServerId ?: preferences.user?.searchId?.toInt()
            dueDate = actionPlan.dueDate
            // dueDateShort carries only the day as year-month-day, while dueDate keeps the full
            // value.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            dueDateShort = actionPlan.dueDate?.let { format.format(it) }
        }
    }

    override fun parameters(question: Question, uploadedMediaIds: Map<String, Int>): SetChecklistObservationJSONModel? {
        // Only the first observation is sent; with none, the question gets no observation payload.
        val observation = question.observations?.firstOrNull() ?: return null
        return SetChecklistObservationJSONModel().apply {
            serverId = observation.serverId
            text = observation.text
            date = observation.date
            typeId = observation.types?.mapNotNull { it.serverId }?.toMutableList()
            if (preferences.configurationActionPlans) {
                observation.actionPlanNotSent?.let {
                    actionPlan = createActionPlanArgs(it)
                }
            }
            val listStringType = object : TypeToken<List<String>>() {}.type
            // lastSynchroMediaFiles holds a JSON array of file names; when it is null, Gson
            // returns null and deletedFilesNames stays null.
            val deletedFilesList: List<String>? = Gson().fromJson(observation.lastSynchroMediaFiles, listStringType)
            deletedFilesNames = deletedFilesList?.toMutableList()
            val addedMediaList = mutableListOf<Int>()
            val addedMediaNames = mutableListOf<String>()
            observation.mediaFiles.forEach { media ->
                // A file still attached to the observation is not deleted
                (deletedFilesNames as MutableList<String>?)?.remove(media.uniqueFileName)
                // A file counts as added only if it must be uploaded and its id has an entry in
                // uploadedMediaIds; otherwise it is left out of both added lists.
                if (media.shouldBeUploaded) {
                    val tempServerId = media.id?.let { uploadedMediaIds[it] }
                    if (null != tempServerId) {
                        addedMediaList.add(tempServerId)
                        addedMediaNames.add(media.uniqueFileName)
                    }
                }
            }
            addedFilesNames = addedMediaNames
            addedFilesTempIds = addedMediaList
        }
    }
}
