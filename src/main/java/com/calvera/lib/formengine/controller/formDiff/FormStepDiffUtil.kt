/*
 * Compares two snapshots of form step rows for RecyclerView's DiffUtil. Rows count as the same
 * item when their tags match, and as unchanged when their hash strings match.
 */
package com.calvera.lib.formengine.controller.formDiff

import androidx.recyclerview.widget.DiffUtil

internal class FormStepDiffUtil(
    private val oldList: List<DiffData> = arrayListOf(),
    private val newList: List<DiffData> = arrayListOf()
) : DiffUtil.Callback() {

    /**
     * Out-of-range positions make both comparisons return false instead of throwing.
     */
    private fun isValidIndexForNewList(position: Int): Boolean {
        return position >= 0 && newListSize > position
    }

    private fun isValidIndexForOldList(position: Int): Boolean {
        return position >= 0 && oldListSize > position
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (isValidIndexForNewList(newItemPosition) && isValidIndexForOldList(oldItemPosition)) {
            // Equal hashes mean the row needs no rebind; hashes "a" and "b" at matched positions
            // report changed content.
            return newList[newItemPosition].hash == oldList[oldItemPosition].hash
        }
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (isValidIndexForNewList(newItemPosition) && isValidIndexForOldList(oldItemPosition)) {
            // Two null tags count as the same item, since null == null is true in Kotlin.
            newList[newItemPosition].tag == oldList[oldItemPosition].tag
        } else {
            false
        }
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    /**
     * The tag follows a row across snapshots, while the hash summarizes its shown content.
     */
    data class DiffData(
        val tag: Int?,
        val hash: String
    )
}
