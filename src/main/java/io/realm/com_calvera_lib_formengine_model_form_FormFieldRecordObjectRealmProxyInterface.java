/*
 * Declares the accessors a Realm proxy for FormFieldRecordObject implements: a value string tied
 * to one FormFieldObject and one FormRecordObject through settable links.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface {
    public com.calvera.lib.formengine.model.form.FormFieldObject realmGet$formField();
    public void realmSet$formField(com.calvera.lib.formengine.model.form.FormFieldObject value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$fieldHash();
    public void realmSet$fieldHash(String value);
    /**
     * isValueValid and needsToBeReviewed are boxed Booleans, so each can be true, false or null.
     */
    public Boolean realmGet$isValueValid();
    public void realmSet$isValueValid(Boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Boolean realmGet$needsToBeReviewed();
    public void realmSet$needsToBeReviewed(Boolean value);
    public com.calvera.lib.formengine.model.form.FormRecordObject realmGet$formRecord();
    public void realmSet$formRecord(com.calvera.lib.formengine.model.form.FormRecordObject value);
}
