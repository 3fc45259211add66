/*
 * Builds an Expression that reads a named property from a context library, and the user library is
 * the only one handled. toExpression resolves the "library" key to a LibraryType first and reads
 * the "property" key only afterwards. Because of that order, a dictionary with an unknown library
 * fails with an unknown-type error even when its property key is also absent.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver.context

import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.type.context.UserContextExpression

internal class ContextExpressionResolverImpl :
    ContextExpressionResolver {
    @Throws(ExpressionParsingErrorMissingProperty::class)
    private fun property(dict: Map<String, Any?>): String {
        val properties = Properties.PROPERTY
        // An absent key and a non-string value under "property" both raise
        // ExpressionParsingErrorMissingProperty("property").
        return dict[properties.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(properties.rawValue)
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    private fun type(dict: Map<String, Any?>): LibraryType {
        val properties = Properties.LIBRARY
        val rawType = dict[properties.rawValue] as? String
            ?: throw ExpressionParsingErrorMissingProperty(properties.rawValue)
        return LibraryType.from(rawType) ?: throw ExpressionParsingErrorUnknownType(rawType)
    }

    @Throws(ExpressionParsingErrorMissingProperty::class, ExpressionParsingErrorUnknownType::class)
    override fun toExpression(dict: Map<String, Any?>): Expression {
        // The when has no else branch and covers every LibraryType, so adding an enum entry
        // requires a new branch here before the code compiles.
        return when (type(dict)) {
            LibraryType.USER -> UserContextExpression(property(dict))
        }
    }

    enum class Properties constructor(val rawValue: String) {
        LIBRARY(rawValue = "library"),
        PROPERTY(rawValue = "property")
    }

    enum class LibraryType constructor(val rawValue: String) {
        USER(rawValue = "User");

        companion object {
            /**
             * Comparison is case-sensitive: "User" maps to USER, while "user" returns null and
             * type throws ExpressionParsingErrorUnknownType("user").
             */
            fun from(rawValue: String): LibraryType? {
                return when (rawValue) {
                    USER.rawValue -> USER
                    else -> null
                }
            }
        }
    }
}
