/*
 * Defines three presentation modes as plain constants with no extra data.
 */
package com.calvera.lib.formengine.model.handler.presentation

enum class Presentation {
	INTERACTIVE,
	
	DRAFT,
	
	TRANSACTIONAL
}
