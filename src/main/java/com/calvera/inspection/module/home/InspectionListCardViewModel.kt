package com.calvera.inspection.module.home

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.utils.getCurrentUserLocale
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.DateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import kotlin.math.floor

/**
 * Inspection list card view model used to populate [RecyclerView] items.
 */
class InspectionListCardViewModel(
    private val context: Context,
    val inspection: Inspection,
    private val formEngine: FormEngine = FormEngineImpl.instance) {

    /**
     * The Inspection id.
     */
    val id: String? = inspection.id

    /**
     * The displayed title
     */
    val title: String = (inspection.title ?: "").uppercase(Locale.getDefault())

    /**
     * Location.
     */
    val site: String = inspection.site?.name ?: ""

    /**
     * The selected Form Record.
     */
    private var formRecord: FormRecord? = null

    /**
     * This block must stay below the formRecord declaration. Initializers run in text order, so if
     * the declaration moved below, its null would overwrite the record found here.
     */
    init {

        // Select first (valid) headerForm
        val formId = inspection.formRecordId
        if (formId != null) {
            // Stays null when there is no record id, no header form or no matching record.
            // syncIcon then depends on the inspection alone.
            formRecord = getMobileHeaderForm()?.findRecord(formId)
        }
    }

    /**
     * Returns the progress of the inspection card view.
     */
    val progress: String = floor(inspection.progress * 100).toInt().toString() + "%"

    /**
     * Get header mobile form.
     *
     * @return Form
     */
    private fun getMobileHeaderForm(): Form? {
        return try {
            formEngine.findFirstFormBy(FormIdentifierTag.MOBILE_HEADER.value, FormPermissionModes.VIEW_ADD_EDIT)

        } catch (error: Error) {
            LOG.error("Unable to find form, with error: ${error.localizedMessage}")
            null
        }
    }

    /**
     * Gets the due date of the inspection card view and display in bold the date.
     *
     * @return the date displayed.
     */
    fun getDueDate(): Spanned? {
        val configuration = context.resources.configuration
        // The date is formatted in the user's locale taken from the configuration, not the default
        // locale.
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, configuration.getCurrentUserLocale())
        if(inspection.endDate != null) {
            val date = dateFormat.format(inspection.endDate)
            val text = context.getString(R.string.dueByDate).format(date)
            val dateLength = date.length
            // This assumes the date ends the formatted string. For example, a 19-character text
            // ending in an 11-character date bolds characters 8 to 19.
            val dateStart = text.length - dateLength
            val dateEnd = text.length
            val formattedText = SpannableStringBuilder(text)
            formattedText.setSpan(StyleSpan(Typeface.BOLD), dateStart, dateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return formattedText
        }
        return null
    }

    /**
     * Gets the observations number to populate the inspection card view.
     */
    val observationsNumber: String
        get() {
            // Counts the observations under this inspection that have no deprecatedDate. The query
            // runs on every read, and a null result gives 0.
            val numberOfObservations = inspection.realm.where(Observation::class.java)
                ?.equalTo("question.checklist.inspection.id", inspection.id)
                ?.equalTo("deprecatedDate", null as Date?)
                ?.count()?.toInt() ?: 0

            // The count is passed twice: once to pick the plural form, and once as the format
            // argument.
            return context.resources.getQuantityString(R.plurals.nbObservations, numberOfObservations, numberOfObservations)
        }

    /**
     * Returns the progress percentage of the inspection card view.
     */
    val progressPercentage: Int
        get() = floor(inspection.progress * 100).toInt()

    /**
     * Gets the inspection synchronisation status and return the
     * corresponding icon id.
     */
    val syncIcon: Int
        get() {
            // A missing form record counts as synchronized. Only an unsynchronized inspection, or
            // a record with an explicit false, shows the red icon.
            return if(inspection.isSynchronized && (formRecord?.isSynchronized != false)) {
                R.drawable.ic_cloud
            } else {
                R.drawable.ic_cloud_red
            }
        }

    /**
     * Check if inspection end date is on or before the current day.
     *
     * @return true if the end date is on or before the current date, false otherwise
     * or when there is no end date.
     */
    val isOverdue: Boolean
        get() {
            val endDate = inspection.endDate ?: return false
            val calendar = Calendar.getInstance()
            val currentDayOfYear = calendar[DAY_OF_YEAR]
            val currentYear = calendar[YEAR]
            val endDateCalendar = Calendar.getInstance()
            endDateCalendar.time = endDate
            val inspectionDayOfYear = endDateCalendar[DAY_OF_YEAR]
            val inspectionYear = endDateCalendar[YEAR]
            // Compares calendar days in the default time zone, not instants, so any time on the
            // end day itself counts as overdue. For example, end day 40 against current day 40 of
            // the same year gives true, and any earlier year is always overdue.
            return (currentYear > inspectionYear) || (currentYear == inspectionYear && currentDayOfYear >= inspectionDayOfYear)
        }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(InspectionListCardViewModel::class.java.simpleName)
    }
}
