/*
 * Translates a tree of ExpressionResult filter parts into calls on a Realm RealmQuery, so that a
 * link-filtering expression becomes a query condition. The public withExpressionResultGroup is the
 * entry point. A part with an operator is wrapped in beginGroup/endGroup and dispatched through
 * convert to a converter for that FilterQueryPartOperator. NOT, AND and OR call back into
 * withExpressionResultGroup for their operands, so nested expressions keep their grouping.
 * Comparison converters read a field-name result and a value result, pick the RealmQuery overload
 * by the value's runtime type, and throw the ExpressionLinkFilteringError types on a wrong
 * argument count or type.
 */
package com.calvera.lib.formengine.model.nabsic.result.linksfiltering

import com.calvera.lib.formengine.model.nabsic.evaluation.linksfiltering.FilterQueryPartOperator
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionLinkFilteringErrorUnexpectedNumberOfArgs
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionLinkFilteringErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import io.realm.RealmQuery
import java.util.Date

/**
 * The when covers every FilterQueryPartOperator with no else branch, so adding an operator to that
 * enum stops compilation here until a converter is added.
 */
private fun <T> RealmQuery<T>.convert(values: List<Any?>, operator: FilterQueryPartOperator) =
    when (operator) {
        FilterQueryPartOperator.NOT -> convertNot(values)
        FilterQueryPartOperator.AND -> convertAnd(values)
        FilterQueryPartOperator.OR -> convertOr(values)
        FilterQueryPartOperator.IN -> convertIn(values)
        FilterQueryPartOperator.EQUAL -> convertEqual(values)
        FilterQueryPartOperator.NOT_EQUAL -> convertNotEqual(values)
        FilterQueryPartOperator.GREATER_THAN -> convertGreaterThan(values)
        FilterQueryPartOperator.GREATER_THAN_OR_EQUAL -> convertGreaterThanOrEqual(values)
        FilterQueryPartOperator.LESS_THAN -> convertLessThan(values)
        FilterQueryPartOperator.LESS_THAN_OR_EQUAL -> convertLessThanOrEqual(values)
    }

/**
 * Both operands go through withExpressionResultGroup, so an operand that is itself an operator
 * becomes its own group. For example, AND(OR(x, y), z) builds ( (x == EB_YES or y == EB_YES) and z
 * == EB_YES ).
 */
private fun <T> RealmQuery<T>.convertAnd(values: List<Any?>): RealmQuery<T> {
    val (a, b) = resultValues(values, FilterQueryPartOperator.AND)
    return withExpressionResultGroup(a).and()
        .withExpressionResultGroup(b)
}

private fun <T> RealmQuery<T>.convertEqual(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.EQUAL)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    // Only Date, Boolean, Double and String select a typed overload. Any other value, null
    // included, reaches the else branch, where the safe cast always yields null, so the field is
    // compared with a null String.
    return when (value) {
        is Date -> equalTo(columnName, value)
        is Boolean -> equalTo(columnName, value)
        is Double -> equalTo(columnName, value)
        is String -> equalTo(columnName, value)
        else -> equalTo(columnName, value as? String)
    }
}

/**
 * Ordered comparisons accept only Double or Date values. A String, Boolean or null value throws
 * instead of producing a condition, and the three converters below follow the same rule.
 */
private fun <T> RealmQuery<T>.convertGreaterThan(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.GREATER_THAN)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    return when (value) {
        is Double -> greaterThan(columnName, value)
        is Date -> greaterThan(columnName, value)
        else -> throw ExpressionLinkFilteringErrorUnexpectedType("$value, is not supported by greaterThan operator.")
    }
}

private fun <T> RealmQuery<T>.convertGreaterThanOrEqual(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.GREATER_THAN_OR_EQUAL)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    return when (value) {
        is Double -> greaterThanOrEqualTo(columnName, value)
        is Date -> greaterThanOrEqualTo(columnName, value)
        else -> throw ExpressionLinkFilteringErrorUnexpectedType("$value, is not supported by greaterThanOrEqualTo operator.")
    }
}

/**
 * The second argument's value must be an ArrayList. Any other collection type or a non-list value
 * throws.
 */
private fun <T> RealmQuery<T>.convertIn(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, inValuesResult) = resultValues(values, FilterQueryPartOperator.IN)
    val list =
        inValuesResult.anyValue as? ArrayList<*> ?: throw ExpressionLinkFilteringErrorUnexpectedType("${inValuesResult.anyValue}, is not supported by in operator.")

    val columnName = getFieldName(fieldExpressionResult)
    // The element type comes from the first element only. An empty list or an unsupported first
    // element gives alwaysFalse, so IN over an empty list matches no rows.
    return when (list.firstOrNull()) {
        is Date -> `in`(columnName, list.toArray(arrayOf<Date>()))
        is Boolean -> `in`(columnName, list.toArray(arrayOf<Boolean>()))
        is Double -> `in`(columnName, list.toArray(arrayOf<Double>()))
        is String -> `in`(columnName, list.toArray(arrayOf<String>()))
        else -> alwaysFalse()
    }
}

private fun <T> RealmQuery<T>.convertLessThan(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.LESS_THAN)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    return when (value) {
        is Double -> lessThan(columnName, value)
        is Date -> lessThan(columnName, value)
        else -> throw ExpressionLinkFilteringErrorUnexpectedType("$value, is not supported by lessThan operator.")
    }
}

private fun <T> RealmQuery<T>.convertLessThanOrEqual(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.LESS_THAN_OR_EQUAL)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    return when (value) {
        is Double -> lessThanOrEqualTo(columnName, value)
        is Date -> lessThanOrEqualTo(columnName, value)
        else -> throw ExpressionLinkFilteringErrorUnexpectedType("$value, is not supported by lessThanOrEqualTo operator.")
    }
}

/**
 * not() is followed by the operand's own group when the operand has an operator, so the negation
 * covers the whole sub-expression. A bare-field operand negates just its equalTo.
 */
private fun <T> RealmQuery<T>.convertNot(values: List<Any?>): RealmQuery<T> {
    val result = resultValue(values, FilterQueryPartOperator.NOT)
    return not().withExpressionResultGroup(result)
}

private fun <T> RealmQuery<T>.convertNotEqual(values: List<Any?>): RealmQuery<T> {
    val (fieldExpressionResult, valueExpressionResult) = resultValues(values, FilterQueryPartOperator.NOT_EQUAL)
    val value = valueExpressionResult.anyValue
    val columnName = getFieldName(fieldExpressionResult)
    return when (value) {
        is Date -> notEqualTo(columnName, value)
        is Boolean -> notEqualTo(columnName, value)
        is Double -> notEqualTo(columnName, value)
        is String -> notEqualTo(columnName, value)
        else -> notEqualTo(columnName, value as? String)
    }
}

/**
 * As in convertAnd, each side is grouped separately, so or() joins two complete conditions rather
 * than only the nearest terms.
 */
private fun <T> RealmQuery<T>.convertOr(values: List<Any?>): RealmQuery<T> {
    val (a, b) = resultValues(values, FilterQueryPartOperator.OR)
    return withExpressionResultGroup(a).or()
        .withExpressionResultGroup(b)
}

/**
 * The field operand's value is used directly as the Realm field name, and any non-String value
 * throws.
 */
private fun getFieldName(fieldExpressionResult: ExpressionResult) =
    fieldExpressionResult.anyValue as? String ?: throw ExpressionLinkFilteringErrorUnexpectedType("$fieldExpressionResult, must be a String field name.")

/**
 * Items after the first are ignored. An empty list throws the argument-count error, and a first
 * item that is not an ExpressionResult throws the type error.
 */
private fun resultValue(values: List<Any?>, operator: FilterQueryPartOperator) =
    if (values.size < 1) throw ExpressionLinkFilteringErrorUnexpectedNumberOfArgs("${operator.value} operator expects 1 arg")
    else values[0] as? ExpressionResult ?: throw ExpressionLinkFilteringErrorUnexpectedType("${operator.value}, arg must be an ExpressionResult")

/**
 * Needs at least two items, each an ExpressionResult; items after the second are ignored. The Pair
 * lets callers destructure it into field and value results.
 */
private fun resultValues(values: List<Any?>, operator: FilterQueryPartOperator) =
    if (values.size < 2) throw ExpressionLinkFilteringErrorUnexpectedNumberOfArgs("${operator.value} operator expects 2 args")
    else {
        val a = values[0] as? ExpressionResult ?: throw ExpressionLinkFilteringErrorUnexpectedType("${operator.value}, arg 1 must be an ExpressionResult")
        val b = values[1] as? ExpressionResult ?: throw ExpressionLinkFilteringErrorUnexpectedType("${operator.value}, arg 2 must be an ExpressionResult")
        a to b
    }

/**
 * Handles three cases. An operator part becomes a grouped condition. A part without an operator
 * whose first value is a String becomes fieldName == EB_YES. A result with no filter part becomes
 * a constant condition derived from its anyValue.
 */
fun <T> RealmQuery<T>.withExpressionResultGroup(result: ExpressionResult): RealmQuery<T> {
    // Inside run the receiver is the filter part, which is why the query needs the labelled
    // this@withExpressionResultGroup. The returns inside the also blocks exit the whole function,
    // so at most one case is applied.
    result.filterQueryPart?.run {
        oper?.also { op ->
            return this@withExpressionResultGroup.beginGroup().convert(values, op).endGroup()
        }
        (values.firstOrNull() as? String)?.also { fieldName ->
            return equalTo(fieldName, EB_YES)
        }
        // Reached only when the part has no operator and its first value is missing or not a
        // String.
        throw ExpressionLinkFilteringErrorUnexpectedType("Field case: query part first value (${values.firstOrNull()}) must be a string")
    }

    // Matching uses equals, so only a Double equal to 2.0 or a Boolean true gives alwaysTrue. An
    // Int 2, a String or null gives alwaysFalse.
    return when(result.anyValue) {
        EB_YES, true -> alwaysTrue()
        else -> alwaysFalse()
    }
}

/**
 * Bare-field conditions use the Double overload of equalTo with this constant, so they match only
 * rows whose field holds exactly this Double.
 */
private const val EB_YES = 2.0
