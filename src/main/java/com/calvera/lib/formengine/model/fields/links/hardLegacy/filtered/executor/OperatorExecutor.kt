package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Stack
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.StackElement

/**
 * Base object for an executor related to an operator
 *
 */
abstract class OperatorExecutor {

    /**
     * Apply the execute function on the stack
     *
     * @param stack
     */
    fun execution(stack: Stack) {
        // Exactly one entry is pushed per operator, and it becomes an argument for the next
        // operator or the final pop.
        stack.push(execute(stack))
    }

    /**
     * Execute the operator on the stack and return the result
     *
     * @param stack
     *
     * @return the new value to push on the stack
     */
    abstract fun execute(stack: Stack): StackElement
}
