/*
 * Declares the accessors a Realm proxy for FormObject implements. Scalar members and the
 * tableMetadata link have setters. Steps, links and fields are getter-only RealmResults.
 * FormStepObject, FormLinkFieldDataObject and FormFieldObject each expose a settable form link of
 * type FormObject.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.FormFieldObject;
import com.calvera.lib.formengine.model.form.TableMetadataObject;

import java.util.Date;

public interface com_calvera_lib_formengine_model_form_FormObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public String realmGet$serverHash();
    public void realmSet$serverHash(String value);
    public Date realmGet$lastModificationDate();
    public void realmSet$lastModificationDate(Date value);
    public Integer realmGet$presentationType();
    public void realmSet$presentationType(Integer value);
    public boolean realmGet$isSeen();
    public void realmSet$isSeen(boolean value);
    /**
     * No setter, so the steps collection can't be assigned through this interface.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormStepObject> realmGet$steps();
    public TableMetadataObject realmGet$tableMetadata();
    public void realmSet$tableMetadata(TableMetadataObject value);
    public boolean realmGet$canAddRecords();
    public void realmSet$canAddRecords(boolean value);
    public boolean realmGet$canEditRecords();
    public void realmSet$canEditRecords(boolean value);
    public boolean realmGet$canViewRecords();
    public void realmSet$canViewRecords(boolean value);
    public boolean realmGet$canDeleteRecords();
    public void realmSet$canDeleteRecords(boolean value);
    /**
     * links and fields below are getter-only RealmResults as well.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject> realmGet$links();
    public RealmResults<FormFieldObject> realmGet$fields();
}
