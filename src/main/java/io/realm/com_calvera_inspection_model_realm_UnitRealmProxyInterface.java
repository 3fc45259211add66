/*
 * Declares the get/set accessors a Realm proxy for Unit implements, including a settable link to
 * one UnitCategory and a primitive toBeDeleted flag that can't be null.
 */
package io.realm;

import com.calvera.inspection.model.realm.UnitCategory;

public interface com_calvera_inspection_model_realm_UnitRealmProxyInterface {
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public UnitCategory realmGet$unitCategory();
    public void realmSet$unitCategory(UnitCategory value);
    public boolean realmGet$toBeDeleted();
    public void realmSet$toBeDeleted(boolean value);
}
