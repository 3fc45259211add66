/*
 * Finds or creates a section within a form and adds the step to it, then saves its fields again.
 * Old fields are detached first, so any field that is not linked back loses its form.
 */
package com.calvera.lib.formengine.model.builder.saver

import app.realm.proxy.AppHelpers

import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.form.FormStepObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal class FormBuilderSectionItemSaverImpl(private val fieldItemSaver: FormBuilderFieldItemSaver = FormBuilderFieldItemSaverImpl())
  :
  FormBuilderSectionItemSaver {

  override fun createOrUpdate(sectionItem: FormBuilderSectionItem, stepObject: FormStepObject, formObject: FormObject, container: RepositoriesContainer) {

    val realm = container.realm

    // The match is by serverId within this form only, so sections with equal server ids in
    // different forms stay separate.
    val section = realm.where(FormSectionObject::class.java)
      .equalTo("serverId", sectionItem.serverId)
      .equalTo("form.uniqueId", formObject.uniqueId)
      .findFirst() ?: AppHelpers.createObjectWithUuid(realm, FormSectionObject::class.java)

    section.apply {
      serverId = sectionItem.serverId
      name = sectionItem.name
      xmlInfo = sectionItem.xmlInfo
      form = formObject
      steps.add(stepObject)
    }

    // Fields still detached after the update are unlinked from the form
    val fields = section.fields

    // Clearing section marks every old field as stale, and only a field that the field saver links
    // back to this section escapes the pass below.
    fields?.forEach {
      it.section = null
    }

    // If the step has no form, no fields are saved and every old field loses its form.
    stepObject.form?.let { form ->
      sectionItem.fields.forEach { fieldItem ->
        fieldItemSaver.createOrUpdate(fieldItem, section, form, container)
      }
    }

    fields?.forEach {
      if (it.section == null) {
        it.form = null
      }
    }
  }
}
