/*
 * Fingerprints a link-field filter plus its dependencies: element values and sorted dependency
 * server ids are each flattened to comma-joined strings, concatenated and MD5-hashed.
 */
package com.calvera.lib.formengine.model.synchronisation

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject
import com.calvera.lib.formengine.utils.extension.md5

class FormLinkFieldFilterHasherImpl : FormLinkFieldFilterHasher {

    /**
     * Sorting makes dependency order irrelevant: ids 7 then 3 both give "3, 7".
     */
    private fun retrieveFlattenedDependencies(dependencies: List<FormLinkFieldFilterDependencyObject>): String =
        dependencies.sortedBy { it.serverId }.joinToString { it.serverId.toString() }

    /**
     * Null values count as empty, and a null element list yields an empty string.
     */
    private fun retrieveFlattenedFilter(filter: FormLinkFieldFilterObject): String =
        filter.elements?.joinToString { element -> element.value ?: "" }.orEmpty()

    override fun generateMD5(
        filter: FormLinkFieldFilterObject,
        dependencies: List<FormLinkFieldFilterDependencyObject>,
    ) =
        "${retrieveFlattenedFilter(filter)}${retrieveFlattenedDependencies(dependencies)}".md5()
}
