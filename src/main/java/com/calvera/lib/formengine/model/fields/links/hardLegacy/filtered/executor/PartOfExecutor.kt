/*
 * Evaluates the partof operator: it pops a Field and an OperationResult, in either order.
 * checkFractal then requires the field's value to be the tableXmlInfo of at least one dependency
 * row. The result is a QueryPart listing the serverIds of the matching dependency rows. Operand
 * order chooses the match: with the OperationResult first it follows allChildren, with the Field
 * first it follows allParents. QueryPart.join later turns the values list into a links.serverId
 * condition.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor

import android.util.Log
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Field
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.OperationResult
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.QueryPart
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.Stack
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack.StackElement
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import io.realm.Realm

class PartOfExecutor(val realm: Realm)  : OperatorExecutor() {

    override fun execute(stack: Stack): StackElement {
        // extract returns the popped elements top first, so stackElement1 is the element that was
        // pushed last.
        val operands = stack.extract(2)
        val stackElement1 = operands.first()
        val stackElement2 = operands.last()
        return when {
            // Overloads are chosen by argument order: this branch reaches the allParents overload,
            // and the next branch reaches the allChildren one.
            stackElement1 is Field && stackElement2 is OperationResult -> {
                checkFractal(stackElement1)
                executePartOf(stackElement1, stackElement2)
            }
            stackElement1 is OperationResult && stackElement2 is Field -> {
                checkFractal(stackElement2)
                executePartOf(stackElement1, stackElement2)
            }
            else -> throw Error(UNSUPPORTED_ARGUMENTS_ERROR)
        }
    }

    /**
     * Throws unless the field's value is non-null and at least one dependency row has it as
     * tableXmlInfo; the error text ends with that value.
     */
    private fun checkFractal(field: Field) {
        field.data.value?.let { field ->
            val result = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                    .equalTo(FRACTAL_DEPENDENCY_XMLINFO_PROPERTY, field)
                    .findFirst()
            if (result == null) {
                throw Error("$NO_FRACTAL_FOUND_ERROR$field")
            }
        } ?: run {
            // Reached only when the value is null, because the let block yields Unit even after a
            // successful lookup.
            throw Error(MISSING_TABLE_NAME_ERROR)
        }
    }

    private fun executePartOf(operationResult: OperationResult, field: Field): QueryPart {
        // A null value becomes the string "null", so it fails here too; for example "42" gives 42,
        // while "4.2" gives null.
        val operationResultValue = operationResult.value.toString().toIntOrNull()
        if (operationResultValue == null) {
            Log.e(TAG, "executePartOf - Unable to create an integer from the operationResult value ${operationResult.value}.")
            // An empty list rather than null, so join adds an in condition instead of throwing
            // WRONG_OPERAND.
            return QueryPart(null, emptyList())
        }
        // Keeps rows of the field's table whose own serverId is the number or whose allChildren
        // list holds a row with that serverId.
        val dependencies = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .equalTo(FRACTAL_DEPENDENCY_XMLINFO_PROPERTY, field.data.value)
                .beginGroup()
                .equalTo(FRACTAL_DEPENDENCY_SERVER_ID_PROPERTY, operationResultValue)
                .or()
                .equalTo(FRACTAL_DEPENDENCY_CHILDREN_SERVER_ID_PROPERTY, operationResultValue)
                .endGroup().findAll()
        val values = dependencies.mapNotNull { it.serverId }
        return QueryPart(null, values)
    }

    private fun executePartOf(field: Field, operationResult: OperationResult): QueryPart {
        val operationResultValue = operationResult.value.toString().toIntOrNull()
        if (operationResultValue == null) {
            Log.e(TAG, "executePartOf - Unable to create an integer from the operationResult value ${operationResult.value}.")
            return QueryPart(null, emptyList())
        }
        // Same as the other overload, except that the second match follows allParents instead of
        // allChildren.
        val dependencies = realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .equalTo(FRACTAL_DEPENDENCY_XMLINFO_PROPERTY, field.data.value)
                .beginGroup()
                .equalTo(FRACTAL_DEPENDENCY_SERVER_ID_PROPERTY, operationResultValue)
                .or()
                .equalTo(FRACTAL_DEPENDENCY_PARENTS_SERVER_ID_PROPERTY, operationResultValue)
                .endGroup().findAll()
        val values = dependencies.mapNotNull { it.serverId }
        return QueryPart(null, values)
    }

    companion object {
        val TAG: String = PartOfExecutor::class.java.simpleName

        const val UNSUPPORTED_ARGUMENTS_ERROR = "Unsupported args for 'partof' operator"
        const val NO_FRACTAL_FOUND_ERROR = "Non fractal table in operator 'partof': "
        const val MISSING_TABLE_NAME_ERROR = "Missing fractal table name info in operator 'partof'"

        const val FRACTAL_DEPENDENCY_SERVER_ID_PROPERTY = "serverId"
        const val FRACTAL_DEPENDENCY_CHILDREN_SERVER_ID_PROPERTY = "allChildren.serverId"
        const val FRACTAL_DEPENDENCY_PARENTS_SERVER_ID_PROPERTY = "allParents.serverId"
        const val FRACTAL_DEPENDENCY_XMLINFO_PROPERTY = "tableXmlInfo"
    }
}
