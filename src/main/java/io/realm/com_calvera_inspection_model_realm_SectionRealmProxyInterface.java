/*
 * Declares the accessors a Realm proxy for Section implements: a string id, plus settable single
 * links to one SectionDefinition and one Checklist.
 */
package io.realm;

import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.SectionDefinition;

public interface com_calvera_inspection_model_realm_SectionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public SectionDefinition realmGet$definition();
    public void realmSet$definition(SectionDefinition value);
    public Checklist realmGet$checklist();
    public void realmSet$checklist(Checklist value);
}
