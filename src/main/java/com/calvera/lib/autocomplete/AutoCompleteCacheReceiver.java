package com.calvera.lib.autocomplete;

import androidx.annotation.NonNull;

/**
 * Defines a class which is able to receive {@link AutoCompleteCache} instances.
 */
public interface AutoCompleteCacheReceiver {

    /**
     * Called when a new {@link AutoCompleteCache} instance should be received by this object.
     *
     * @param autoCompleteCache instance which should be used by this object
     */
    void autoCompleteCacheReceived(@NonNull AutoCompleteCache autoCompleteCache);
}
