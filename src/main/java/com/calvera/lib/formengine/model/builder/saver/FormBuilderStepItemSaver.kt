/*
 * Declares how one builder step is written into storage under its owning form, with the
 * repositories container supplying the store to write into.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal interface FormBuilderStepItemSaver {
    fun createOrUpdate(
            builderStep: FormBuilderStepItem,
            formObject: FormObject,
            container: RepositoriesContainer
    )
}
