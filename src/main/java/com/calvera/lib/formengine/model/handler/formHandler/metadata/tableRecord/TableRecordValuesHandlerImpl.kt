/*
 * Turns raw record values into localized display text. Booleans become the yes or no resource
 * strings, and choice items, or lists of them, show their values. Dates use the date-format type
 * when a code is given, and otherwise use a fixed GMT timestamp pattern.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.tableRecord

import android.content.Context
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.form.DateFormatType
import com.calvera.lib.formengine.model.factory.fields.BooleanValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.date.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class TableRecordValuesHandlerImpl(
	private val context: Context,
	private val gmtDateFormatter: DateFormat = SimpleDateFormat(
		"yyyy-MM-dd'T'HH:mm:ss.SSSS",
		Locale.US
	).apply { timeZone = TimeZone.getTimeZone("GMT") }
) : TableRecordValuesHandler {
	override fun forDisplay(value: Any?, dateFormat: Int?): String? =
		when (value) {
			is Boolean -> {
				if (value) context.getString(R.string.yes)
				else context.getString(R.string.no)
			}
			is BooleanValue -> {
				if (value == BooleanValue.TRUE) context.getString(R.string.yes)
				else context.getString(R.string.no)
			}
			is ChoiceRecordItem -> value.value
			is List<*> -> {
				// A list with any non-choice item yields null. An empty list passes the check and
				// gives an empty string, which the name builder then skips.
				@Suppress("UNCHECKED_CAST")
				value.takeIf { it.all { item -> item is ChoiceRecordItem } }
					?.let { it as List<ChoiceRecordItem> }
					?.joinToString(" ") { it.value }
			}
			is Date -> {
				// With no code, or a null lookup or formatter result, the GMT pattern is used
				// instead.
				dateFormat?.let { DateFormatType.from(it) }
					?.run { DateUtils(this.dateFormat, timeFormat, Locale.getDefault()) }
					?.getString(value)
					?: gmtDateFormatter.format(value)
			}
			// Null maps to an empty string, not to null.
			null -> ""
			else -> value.toString()
		}
}
