/*
 * Maps the integer type codes of mobile header fields to constants whose itemToValue turns an
 * item's untyped value into a typed one. from picks the constant for a code. The casts expect a
 * Double for numbers, a String for text and dates, and lists for multi-selection, and any other
 * shape yields null rather than an exception.
 */
package com.calvera.inspection.module.mobileheader

import com.calvera.inspection.model.jsonmodel.MobileHeaderJSONModel
import com.calvera.lib.leatherman.date.ServerDateFormat
import org.slf4j.LoggerFactory

enum class MobileHeaderItemType(val value: Int) {
    TEXT(1) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = item.value as? String
    },
    INTEGER(2) {
        // toInt truncates, so 2.7 becomes 2, and a value that is not a Double, such as an Int,
        // gives null.
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = (item.value as? Double)?.toInt()
    },
    DATE(3) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? =
            (item.value as? String)?.let {
                try {
                    // The parsed result is discarded, since parsing only validates the string and
                    // the original string is returned. A parse that throws is logged and yields
                    // null.
                    ServerDateFormat().let { format -> format.parse(it) }
                    it
                } catch (e: Exception) {
                    LOG.error("{}: unexpected date format fieldValue={}", TAG, item)
                    null
                }
            }
    },
    FLOAT(4) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = item.value as? Double
    },
    BOOL(9) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = (item.value as? Double)?.toInt()
    },
    CHOICE_LIST(10) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = (item.value as? Double)?.toInt()
    },
    TEXT_AREA(12) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = item.value as? String
    },
    AUTOCOMPLETE(13) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? =
            (item.value as? Double)?.toInt()?.let { mrid ->
                item.name?.let { text ->
                    listOf(Pair(mrid, text))
                }
            }

    },
    MULTI_AUTOCOMPLETE(14) {
        // Every id must be a Double and every name a String, otherwise the result is null. Names
        // are paired with ids by index and names without an id are dropped, so ids [3.0, 7.0] and
        // names ["a","b","c"] give [(3,"a"),(7,"b")].
        override fun itemToValue(item: MobileHeaderJSONModel): Any? =
            (item.value as? List<*>)?.let { mridsAny ->
                mridsAny.takeIf { it.all { it is Double } }?.let { mrids ->
                    (item.name as? List<*>)?.takeIf { it.all { it is String } }?.let { textsAny ->
                        textsAny.mapIndexed { index: Int, text: Any? -> (text as String) to mrids.getOrNull(index) }
                            .mapNotNull { mapped -> (mapped.second as? Double)?.let { mrid -> (mrid.toInt() to mapped.first) } }
                    }
                }
            }
    },
    UNKNOWN(-1) {
        override fun itemToValue(item: MobileHeaderJSONModel): Any? = null
    };

    abstract fun itemToValue(item: MobileHeaderJSONModel): Any?

    companion object {
        private val LOG = LoggerFactory.getLogger(MobileHeaderItemType::class.java.simpleName)
        private const val TAG = "MobileHeaderItemType"
        // Codes not listed, such as 5, map to UNKNOWN, which always yields null. This table
        // repeats the constructor values, so a new constant also needs an entry here.
        fun from(value: Int): MobileHeaderItemType =
            when (value) {
                1 -> TEXT
                2 -> INTEGER
                3 -> DATE
                4 -> FLOAT
                9 -> BOOL
                10 -> CHOICE_LIST
                12 -> TEXT_AREA
                13 -> AUTOCOMPLETE
                14 -> MULTI_AUTOCOMPLETE
                else -> UNKNOWN
            }
    }
}
