/*
 * Two-value tag for the JSON service utility calls: log off and log in.
 */
package com.calvera.lib.thunder.request.jsonservice

public enum class JSONServiceRequestUtilityType {
    LOGOFF,
    LOGIN
}
