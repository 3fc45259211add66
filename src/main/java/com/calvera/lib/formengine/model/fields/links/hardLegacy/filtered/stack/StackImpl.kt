/*
 * Keeps elements in a list whose end is the top; pop gives null when the stack is empty.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.ExecutionError

class StackImpl : Stack {

    private var elements = mutableListOf<StackElement>()

    override fun push(element: StackElement) {
        elements.add(element)
    }

    override fun pop(): StackElement? {
        elements.lastOrNull()?.let { lastElement ->
            elements.removeAt(elements.size - 1)
            return lastElement
        }
        return null
    }

    /**
     * The result lists the top element first; with too few elements it throws WRONG_OPERAND after
     * popping the ones that were there.
     */
    override fun extract(numberOfElements: Int): List<StackElement> {
        return mutableListOf<StackElement>().apply {
            (0 until numberOfElements).forEach { _ ->
                add(pop() ?: throw Error(ExecutionError.WRONG_OPERAND.message))
            }
        }
    }
}
