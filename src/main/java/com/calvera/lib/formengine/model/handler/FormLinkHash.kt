package com.calvera.lib.formengine.model.handler

/**
 * Class to wrap a server id and hash tuple for a form link
 */
data class FormLinkHash(val serverId: String, val serverHash: String?){

    /**
     * Built once from the constructor values; the second item may be null.
     */
    val data: Pair<String, String?> = Pair(serverId, serverHash)

}
