/*
 * Marks a Realm library module whose schema covers all model classes in the library.
 */
package com.calvera.inspection.module.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
internal class InspectionRealmModule
