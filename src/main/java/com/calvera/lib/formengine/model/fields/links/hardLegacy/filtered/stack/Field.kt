/*
 * Wraps a FormLinkFieldFilterField so it can sit on the operand stack.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterField

class Field(val data: FormLinkFieldFilterField) : StackElement
