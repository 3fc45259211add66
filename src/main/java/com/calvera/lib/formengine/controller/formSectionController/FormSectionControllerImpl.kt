/*
 * Drives a section header row in the form's recycler view. The configure method pushes the current
 * item into a FormSectionViewHolder, and the view type and initial layout are the same for every
 * section.
 */
package com.calvera.lib.formengine.controller.formSectionController

import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.handler.formHandler.FormSection
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.section.FormSectionViewHolder

class FormSectionControllerImpl(
  override var item: FormSection,
) : FormSectionController {
  // Sections never keep a tag: any assigned value is dropped
  override var tag: Int? = null
    set(value) {
      field = null
    }


  /**
   * The hash is computed once at construction, so reassigning item later does not change it.
   */
  override val hash: String = "${item.serverId}${item.name}"

  override val viewType: ViewHolderType
    get() = DefaultViewHolderType.SECTION

  override fun configure(
    viewHolder: RecyclerView.ViewHolder?,
    hasExtraPadding: Boolean,
    pickerLauncher: PickerLauncher?,
    filter: String?,
    isFocusRequested: Boolean
  ) {
    // Any other holder type, or a null holder, makes configure do nothing.
    val holder = (viewHolder as? FormSectionViewHolder)
    holder?.update(item)
  }

  /**
   * This is a var with an initial value, so callers may replace or clear the layout definition.
   */
  override var viewHolderDefinition: ViewHolderDefinition? = ViewHolderDefinition(
    R.layout.item_form_section,
    FormSectionViewHolder::class.java
  )


}
