/*
 * Declares Realm getter and setter pairs for a checklist definition: code, title and definition
 * text, ordering, server ids, download and waiting flags, and to-many links to Inspection and Site
 * records.
 */
package io.realm;

import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.model.realm.Site;

public interface com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface {
    boolean realmGet$askAsManyAs();

    String realmGet$code();

    boolean realmGet$createAsManyAs();

    String realmGet$definition();

    boolean realmGet$deprecated();

    boolean realmGet$downloaded();

    boolean realmGet$helpDownloaded();

    /**
     * Links are RealmList values, and the matching setter replaces the whole list.
     */
    RealmList<Inspection> realmGet$inspections();

    /**
     * Boxed Integer ids may be null; the boolean flags and the double order cannot.
     */
    Integer realmGet$masterChecklistServerId();

    double realmGet$order();

    Integer realmGet$serverId();

    RealmList<Site> realmGet$sites();

    String realmGet$title();

    boolean realmGet$waitingForQuestionDefinitions();

    boolean realmGet$waitingForSectionDefinitions();

    boolean realmGet$waitingForUserHelp();

    void realmSet$askAsManyAs(boolean z);

    void realmSet$code(String str);

    void realmSet$createAsManyAs(boolean z);

    void realmSet$definition(String str);

    void realmSet$deprecated(boolean z);

    void realmSet$downloaded(boolean z);

    void realmSet$helpDownloaded(boolean z);

    void realmSet$inspections(RealmList<Inspection> realmList);

    void realmSet$masterChecklistServerId(Integer num);

    void realmSet$order(double d);

    void realmSet$serverId(Integer num);

    void realmSet$sites(RealmList<Site> realmList);

    void realmSet$title(String str);

    void realmSet$waitingForQuestionDefinitions(boolean z);

    void realmSet$waitingForSectionDefinitions(boolean z);

    void realmSet$waitingForUserHelp(boolean z);
}
