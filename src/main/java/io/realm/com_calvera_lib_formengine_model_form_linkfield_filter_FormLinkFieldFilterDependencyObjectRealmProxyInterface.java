/*
 * Declares the accessors a Realm proxy for FormLinkFieldFilterDependencyObject implements, linking
 * dependency objects to each other through one parent, two settable lists and one getter-only
 * collection.
 */
package io.realm;

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject;

public interface com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Integer realmGet$serverId();
    public void realmSet$serverId(Integer value);
    /**
     * allChildren and allParents are separate settable lists, and setting one here doesn't update
     * the other or the parent link.
     */
    public RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject> realmGet$allChildren();
    public void realmSet$allChildren(RealmList<com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject> value);
    /**
     * Single link to one parent dependency object, settable.
     */
    public FormLinkFieldFilterDependencyObject realmGet$parent();
    public void realmSet$parent(FormLinkFieldFilterDependencyObject value);
    /**
     * Getter only, unlike allChildren, so children can't be assigned through this interface.
     */
    public RealmResults<FormLinkFieldFilterDependencyObject> realmGet$children();
    public RealmList<FormLinkFieldFilterDependencyObject> realmGet$allParents();
    public void realmSet$allParents(RealmList<FormLinkFieldFilterDependencyObject> value);
    /**
     * Boxed Integer, so depth may be null.
     */
    public Integer realmGet$depth();
    public void realmSet$depth(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$tableXmlInfo();
    public void realmSet$tableXmlInfo(String value);
}
