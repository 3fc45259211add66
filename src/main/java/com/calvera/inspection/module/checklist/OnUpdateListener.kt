package com.calvera.inspection.module.checklist

/**
 * Callback for a changed answer; it passes no data.
 */
interface OnUpdateListener {
    fun onAnswerUpdate()
}
