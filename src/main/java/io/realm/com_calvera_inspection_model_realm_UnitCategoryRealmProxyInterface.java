/*
 * Declares the get/set accessor pairs a Realm proxy for UnitCategory implements, each of which has
 * a setter.
 */
package io.realm;

import java.util.Date;

public interface com_calvera_inspection_model_realm_UnitCategoryRealmProxyInterface {
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public Date realmGet$lastModificationDate();
    public void realmSet$lastModificationDate(Date value);
    /**
     * Primitive boolean, so this flag always holds true or false, while the boxed serverId may be
     * null.
     */
    public boolean realmGet$isWaitingForUnit();
    public void realmSet$isWaitingForUnit(boolean value);
}
