/*
 * Stack of expression elements that operators pop their operands from.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

interface Stack {
    fun push(element: StackElement)
    fun pop(): StackElement?
    fun extract(numberOfElements: Int): List<StackElement>
}
