/*
 * Declares the accessors a Realm proxy for FormStepObject implements, with primitive isInline and
 * autoMoveToNextStep flags that are never null.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.FormObject;

public interface com_calvera_lib_formengine_model_form_FormStepObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$details();
    public void realmSet$details(String value);
    /**
     * Getter only; FormSectionObject holds the settable steps list, so this collection can't be
     * assigned here.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormSectionObject> realmGet$sections();
    public boolean realmGet$isInline();
    public void realmSet$isInline(boolean value);
    public boolean realmGet$autoMoveToNextStep();
    public void realmSet$autoMoveToNextStep(boolean value);
    public FormObject realmGet$form();
    public void realmSet$form(FormObject value);
}
