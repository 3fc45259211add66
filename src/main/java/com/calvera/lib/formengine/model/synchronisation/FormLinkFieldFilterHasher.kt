/*
 * Declares how a field hash is built from a link filter and its dependency objects, returned as an
 * MD5 string.
 */
package com.calvera.lib.formengine.model.synchronisation

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject

interface FormLinkFieldFilterHasher {

    fun generateMD5(filter: FormLinkFieldFilterObject, dependencies: List<FormLinkFieldFilterDependencyObject>): String
}
