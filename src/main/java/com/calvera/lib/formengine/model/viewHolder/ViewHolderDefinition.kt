package com.calvera.lib.formengine.model.viewHolder

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Generic class for ViewHolder definitions
 * @param layoutId the android Resource layout id for this ViewHolder
 * @param viewHolderClass the ViewHolder class itself
 */
data class ViewHolderDefinition(
    @LayoutRes val layoutId: Int = 0,
    val viewHolderClass: Class<*> = RecyclerView.ViewHolder::class.java
)
