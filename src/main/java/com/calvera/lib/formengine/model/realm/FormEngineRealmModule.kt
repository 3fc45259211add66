package com.calvera.lib.formengine.model.realm

import io.realm.annotations.RealmModule

// Library Realm module covering all of this project's model classes.
@RealmModule(allClasses = true, library = true)
class FormEngineRealmModule
