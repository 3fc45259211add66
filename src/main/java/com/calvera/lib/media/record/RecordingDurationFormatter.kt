/*
 * Formats a millisecond duration as minutes and seconds, e.g. 125000 gives 02'05"; hours are
 * dropped, so 3725000 also gives 02'05".
 */
package com.calvera.lib.media.record

import org.joda.time.Duration
import org.joda.time.Period
import org.joda.time.PeriodType
import java.util.Locale

class RecordingDurationFormatter {
  fun formatDuration(duration: Long): String {
    val period = Duration(duration).toPeriod(PeriodType.time())
    return String.format(Locale.ENGLISH, "%02d'%02d\"", period.minutes, period.seconds)
  }
}
