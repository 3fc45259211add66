package com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject
import io.realm.RealmQuery

/**
 * Handle the filter on a collection
 *
 */
interface FormFieldFilterHandler {
    /**
     * Create a query from a filter
     *
     * @param filterObject a filter
     * An example of filter:
     * {
    "operator": "or",
    "arguments": [
    {
    "field": "prefix.detected.title_prefix",
    "type": "string",
    "value": "SAFETY",
    "operator": "ilike",
    "singleQuotes": true
    },
    {
    "field": "prefix.detected.title_prefix",
    "type": "string",
    "value": "SECURITY",
    "operator": "ilike",
    "singleQuotes": true
    }
    ]
    }
     *
     * @return Query for items in the collection
     */
    fun query(filterObject: FormLinkFieldFilterObject): RealmQuery<FormLinkFieldRecordObject>
}
