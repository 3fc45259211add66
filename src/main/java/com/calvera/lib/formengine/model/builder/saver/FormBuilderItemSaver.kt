/*
 * Public entry point for saving a whole form definition from the server, along with optional table
 * metadata, the presentation type and the server time, through the given repositories.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

import java.util.Date

interface FormBuilderItemSaver {
  fun createForm(uniqueId: String, formItem: FormBuilderItem, tableMetadataItem: FormBuilderTableMetadataItem?, presentation: Presentation, serverTime: Date, repositoriesContainer: RepositoriesContainer)
}
