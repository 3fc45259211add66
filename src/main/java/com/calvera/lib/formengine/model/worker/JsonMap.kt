package com.calvera.lib.formengine.model.worker

/**
 * One row of fetched data: column name to its JSON value.
 */
typealias JsonMap = Map<String, Any?>
