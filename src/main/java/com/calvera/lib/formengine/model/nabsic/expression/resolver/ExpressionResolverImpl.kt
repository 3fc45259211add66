/*
 * Turns a dictionary describing an expression into a concrete Expression by reading its type key
 * and dispatching on it. The type string is matched case-insensitively against ExpressionType.
 * Binary, unary, constant, function-call and context dictionaries go to injected sub-resolvers,
 * and the other kinds are built directly from their expression classes. BINOP, UNOP, DEF, IF, CASE
 * and BLOCK also receive this resolver itself, so any further resolution they do runs through the
 * same instance and its optional field evaluator.
 */
package com.calvera.lib.formengine.model.nabsic.expression.resolver

import com.calvera.lib.formengine.model.nabsic.evaluation.NabsicFieldExprEvaluator
import com.calvera.lib.formengine.model.nabsic.expression.Expression
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorMissingProperty
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnexpectedType
import com.calvera.lib.formengine.model.nabsic.expression.ExpressionParsingErrorUnknownType
import com.calvera.lib.formengine.model.nabsic.expression.resolver.binop.BinOpExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.resolver.binop.BinOpExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.resolver.constant.ConstantExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.expression.resolver.context.ContextExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.resolver.context.ContextExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.expression.resolver.function.FunctionCallExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.resolver.function.FunctionCallExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.expression.resolver.unop.UnOpExpressionResolver
import com.calvera.lib.formengine.model.nabsic.expression.resolver.unop.UnOpExpressionResolverImpl
import com.calvera.lib.formengine.model.nabsic.expression.type.block.BlockExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.controlflow.CaseExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.controlflow.DefExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.controlflow.IfExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.field.FieldExpression
import com.calvera.lib.formengine.model.nabsic.expression.type.value.variable.VariableExpression
import java.util.Locale

/**
 * Resolves an expression dictionary into a concrete Expression, according to its "type" property.
 */
class ExpressionResolverImpl(
    override val fieldExpressionEvaluator: NabsicFieldExprEvaluator? = null,
    private val binOpExpressionResolver: BinOpExpressionResolver,
    private val unOpExpressionResolver: UnOpExpressionResolver,
    private val constantExpressionResolver: ConstantExpressionResolver,
    private val functionExpressionResolver: FunctionCallExpressionResolver,
    private val contextExpressionResolver: ContextExpressionResolver
) : ExpressionResolver {

    /**
     * Convenience constructor that wires the default implementation of each of the five
     * sub-resolvers, while the primary constructor lets any of them be supplied instead.
     */
    constructor(fieldExpressionEvaluator: NabsicFieldExprEvaluator? = null) : this(
        fieldExpressionEvaluator,
        BinOpExpressionResolverImpl(),
        UnOpExpressionResolverImpl(),
        ConstantExpressionResolverImpl(),
        FunctionCallExpressionResolverImpl(),
        ContextExpressionResolverImpl()
    )

    companion object {
        // Key read from every expression dictionary to choose its kind.
        const val PropertyType = "type"
    }

    /**
     * Names must stay all upper case, because type() upper-cases the incoming string and looks it
     * up with valueOf, so a constant spelled any other way could never match.
     */
    enum class ExpressionType {
        BINOP, UNOP, DEF, IF, CASE, CONSTANT, VARIABLE, FIELD, FUNCTIONCALL, BLOCK, CONTEXT
    }

    @Throws(Exception::class)
    fun type(dict: Map<String, Any>): ExpressionType {
        // A missing key and a non-string value both end up here, so a type of 5 is reported as a
        // missing property rather than an unknown type.
        val expressionTypeAsString = dict[PropertyType] as? String ?: throw ExpressionParsingErrorMissingProperty(PropertyType)
        return try {
            ExpressionType.valueOf(expressionTypeAsString.uppercase(Locale.US))
        } catch (ex: Exception) {
            // valueOf throws for a name with no matching constant, and that is reported with the
            // original string before upper-casing.
            throw ExpressionParsingErrorUnknownType(expressionTypeAsString)
        }
    }

    @Throws(
        ExpressionParsingErrorMissingProperty::class,
        ExpressionParsingErrorUnexpectedType::class,
        ExpressionParsingErrorUnknownType::class
    )
    override fun toExpression(dict: Map<String, Any?>): Expression {
        // The cast is unchecked, so no values are inspected; it only retypes the map for the
        // helpers, which take non-null values.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val dict = dict as Map<String, Any>

        val expressionType = type(dict)

        // The when has no else branch, so adding an ExpressionType constant fails to compile until
        // a branch is added here.
        return when (expressionType) {
            ExpressionType.BINOP -> binOpExpressionResolver.toExpression(dict, this)
            ExpressionType.UNOP -> unOpExpressionResolver.toExpression(dict, this)
            ExpressionType.DEF -> DefExpression(dict, this)
            ExpressionType.IF -> IfExpression(dict, this)
            ExpressionType.CASE -> CaseExpression(dict, this)
            ExpressionType.CONSTANT -> constantExpressionResolver.toExpression(dict)
            ExpressionType.VARIABLE -> VariableExpression(dict)
            // The evaluator may be null, and it is then passed on as null.
            ExpressionType.FIELD -> FieldExpression(dict, fieldExpressionEvaluator)
            ExpressionType.FUNCTIONCALL -> functionExpressionResolver.toExpression(dict)
            ExpressionType.BLOCK -> BlockExpression(dict, this)
            ExpressionType.CONTEXT -> contextExpressionResolver.toExpression(dict)
        }
    }
}
