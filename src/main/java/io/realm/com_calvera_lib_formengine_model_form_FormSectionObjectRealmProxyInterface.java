/*
 * Declares the accessors a Realm proxy for FormSectionObject implements, with a settable form
 * link.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.FormObject;

public interface com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$serverId();
    public void realmSet$serverId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * steps is a settable RealmList, while FormStepObject exposes sections only through a getter,
     * so a step's membership in sections is set from this side.
     */
    public RealmList<com.calvera.lib.formengine.model.form.FormStepObject> realmGet$steps();
    public void realmSet$steps(RealmList<com.calvera.lib.formengine.model.form.FormStepObject> value);
    public String realmGet$xmlInfo();
    public void realmSet$xmlInfo(String value);
    /**
     * Getter only; FormFieldObject holds a settable section link.
     */
    public RealmResults<com.calvera.lib.formengine.model.form.FormFieldObject> realmGet$fields();
    public FormObject realmGet$form();
    public void realmSet$form(FormObject value);
}
