/*
 * Declares Realm accessor pairs for an inspected object with code, name, ids and a to-many list of
 * InspectedObjectRecord entries.
 */
package io.realm;

import com.calvera.inspection.model.realm.InspectedObjectRecord;

public interface com_calvera_inspection_model_realm_InspectedObjectRealmProxyInterface {
    String realmGet$code();

    String realmGet$id();

    String realmGet$name();

    RealmList<InspectedObjectRecord> realmGet$records();

    /**
     * serverId is a boxed Integer and may be null.
     */
    Integer realmGet$serverId();

    void realmSet$code(String str);

    void realmSet$id(String str);

    void realmSet$name(String str);

    void realmSet$records(RealmList<InspectedObjectRecord> realmList);

    void realmSet$serverId(Integer num);
}
