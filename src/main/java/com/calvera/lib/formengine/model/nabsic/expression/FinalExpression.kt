/*
 * Abstract Expression base that adds no members of its own.
 */
package com.calvera.lib.formengine.model.nabsic.expression

abstract class FinalExpression : Expression
