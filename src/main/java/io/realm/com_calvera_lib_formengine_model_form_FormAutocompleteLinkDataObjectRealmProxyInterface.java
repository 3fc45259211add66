/*
 * Declares the get/set accessors a Realm proxy for FormAutocompleteLinkDataObject implements;
 * recordId is a boxed Integer, so unlike a primitive it may be null.
 */
package io.realm;

import java.util.Date;

public interface com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$tableXmlInfo();
    public void realmSet$tableXmlInfo(String value);
    public Date realmGet$timestamp();
    public void realmSet$timestamp(Date value);
    public Integer realmGet$recordId();
    public void realmSet$recordId(Integer value);
    public String realmGet$recordName();
    public void realmSet$recordName(String value);
}
