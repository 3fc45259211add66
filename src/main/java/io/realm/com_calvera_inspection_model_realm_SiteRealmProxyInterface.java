/*
 * Declares the get/set accessors a Realm proxy for Site implements, so model reads and writes go
 * through realmGet$ and realmSet$ on the stored object.
 */
package io.realm;

public interface com_calvera_inspection_model_realm_SiteRealmProxyInterface {
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * Boxed Double, so latitude and longitude can each be null, unlike the primitive boolean
     * flags.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public boolean realmGet$deprecated();
    public void realmSet$deprecated(boolean value);
    /**
     * Getter only: the checklist definitions come back as a live RealmResults query and can't be
     * assigned through this interface.
     */
    public RealmResults<com.calvera.inspection.model.realm.ChecklistDefinition> realmGet$checklistDefinitions();
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
    public boolean realmGet$userScope();
    public void realmSet$userScope(boolean value);
}
