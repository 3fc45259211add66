/*
 * Declares Realm accessor pairs for a record holding a name, a nullable Integer server id and a
 * list of Question objects.
 */
package io.realm;

import com.calvera.inspection.model.realm.Question;

public interface com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxyInterface {
    String realmGet$name();

    RealmList<Question> realmGet$questions();

    Integer realmGet$serverId();

    void realmSet$name(String str);

    void realmSet$questions(RealmList<Question> realmList);

    void realmSet$serverId(Integer num);
}
