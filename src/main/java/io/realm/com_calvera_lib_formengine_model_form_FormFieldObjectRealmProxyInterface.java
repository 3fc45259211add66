/*
 * Declares the accessor pairs a Realm proxy for FormFieldObject implements, so each persisted
 * member is read and written through realmGet$ and realmSet$. Besides scalar settings, a field
 * holds settable links up to one FormSectionObject and one FormObject, a settable list of
 * FormFieldSetObject and one FormLinkFieldFilterObject. Every getter here has a matching setter.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject;

public interface com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$serverId();
    public void realmSet$serverId(String value);
    public String realmGet$fieldHash();
    public void realmSet$fieldHash(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    /**
     * requiredForEdition is a boxed Boolean and may be null, while requiredForAddition below is a
     * primitive boolean that always holds a value, so code reading the first has to handle null.
     */
    public Boolean realmGet$requiredForEdition();
    public void realmSet$requiredForEdition(Boolean value);
    public boolean realmGet$requiredForAddition();
    public void realmSet$requiredForAddition(boolean value);
    public String realmGet$longName();
    public void realmSet$longName(String value);
    public String realmGet$properties();
    public void realmSet$properties(String value);
    public String realmGet$help();
    public void realmSet$help(String value);
    /**
     * fieldSets is a RealmList with a setter, so callers can replace the whole list;
     * FormFieldSetObject exposes its fields only through a getter-only RealmResults.
     */
    public RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> realmGet$fieldSets();
    public void realmSet$fieldSets(RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> value);
    /**
     * Five separate primitive flags cover view read, add read/write and edit read/write; there is
     * no view-write flag.
     */
    public boolean realmGet$visibilityViewRead();
    public void realmSet$visibilityViewRead(boolean value);
    public boolean realmGet$visibilityAddRead();
    public void realmSet$visibilityAddRead(boolean value);
    public boolean realmGet$visibilityAddWrite();
    public void realmSet$visibilityAddWrite(boolean value);
    public boolean realmGet$visibilityEditRead();
    public void realmSet$visibilityEditRead(boolean value);
    public boolean realmGet$visibilityEditWrite();
    public void realmSet$visibilityEditWrite(boolean value);
    public String realmGet$expression();
    public void realmSet$expression(String value);
    public FormLinkFieldFilterObject realmGet$linkFilter();
    public void realmSet$linkFilter(FormLinkFieldFilterObject value);
    public String realmGet$xmlInfo();
    public void realmSet$xmlInfo(String value);
    public String realmGet$localProperties();
    public void realmSet$localProperties(String value);
    public boolean realmGet$isLocal();
    public void realmSet$isLocal(boolean value);
    /**
     * The section and form links are set independently, and neither setter here updates the other.
     */
    public com.calvera.lib.formengine.model.form.FormSectionObject realmGet$section();
    public void realmSet$section(com.calvera.lib.formengine.model.form.FormSectionObject value);
    public com.calvera.lib.formengine.model.form.FormObject realmGet$form();
    public void realmSet$form(com.calvera.lib.formengine.model.form.FormObject value);
}
