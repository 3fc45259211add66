/*
 * Wraps a FormLinkFieldFilterOperand so it can sit on the operand stack.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperand

class Operand(val data: FormLinkFieldFilterOperand) : StackElement
