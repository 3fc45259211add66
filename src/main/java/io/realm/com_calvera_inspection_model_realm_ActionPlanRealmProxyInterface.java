/*
 * Declares the Realm accessors for an action plan: a realmGet$/realmSet$ pair for each field,
 * covering text, due date, owner, ids, a modified flag and a link to its Observation.
 */
package io.realm;

import com.calvera.inspection.model.realm.Observation;

import java.util.Date;

public interface com_calvera_inspection_model_realm_ActionPlanRealmProxyInterface {
    String realmGet$details();

    Date realmGet$dueDate();

    String realmGet$id();

    boolean realmGet$isModified();

    Observation realmGet$observation();

    String realmGet$ownerName();

    /**
     * Server ids are boxed Integers and may be null, unlike the primitive isModified flag.
     */
    Integer realmGet$ownerServerId();

    Integer realmGet$serverId();

    String realmGet$title();

    void realmSet$details(String str);

    void realmSet$dueDate(Date date);

    void realmSet$id(String str);

    void realmSet$isModified(boolean z);

    void realmSet$observation(Observation observation);

    void realmSet$ownerName(String str);

    void realmSet$ownerServerId(Integer num);

    void realmSet$serverId(Integer num);

    void realmSet$title(String str);
}
