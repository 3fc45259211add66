/*
 * Marker type for anything that can be pushed onto a Stack.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.stack

interface StackElement
