/*
 * Declares Realm accessor pairs for an observation on a Question: text, dates, a solved flag, sync
 * fields, an action plan count and a list of Integer type ids.
 */
package io.realm;

import com.calvera.inspection.model.realm.Question;

import java.util.Date;

public interface com_calvera_inspection_model_realm_ObservationRealmProxyInterface {
    Integer realmGet$actionPlansCount();

    Date realmGet$date();

    Date realmGet$deprecatedDate();

    String realmGet$id();

    /**
     * The two sync markers use different types: lastActionPlansSyncDate is a Date, while
     * lastSynchroMediaFiles is a String.
     */
    Date realmGet$lastActionPlansSyncDate();

    String realmGet$lastSynchroMediaFiles();

    boolean realmGet$modifiedSinceLastSynchronization();

    Question realmGet$question();

    Integer realmGet$serverId();

    boolean realmGet$solved();

    String realmGet$text();

    /**
     * typeIds holds plain Integers, not linked ObservationType objects.
     */
    RealmList<Integer> realmGet$typeIds();

    boolean realmGet$waitingToBeDownloaded();

    void realmSet$actionPlansCount(Integer num);

    void realmSet$date(Date date);

    void realmSet$deprecatedDate(Date date);

    void realmSet$id(String str);

    void realmSet$lastActionPlansSyncDate(Date date);

    void realmSet$lastSynchroMediaFiles(String str);

    void realmSet$modifiedSinceLastSynchronization(boolean z);

    void realmSet$question(Question question);

    void realmSet$serverId(Integer num);

    void realmSet$solved(boolean z);

    void realmSet$text(String str);

    void realmSet$typeIds(RealmList<Integer> realmList);

    void realmSet$waitingToBeDownloaded(boolean z);
}
