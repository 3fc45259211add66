/*
 * Declares Realm accessor pairs for a media file attached to an Observation: name, extension,
 * path, download URL, file data held as a String, a type code, and flags for origin, download and
 * upload.
 */
package io.realm;

import com.calvera.inspection.model.realm.Observation;

public interface com_calvera_inspection_model_realm_MediaFileRealmProxyInterface {
    String realmGet$downloadUrl();

    boolean realmGet$downloaded();

    String realmGet$extension();

    boolean realmGet$fromServer();

    String realmGet$id();

    String realmGet$mediaFileData();

    String realmGet$name();

    Observation realmGet$observation();

    String realmGet$path();

    Integer realmGet$serverId();

    boolean realmGet$shouldBeUploaded();

    /**
     * type is a boxed Integer code and may be null.
     */
    Integer realmGet$type();

    void realmSet$downloadUrl(String str);

    void realmSet$downloaded(boolean z);

    void realmSet$extension(String str);

    void realmSet$fromServer(boolean z);

    void realmSet$id(String str);

    void realmSet$mediaFileData(String str);

    void realmSet$name(String str);

    void realmSet$observation(Observation observation);

    void realmSet$path(String str);

    void realmSet$serverId(Integer num);

    void realmSet$shouldBeUploaded(boolean z);

    void realmSet$type(Integer num);
}
