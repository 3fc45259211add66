/*
 * Declares the accessors a Realm proxy for FormRecordObject implements: dates, flags and settable
 * links to one TableRecordObject and one FormObject.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.FormObject;
import com.calvera.lib.formengine.model.form.TableRecordObject;

import java.util.Date;

public interface com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public Date realmGet$creationDate();
    public void realmSet$creationDate(Date value);
    public Date realmGet$lastModificationDate();
    public void realmSet$lastModificationDate(Date value);
    public TableRecordObject realmGet$tableRecord();
    public void realmSet$tableRecord(TableRecordObject value);
    /**
     * Getter only; FormFieldRecordObject carries a settable formRecord link of this type instead.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormFieldRecordObject> realmGet$fieldsRecords();
    public boolean realmGet$isDraft();
    public void realmSet$isDraft(boolean value);
    public String realmGet$formHash();
    public void realmSet$formHash(String value);
    public boolean realmGet$isSynchronized();
    public void realmSet$isSynchronized(boolean value);
    public FormObject realmGet$form();
    public void realmSet$form(FormObject value);
    /**
     * Boxed Integer, so errorValueType can be null, unlike the primitive isDraft and
     * isSynchronized flags.
     */
    public Integer realmGet$errorValueType();
    public void realmSet$errorValueType(Integer value);
}
