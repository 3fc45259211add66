/*
 * Supplies an optional title and id for search; either may be null.
 */
package com.calvera.lib.formengine.model.search

interface Searchable {
    val searchTitle: String?
    val searchId: Long?
}
