/*
 * Lists four modes: view, edit, add, and none.
 */
package com.calvera.lib.formengine.model.form

enum class InputMode {VIEW, EDIT,ADD,NONE}
