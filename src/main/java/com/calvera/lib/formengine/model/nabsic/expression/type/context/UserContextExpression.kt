/*
 * Evaluates to a property of the current user: the id as a double result or the user name as a
 * string result. The property is fixed at construction, either as a PropertyType or as a raw name
 * matched exactly against "Id" or "UserName". The context is read from the provider on each
 * evaluate call. A missing context, id or name is logged and yields the null result instead of an
 * error.
 */
package com.calvera.lib.formengine.model.nabsic.expression.type.context

import android.util.Log

import com.calvera.lib.formengine.model.handler.context.FormUserContextProvider
import com.calvera.lib.formengine.model.handler.context.FormUserContextProviderImpl
import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicEvalMode
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.FinalExpression
import com.calvera.lib.formengine.model.nabsic.localvariables.LocalVariables
import com.calvera.lib.formengine.model.nabsic.result.DoubleExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.ExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.NullExpressionResult
import com.calvera.lib.formengine.model.nabsic.result.StringExpressionResult

class UserContextExpression(private val propertyType: PropertyType,
        private val userContextProvider: FormUserContextProvider
) : FinalExpression() {

    enum class PropertyType(val rawValue: String) {
        ID("Id"),
        NAME("UserName");

        companion object {
            fun from(rawValue: String): PropertyType? = when(rawValue) {
                ID.rawValue -> ID
                NAME.rawValue-> NAME
                else -> null
            }
        }
    }

    /**
     * Any other name, for example "userName" or "Name", throws the unknown-type error carrying
     * that name.
     */
    @Throws(ExpressionParsingErrorUnknownType::class)
    constructor(
        property: String,
        userContextProvider: FormUserContextProvider
    ) : this(
        PropertyType.from(property)
            ?: throw ExpressionParsingErrorUnknownType(property),
        userContextProvider
    )

    @Throws(ExpressionParsingErrorUnknownType::class)
    constructor(property: String) : this(property, FormUserContextProviderImpl)

    override fun evaluate(
        vars: LocalVariables?,
        mode: NabsicEvalMode,
        depth: Int
    ): ExpressionResult {
        // The vars, mode and depth arguments are ignored, and only the provider's current context
        // matters.
        userContextProvider.context?.let { userContext ->
            val result = when (propertyType) {
                PropertyType.ID -> {
                    // The return inside run leaves evaluate itself, not just the when branch, so
                    // no DoubleExpressionResult is built.
                    val id = userContext.userId ?: run {
                        Log.i("UserContextExpression","evaluate, no user id provided")
                        return NullExpressionResult
                    }
                    DoubleExpressionResult(id.toDouble())
                }
                PropertyType.NAME -> {
                    val name = userContext.userName ?: run {
                        Log.i("UserContextExpression","evaluate, no user name provided")
                        return NullExpressionResult
                    }
                    StringExpressionResult(name)
                }
            }
            return result
        } ?: run {
            Log.i("[UserContextExpression]", "evaluate, no user context provided")
            return NullExpressionResult
        }
    }
}
