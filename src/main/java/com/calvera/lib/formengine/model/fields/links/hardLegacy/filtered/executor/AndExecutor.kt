/*
 * Combines the two topmost stack elements into one query joined with AND; the factory sends both
 * "and" and "andalso" here.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.QueryPart
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Stack
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.StackElement
import io.realm.Realm

/**
 * Executor for the "and" operator
 *
 */
internal class AndExecutor (private val realm: Realm) : OperatorExecutor() {
    /**
     * Execute the operator
     *
     * @param stack@return the JOIN
     */
    override fun execute(stack: Stack): StackElement {
        // Takes the top two stack elements and turns them into query parts before joining.
        val args = QueryPart.extract(stack.extract(2))
        return QueryPart.join(realm, args, Operator.AND)
    }
}
