/*
 * Declares the accessors a Realm proxy for FormLinkFieldFilterElementObject implements; filters is
 * getter-only, while FormLinkFieldFilterObject holds the settable elements list.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public RealmResults<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject> realmGet$filters();
}
