/*
 * Declares the accessors a Realm proxy for FormLinkFieldDataObject implements, with a settable
 * form link to one FormObject.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$dataRef();
    public void realmSet$dataRef(String value);
    public String realmGet$serverHash();
    public void realmSet$serverHash(String value);
    public String realmGet$metadataRef();
    public void realmSet$metadataRef(String value);
    /**
     * Getter only; FormLinkFieldRecordObject carries a settable data link of this type, so records
     * can't be assigned from here.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject> realmGet$records();
    public String realmGet$serverId();
    public void realmSet$serverId(String value);
    public com.calvera.lib.formengine.model.form.FormObject realmGet$form();
    public void realmSet$form(com.calvera.lib.formengine.model.form.FormObject value);
}
