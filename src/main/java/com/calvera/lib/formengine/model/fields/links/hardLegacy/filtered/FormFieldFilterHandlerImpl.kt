/*
 * Turns a flat list of filter elements into a Realm query by evaluating them against a stack in
 * the order given. Operands and fields are pushed as they arrive. Each operator gets a fresh
 * executor from the factory, which takes its arguments off the stack and pushes one result back.
 * After the last element, the top of the stack must be a QueryPart, whose query is closed with
 * endGroup and returned. Failures are raised as Kotlin Error, not Exception, so catch blocks for
 * Exception do not see them.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered

import com.calvera.lib.formengine.model.factory.filter.FormLinkFieldFilterElementObjectFactory
import com.calvera.lib.formengine.model.factory.filter.FormLinkFieldFilterElementObjectFactoryImpl
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterField
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperand
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperator
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.FormExecutorContextResolver
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.OperatorExecutor
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.OperatorExecutorFactory
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.OperatorExecutorFactoryImpl
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Field
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Operand
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.QueryPart
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Stack
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.StackImpl
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject
import io.realm.Realm
import io.realm.RealmQuery

/**
 * An internal dispatcher used to process the filtered queries on the runtime
 * Apply the filter on the stack
 */
internal class FormFieldFilterHandlerImpl(
    formExecutorContextResolver: FormExecutorContextResolver? = null,
    private val stack: Stack = StackImpl(),
    private val realm: Realm?,
    private val formLinkFieldFilterElementObjectFactory: FormLinkFieldFilterElementObjectFactory = FormLinkFieldFilterElementObjectFactoryImpl(),
    private val operatorExecutorFactory: OperatorExecutorFactory = OperatorExecutorFactoryImpl(
        resolver = formExecutorContextResolver,
        realm = realm
    )
) :
    FormFieldFilterHandler {
    /**
     * Execute the operator on the stack
     *
     * @param operator the last operator encountered
     */
    private fun execute(operator: FormLinkFieldFilterOperator) {
        // A new executor is built for each operator; the factory throws here for an unknown
        // operator or a missing Realm or resolver.
        val executor: OperatorExecutor = operatorExecutorFactory.executor(operator)
        executor.execution(stack)
    }

    /**
     * Process the query from a filter object
     *
     * @param filterObject the filter from the service
     *
     * @return Query for items in the collection
     */
    override fun query(filterObject: FormLinkFieldFilterObject): RealmQuery<FormLinkFieldRecordObject> {
        // A null element list and an empty one are both rejected with WRONG_FILTER.
        filterObject.elements?.let { elems ->
            if (elems.isEmpty()) {
                throw Error(ExecutionError.WRONG_FILTER.message)
            }

            elems.forEach { elem ->
                val element = formLinkFieldFilterElementObjectFactory.create(elem)
                // For example, once earlier elements have left two QueryParts on the stack, an
                // "or" element takes both and pushes their join, leaving one element in their
                // place.
                when (element) {
                    is FormLinkFieldFilterOperand -> {
                        stack.push(Operand(element))
                    }

                    is FormLinkFieldFilterField -> {
                        stack.push(Field(element))
                    }

                    is FormLinkFieldFilterOperator -> {
                        execute(element)
                    }

                    else -> {
                        throw Error(ExecutionError.WRONG_FILTER.message)
                    }
                }
            }
            // Only the top element is taken, and it must be a QueryPart, so a filter that ends
            // with a bare operand or field fails with WRONG_FILTER.
            val res = stack.pop() as? QueryPart ?: throw Error(ExecutionError.WRONG_FILTER.message)
            // A QueryPart whose realmQuery is null gives WRONG_RESULT instead.
            return res.realmQuery?.endGroup() ?: throw Error(ExecutionError.WRONG_RESULT.message)
        } ?: throw Error(ExecutionError.WRONG_FILTER.message)
    }
}
