/*
 * Declares the accessors a Realm proxy for TableMetadataObject implements. Besides identifiers and
 * references it keeps two sort keys, two key blobs and a fields blob as plain strings. The only
 * collection, forms, is getter-only.
 */
package io.realm;

public interface com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$serverId();
    public void realmSet$serverId(String value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$deltaLink();
    public void realmSet$deltaLink(String value);
    public String realmGet$metadataRef();
    public void realmSet$metadataRef(String value);
    public String realmGet$dataRef();
    public void realmSet$dataRef(String value);
    /**
     * No setter; FormObject carries a settable tableMetadata link of this type.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormObject> realmGet$forms();
    public String realmGet$xmlPath();
    public void realmSet$xmlPath(String value);
    public boolean realmGet$fullSync();
    public void realmSet$fullSync(boolean value);
    public String realmGet$recordNameTemplate();
    public void realmSet$recordNameTemplate(String value);
    /**
     * sort1 and sort2 each pair a string with a boxed Integer order, so an order can read as null.
     */
    public String realmGet$sort1();
    public void realmSet$sort1(String value);
    public Integer realmGet$sort1Order();
    public void realmSet$sort1Order(Integer value);
    public String realmGet$sort2();
    public void realmSet$sort2(String value);
    public Integer realmGet$sort2Order();
    public void realmSet$sort2Order(Integer value);
    /**
     * key1Blob, key2Blob and fieldsBlob are stored as plain String values.
     */
    public String realmGet$key1Blob();
    public void realmSet$key1Blob(String value);
    public String realmGet$key2Blob();
    public void realmSet$key2Blob(String value);
    public String realmGet$fieldsBlob();
    public void realmSet$fieldsBlob(String value);
}
