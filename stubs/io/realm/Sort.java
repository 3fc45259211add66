// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
