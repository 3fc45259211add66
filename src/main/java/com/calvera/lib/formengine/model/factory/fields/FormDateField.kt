/*
 * Builds a date form field from its JSON properties: the display format and timezone flag come
 * from the extra properties, while optional minimum and maximum limits come from the local
 * properties. resolveDateLimits turns those limits into calendars reduced to the format's
 * comparison fields, and verify reduces the given date the same way before comparing it with them.
 * Both calendars start null, so verify reports no error until resolveDateLimits has run. A Now
 * limit reads the clock only when resolveDateLimits is called, so that bound stays fixed until the
 * next call.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.enums.form.DateFormatType
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormDateFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.utils.date.DateLimit
import com.calvera.lib.formengine.utils.date.DateUtils
import com.calvera.lib.formengine.utils.extension.isAfter
import com.calvera.lib.formengine.utils.extension.isBefore
import com.calvera.lib.formengine.utils.extension.isBetween
import com.calvera.lib.formengine.utils.extension.reducedTo
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

import java.util.Calendar
import java.util.Date
import java.util.Locale

class FormDateField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties
            ?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem(),
    localProperties: FormBuilderFieldLocalPropertiesItem? =
        fieldProperties.localProperties
            ?.stringJsonToObject(FormBuilderFieldLocalPropertiesItem::class.java),
) : FormFieldImpl(fieldProperties, localProperties) {
    /**
     * The stored format is converted with toInt and looked up with DateFormatType.from. A missing
     * value falls back to DATE.
     */
    var dateFormat: DateFormatType = extraProperties.dateFormat?.let { DateFormatType.from(it.toInt()) } ?: DateFormatType.DATE
    var isDateTimezoneIndependent: Boolean = extraProperties.isDateTimezoneIndependent ?: false
    val minDateLimit: DateLimit? = localProperties?.minDateValue
    val maxDateLimit: DateLimit? = localProperties?.maxDateValue
    var minCalendar: Calendar? = null
        private set
    var maxCalendar: Calendar? = null
        private set
    var locale: Locale = Locale.getDefault()

    override var valueHandler: FormFieldValueHandler = FormDateFieldValueHandler(this)

    /**
     * A new DateUtils is built on every read, so later changes to dateFormat or locale take effect
     * on the next access.
     */
    val dateUtils: DateUtils
        get() = DateUtils(dateFormat.dateFormat, dateFormat.timeFormat, locale)

    fun resolveDateLimits() {
        // A Limit whose inner value is null gives no bound, just like a missing limit. Calling
        // this again moves a Now bound to the new current time.
        this.minCalendar = when (val minDateLimit = minDateLimit) {
            is DateLimit.Limit -> {
                minDateLimit.limit?.reducedTo(dateFormat.comparisonFields)
            }
            is DateLimit.Now -> {
                Date().reducedTo(dateFormat.comparisonFields)
            }
            else -> null
        }

        this.maxCalendar = when (val maxDateValue = maxDateLimit) {
            is DateLimit.Limit -> {
                maxDateValue.limit?.reducedTo(dateFormat.comparisonFields)
            }
            is DateLimit.Now -> {
                Date().reducedTo(dateFormat.comparisonFields)
            }
            else -> null
        }
    }

    fun verify(date: Date): DateValidationError? {
        // Reducing both sides to the same comparison fields keeps parts outside those fields out
        // of the comparison.
        val calendar = date.reducedTo(dateFormat.comparisonFields)
        val min = this.minCalendar
        val max = this.maxCalendar

        // The two-sided check runs only when both bounds exist. With one bound set, only the
        // one-sided checks below can fire.
        val isOutOfBounds = min != null
                && max != null
                && calendar.isBetween(min, max, true).not()
        val isBeforeMinimum = min?.let { calendar.isBefore(it, false) } ?: false
        val isAfterMaximum = max?.let { calendar.isAfter(it, false) } ?: false

        // Branch order sets precedence: two-sided errors come first, and within them a Now minimum
        // is tested before a Now maximum. For example, with min set to Now and max set to a fixed
        // date, a date after max yields FutureAndBefore carrying max.
        val error = if (isOutOfBounds && minDateLimit is DateLimit.Now) {
            DateValidationError.FutureAndBefore(calendar = max!!)
        }
        else if (isOutOfBounds && maxDateLimit is DateLimit.Now) {
            DateValidationError.PastAndAfter(calendar = min!!)
        }
        else if (isOutOfBounds) {
            DateValidationError.OutOfBounds(min = min!!, max = max!!)
        }
        else if (isBeforeMinimum && minDateLimit is DateLimit.Now) {
            DateValidationError.Future()
        }
        else if (isBeforeMinimum) {
            DateValidationError.Earlier(calendar = min!!)
        }
        else if (isAfterMaximum && maxDateLimit is DateLimit.Now) {
            DateValidationError.Past()
        }
        else if (isAfterMaximum) {
            DateValidationError.Later(calendar = max!!)
        }
        else {
            null
        }
        return error
    }
}
