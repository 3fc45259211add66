/*
 * Combines Searchable and Parcelable so autocomplete entries can be searched and passed through
 * parcels.
 */
package com.calvera.lib.formengine.model.autocomplete

import android.os.Parcelable

import com.calvera.lib.formengine.model.search.Searchable

interface AutoCompleteData : Searchable, Parcelable
