/*
 * A named group of fields with an optional server id.
 */
package com.calvera.lib.formengine.model.handler.formHandler

interface FormSection {
    val name: String
    val fields: List<FormField>
    val serverId: String?
    val xmlInfo: String
}
