/*
 * Declares the accessors a Realm proxy for FormFieldSetObject implements, with settable
 * RealmList<Integer> edit and readOnly lists.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Getter only; FormFieldObject holds the settable fieldSets list that refers to set objects.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormFieldObject> realmGet$fields();
    public boolean realmGet$clearIfUnset();
    public void realmSet$clearIfUnset(boolean value);
    public RealmList<Integer> realmGet$edit();
    public void realmSet$edit(RealmList<Integer> value);
    public RealmList<Integer> realmGet$readOnly();
    public void realmSet$readOnly(RealmList<Integer> value);
    public String realmGet$xmlInfo();
    public void realmSet$xmlInfo(String value);
}
