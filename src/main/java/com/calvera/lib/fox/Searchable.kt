/*
 * Contract for searchable items: a numeric id and an optional title.
 */
package com.calvera.lib.fox

interface Searchable {
    val searchId: Long
    val searchTitle: String?
}
