/*
 * Declares the accessors a Realm proxy for FormLinkFieldFilterObject implements: an id and a
 * settable RealmList of filter element objects.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterElementObject> realmGet$elements();
    public void realmSet$elements(RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterElementObject> value);
}
