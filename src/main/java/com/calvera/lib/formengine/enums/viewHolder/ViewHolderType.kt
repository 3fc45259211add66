/*
 * Shared contract for view holder kinds: each exposes an integer value.
 */
package com.calvera.lib.formengine.enums.viewHolder

interface ViewHolderType {
    val value: Int
}
