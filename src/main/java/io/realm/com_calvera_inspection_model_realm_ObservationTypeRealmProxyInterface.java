/*
 * Declares Realm accessor pairs for an observation type with code, name, order, server id, an
 * active flag and a list of Observation objects.
 */
package io.realm;

import com.calvera.inspection.model.realm.Observation;

public interface com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface {
    /**
     * active is a boxed Boolean and may be null.
     */
    Boolean realmGet$active();

    String realmGet$code();

    String realmGet$name();

    RealmList<Observation> realmGet$observations();

    Double realmGet$order();

    Integer realmGet$serverId();

    void realmSet$active(Boolean bool);

    void realmSet$code(String str);

    void realmSet$name(String str);

    void realmSet$observations(RealmList<Observation> realmList);

    void realmSet$order(Double d);

    void realmSet$serverId(Integer num);
}
