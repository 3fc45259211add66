/*
 * Lists the seven statuses a form record can take.
 */
package com.calvera.lib.formengine.model.handler

enum class FormRecordStatuses{
    VALID,
    INVALID,
    DRAFT,
    NOTSUBMITTED,
    NEEDSREVIEW,
    ERROR,
    NOTSYNCHRONIZED
}
