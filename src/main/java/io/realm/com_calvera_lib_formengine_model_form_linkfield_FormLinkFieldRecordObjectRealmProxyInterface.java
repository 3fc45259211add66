/*
 * Declares the accessors a Realm proxy for FormLinkFieldRecordObject implements: strings, a boxed
 * serverId, a primitive deprecated flag and a settable data link.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject;

public interface com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface {
    public FormLinkFieldDataObject realmGet$data();
    public void realmSet$data(FormLinkFieldDataObject value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    public boolean realmGet$deprecated();
    public void realmSet$deprecated(boolean value);
    public String realmGet$xmlInfo();
    public void realmSet$xmlInfo(String value);
    /**
     * links is a settable RealmList of filter dependency objects, so callers may replace the whole
     * list at once.
     */
    public RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject> realmGet$links();
    public void realmSet$links(RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject> value);
}
