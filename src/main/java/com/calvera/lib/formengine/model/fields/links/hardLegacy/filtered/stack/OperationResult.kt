/*
 * Holds an untyped, possibly null value produced by an earlier operation.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

class OperationResult(val value: Any?) : StackElement
