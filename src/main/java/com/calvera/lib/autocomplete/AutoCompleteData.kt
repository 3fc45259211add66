/*
 * Data type that must be both Searchable and Parcelable; it adds no members.
 */
package com.calvera.lib.autocomplete

import android.os.Parcelable
import com.calvera.lib.fox.Searchable

interface AutoCompleteData : Searchable, Parcelable
