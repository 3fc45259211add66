/*
 * Builds a record's display name by joining the display strings of the fields a template lists, or
 * takes a ready-made name. The secondary constructor computes the name with buildName and passes
 * it to the primary one, which stores it. Each field's raw value is unwrapped by parsedValue and
 * then formatted by the values handler.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

import android.content.Context
import com.calvera.lib.formengine.model.handler.formHandler.metadata.tableRecord.TableRecordValuesHandler
import com.calvera.lib.formengine.model.handler.formHandler.metadata.tableRecord.TableRecordValuesHandlerImpl

internal class FormRecordNameValueImpl(
	nameValue: String,
	context: Context,
	private val valuesHandler: TableRecordValuesHandler = TableRecordValuesHandlerImpl(context)
) : FormRecordNameValue {

	override val nameValue: String? = nameValue

	constructor(
		recordNameTemplate: FormRecordNameTemplate?,
		values: Map<String, Any?>?,
		context: Context,
		valuesHandler: TableRecordValuesHandler = TableRecordValuesHandlerImpl(context)
	) : this(buildName(recordNameTemplate, values, valuesHandler), context, valuesHandler)

	private companion object {
		// A map whose keys are all strings is treated as a wrapper: its "value" entry is shown,
		// and its "dateFormat" entry is used only if it is an Int. Any other value passes through
		// with no date format.
		fun parsedValue(values: Map<String, Any?>, xmlInfo: String): Pair<Any?, Int?> =
			values[xmlInfo].let { value ->
				if (value is Map<*, *> && value.keys.all { it is String })
					value["value"] to value["dateFormat"]
						.let { it as? Int }
				else value to null
			}

		fun buildName(
			recordNameTemplate: FormRecordNameTemplate?,
			values: Map<String, Any?>?,
			valuesHandler: TableRecordValuesHandler
		): String {
			// A null values map, null template or null field list gives an empty name.
			return if (values == null) ""
			else recordNameTemplate?.let { template ->
				template.template?.fold("") { nameResult, nameField ->
					val (value, dateFormat) = parsedValue(values, nameField.xmlInfo)
					// Null or empty display strings are skipped and add no separator. The
					// separator belongs to the field being added, so the first value never has
					// one. For example, fields "x", "" and "y" with separators " ", ", " and "-"
					// give "x-y".
					valuesHandler.forDisplay(value, dateFormat)
						?.ifEmpty { null }
						?.let { valueString ->
							if (nameResult.isEmpty()) valueString
							else "$nameResult${nameField.separator}$valueString"
						}
						?: nameResult
				}
			} ?: ""
		}
	}
}
