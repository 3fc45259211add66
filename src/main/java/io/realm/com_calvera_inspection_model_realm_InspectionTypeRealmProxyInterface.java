/*
 * Declares Realm accessor pairs for an inspection type: a name, a nullable Integer server id and a
 * list of Inspection objects.
 */
package io.realm;

import com.calvera.inspection.model.realm.Inspection;

public interface com_calvera_inspection_model_realm_InspectionTypeRealmProxyInterface {
    RealmList<Inspection> realmGet$inspections();

    String realmGet$name();

    Integer realmGet$serverId();

    void realmSet$inspections(RealmList<Inspection> realmList);

    void realmSet$name(String str);

    void realmSet$serverId(Integer num);
}
