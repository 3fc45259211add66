/*
 * Lists the date validation failures a check can report. Cases that compare against a limit carry
 * that limit as a Calendar, and OutOfBounds carries both ends.
 */
package com.calvera.lib.formengine.model.factory.fields

import java.util.Calendar

sealed interface DateValidationError {

    class Past() : DateValidationError
    class Future() : DateValidationError

    class PastAndAfter(val calendar: Calendar) : DateValidationError
    class FutureAndBefore(val calendar: Calendar) : DateValidationError

    class Earlier(val calendar: Calendar) : DateValidationError
    class Later(val calendar: Calendar) : DateValidationError

    class OutOfBounds(val min: Calendar, val max: Calendar) : DateValidationError
}
