package com.calvera.lib.formengine.model.synchronisation

import com.calvera.lib.formengine.model.builder.jsonmodel.RecordResponseJsonModel

import io.realm.Realm
import io.realm.RealmObject

/**
 * This class is responsible for checking conflicts between the Extra Links Data from the json response and the already stored ones
 * For each server id, if an Extra Link Data object is not found in the json response, it must be deleted
 */
class ExtraLinksDataConflictResolver(val realm: Realm) {

    /**
     * Check for conflict and run a closure to resolve them
     * A closure is used to let the caller take charge of resolving the conflicts
     */
    fun <T> resolveConflicts(items : List<RecordResponseJsonModel>, type : T, closure: (Map<Int, Any>) -> Unit)
            where T : RealmObject, T : ConflictResolvable {

        // Only the runtime class of type is used, to query every stored object of that class.
        val localData = realm.where(type.javaClass)

        //Local objects by server id, to delete unless found in the json response
        val serverIdsToRemove = mutableMapOf<Int, Any>()
        //Fill the map with every local object that has a server id
        localData.findAll().forEach { item ->
            val currentServerId = (item as ConflictResolvable).currentServerId
            // Objects without a server id are never offered for deletion. If two objects share an
            // id, only the last one found stays in the map.
            if (currentServerId != null) {
                serverIdsToRemove[currentServerId] = item
            }
        }

        //find ids to remove
        //if the current id is found in json response, remove it from the map of ids to remove
        items.forEach {
            // Removing an id that is not in the map does nothing.
            serverIdsToRemove.remove(it.serverId.toInt())
        }

        // The closure gets only stored objects whose server id is missing from items; with empty
        // items it gets every object that has an id.
        closure(serverIdsToRemove)
    }
}
