package com.calvera.lib.formengine.model.handler

import com.calvera.lib.formengine.model.search.Searchable

/**
 * Defines a callback data structure to perform an action after the completion (with success or error) of the autocomplete request
 */
interface AutocompleteRequestCallBack {

    /**
     * Gets the matches of a finished request; onFailure gets a message instead.
     */
    fun onSuccess(result: Array<Searchable>) 
    fun onFailure(errorMessage: String) 

}
