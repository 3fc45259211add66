/*
 * Carries an intermediate filter result between operator executors: either a Realm query over
 * FormLinkFieldRecordObject or a list of link serverIds. extract turns popped stack elements back
 * into push order and requires every one to be a QueryPart. join folds the parts into one query.
 * Each values part adds a links.serverId in condition, and each query part is run and added as an
 * id in condition, all linked by the same and or or.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.ExecutionError
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.Operator
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import io.realm.Realm
import io.realm.RealmQuery

class QueryPart(
        var realmQuery: RealmQuery<FormLinkFieldRecordObject>? = null,
        val values: List<Int>? = null
) : StackElement {

    companion object {
        fun extract(elements: List<StackElement>): List<QueryPart> {
            return try {
                // Reversing undoes the top-first order of StackImpl.extract; a single
                // non-QueryPart element makes the cast throw, which is reported as
                // NOT_QUERY_PART_OPERAND.
                elements.asReversed().map { it as QueryPart }
            } catch (e: Throwable) {
                throw Error(NOT_QUERY_PART_OPERAND)
            }
        }

        fun join(realm: Realm, queryParts: List<QueryPart>, operator: Operator): QueryPart {
            // Returned unchanged only when queryParts is empty, since index 0 replaces it.
            var resultingQuery = realm.where(FormLinkFieldRecordObject::class.java)
                    .`in`(FORM_LINK_FIELD_LINKS_SERVER_ID_PROPERTY, arrayOf<Int>())

            queryParts.size.also { size ->
                (0 until size).forEach { index ->
                    val currentQueryPart = queryParts[index]
                    when {
                        index == 0 -> {
                            // The group opened here is not closed in this method; a later join
                            // closes it with endGroup before findAll, so any other user of the
                            // result must close it too.
                            resultingQuery = realm.where(FormLinkFieldRecordObject::class.java).beginGroup()
                        }
                        (1..size - 1).contains(index) -> {
                            // Checked only from the second part on, so a single part passes with
                            // any operator; AND_ALSO acts as AND and OR_ELSE acts as OR.
                            when (operator) {
                                Operator.AND -> {
                                    resultingQuery?.and()
                                }
                                Operator.OR -> {
                                    resultingQuery?.or()
                                }
                                Operator.AND_ALSO -> {
                                    resultingQuery?.and()
                                }
                                Operator.OR_ELSE -> {
                                    resultingQuery?.or()
                                }
                                else -> {
                                    throw Error(NOT_JOINING_OPERATOR)
                                }
                            }
                        }
                    }
                    // A part from an earlier join carries its query, not values: the records it
                    // finds enter as one condition on their ids, so its and/or keep their grouping.
                    // Any other part must carry values, else it throws WRONG_OPERAND. Example:
                    // [1,2] and [3] joined with OR give links.serverId in [1,2] or in [3].
                    currentQueryPart.realmQuery?.let { query ->
                        resultingQuery?.`in`(
                                FORM_LINK_FIELD_ID_PROPERTY,
                                query.endGroup().findAll().mapNotNull { it.id }.toTypedArray()
                        )
                    } ?: resultingQuery?.`in`(
                            FORM_LINK_FIELD_LINKS_SERVER_ID_PROPERTY,
                            currentQueryPart.values?.toTypedArray()
                                    ?: throw Error(ExecutionError.WRONG_OPERAND.message)
                    )
                }
            }
            return QueryPart(resultingQuery, null)
        }

        private const val NOT_JOINING_OPERATOR = "This operator is not a joining operator(AND, ANDALSO, OR, ORELSE)"
        private const val NOT_QUERY_PART_OPERAND = "Operand is not a QueryPart"

        /**
         * links.serverId matches a record when any of its links has that serverId.
         */
        private const val FORM_LINK_FIELD_LINKS_SERVER_ID_PROPERTY = "links.serverId"
        private const val FORM_LINK_FIELD_ID_PROPERTY = "id"
    }
}
