/*
 * Declares the accessors a Realm proxy for TableRecordObject implements: identifiers, name, key,
 * sort and blob strings, plus a settable link to one TableMetadataObject.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.FormRecordObject;
import com.calvera.lib.formengine.model.form.TableMetadataObject;

public interface com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    /**
     * Boxed Integer, so serverId can be null, while isDeprecated is a primitive and can't be.
     */
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    public boolean realmGet$isDeprecated();
    public void realmSet$isDeprecated(boolean value);
    /**
     * Getter only; FormRecordObject holds a settable tableRecord link instead.
     */
    public RealmResults<FormRecordObject> realmGet$formRecords();
    public TableMetadataObject realmGet$tableMetadata();
    public void realmSet$tableMetadata(TableMetadataObject value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$key1();
    public void realmSet$key1(String value);
    public String realmGet$key2();
    public void realmSet$key2(String value);
    public String realmGet$sort1();
    public void realmSet$sort1(String value);
    public String realmGet$sort2();
    public void realmSet$sort2(String value);
    public String realmGet$blob();
    public void realmSet$blob(String value);
}
