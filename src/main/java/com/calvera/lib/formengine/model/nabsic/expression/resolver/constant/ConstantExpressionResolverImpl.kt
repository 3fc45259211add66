/*
 * Turns a dictionary that describes a literal into one of five constant Expression kinds.
 * toExpression first calls type, which reads the "constantType" string and maps it through
 * ConstantType.from. The resulting enum picks which constant class to build, and the whole
 * dictionary is handed on so that class can read its own payload. An absent or non-string type key
 * raises a missing-property error, and an unrecognised string raises an unknown-type error.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.constant

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.type.value.constant.ArrayConstantExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.constant.BoolConstantExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.constant.DoubleConstantExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.constant.NullConstantExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.constant.StringConstantExpression

internal class ConstantExpressionResolverImpl :
    ConstantExpressionResolver {

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    private fun type(dict: Map<String, Any?>): ConstantType {
        val properties = Properties.CONSTANT_TYPE
        // The safe cast makes a key holding a non-string value, such as constantType = 3, fail the
        // same way as an absent key, with ExpressionParsingErrorMissingProperty.
        val rawType = dict[properties.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(properties.rawValue)
        return ConstantType.from(rawType) ?: throw ExpressionParsingErrorUnknownType(rawType)
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnexpectedType::class, ExpressionParsingErrorUnknownType::class)
    override fun toExpression(dict: Map<String, Any?>): Expression {
        // The unchecked cast only changes the static type, so the map is passed on as Map<String,
        // Any>; null entries are neither removed nor checked at this point.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val dict = dict as Map<String, Any>
        val constantType = type(dict)
        return when (constantType) {
            // NULL ignores the dictionary entirely, so no payload key is needed for it.
            ConstantType.NULL -> NullConstantExpression()
            ConstantType.BOOL -> BoolConstantExpression(dict)
            ConstantType.DOUBLE -> DoubleConstantExpression(dict)
            ConstantType.STRING -> StringConstantExpression(dict)
            ConstantType.ARRAY -> ArrayConstantExpression(dict)
        }
    }

    enum class Properties constructor(val rawValue: String) {
        CONSTANT_TYPE(rawValue = "constantType"),
        VALUE(rawValue = "value")
    }

    enum class ConstantType constructor(val rawValue: String) {
        NULL(rawValue = "null"),
        BOOL(rawValue = "bool"),
        DOUBLE(rawValue = "double"),
        STRING(rawValue = "string"),
        ARRAY(rawValue = "array");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Bool" or "BOOL" returns null and type then
             * throws an unknown-type error.
             */
            fun from(rawValue: String): ConstantType? {
                return when (rawValue) {
                    NULL.rawValue -> NULL
                    BOOL.rawValue -> BOOL
                    DOUBLE.rawValue -> DOUBLE
                    STRING.rawValue -> STRING
                    ARRAY.rawValue -> ARRAY
                    else -> null
                }
            }
        }
    }

}
