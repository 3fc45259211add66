/*
 * Upgrades the stored Realm schema one version at a time. Each block runs only when the counter
 * equals its version, then increments it, so the next block runs too. For example, oldVersion 4
 * runs the steps for 4, 5, 6 and 7 in order. Most steps check for a field or class first, so they
 * skip changes that already exist.
 */
package com.calvera.inspection.model.realm

import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import io.realm.DynamicRealm
import io.realm.RealmMigration
import java.util.Date

class DatabaseMigration(val preferences: CustomSharedPreferences = (Inspection.app.preferences)) : RealmMigration {
    /**
     * Counts any RealmMigration as equal to this one, so Realm configurations holding different
     * migration instances compare as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration
    }

    /**
     * Returns the same value for every instance, which agrees with equals for instances of this
     * class.
     */
    override fun hashCode(): Int {
        return DatabaseMigration::class.java.hashCode()
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        // DynamicRealm exposes an editable schema
        val schema = realm.schema
        var version = oldVersion

        // Versions 0 and 1 make no schema change and only advance the counter.
        if (version == 0L) {
            version++
        }
        if (version == 1L) {
            version++
        }



        if (version == 2L) {
            schema.get("Inspection")?.let {
                if (!it.hasField("formRecordId")) {
                    it.addField("formRecordId", String::class.java)
                }
            }

            version++
        }



        // Removes the headerValues field first and then the HeaderValue class, each only if it is
        // present.
        if (version == 3L) {
            schema.get("Inspection")?.let {
                if (it.hasField("headerValues")) {
                    it.removeField("headerValues")
                }
            }
            if (schema.get("HeaderValue") != null) {
                schema.remove("HeaderValue")
            }

            version++
        }

        if (version == 4L) {
            schema.get("Observation")?.let {
                it.addField("waitingToBeDownloaded", Boolean::class.java)
                it.addField("deprecatedDate", Date::class.java)
            }

            schema.get("Question")?.let {
                if(it.hasField("observation")) {
                    it.removeField("observation")
                }
            }

            version++
        }


        if (version == 5L) {
            schema.get("Site")?.let{
                if(it.hasField("inspections")) {
                    it.removeField("inspections")
                }
                if(it.hasField("checklistDefinitions")) {
                    it.removeField("checklistDefinitions")
                }
            }

            version++
        }

        if (version == 6L) {
            // Sets a preference flag as part of the version 6 step.
            preferences.isMultipleApMigrationNeeded = true

            //Observations
            schema.get("Observation")?.let {
                if(!it.hasField("actionPlansCount")) {
                    // Integer.TYPE adds a primitive int field, which is then made nullable.
                    it.addField("actionPlansCount", Integer.TYPE).setNullable("actionPlansCount", true)
                }


                if(!it.hasField("lastActionPlansSyncDate")) {
                    it.addField("lastActionPlansSyncDate", Date::class.java)
                }
            }


            version++
        }

        // This is the last step and does not increment the counter.
        if (version == 7L) {
            schema.get("ObservationType")?.let {
                if(!it.hasField("active")) {
                    // Adds the field as a primitive boolean made nullable, then transform sets
                    // true on every existing row.
                    it.addField("active", java.lang.Boolean.TYPE)?.setNullable("active", true)
                    // Existing observation types default to active
                    it.transform({ obj ->
                        obj.setBoolean("active", true)
                    })

                }
            }
        }

    }
}
