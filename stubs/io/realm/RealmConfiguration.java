// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class RealmConfiguration {
    private static final String DEFAULT_REALM_NAME = "default.realm";
    private static final int KEY_LENGTH = 64;

    private final File directory;
    private final String name;
    private final byte[] key;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Set<Class<?>> modules;

    private RealmConfiguration(Builder b) {
        directory = b.directory;
        name = b.name;
        key = b.key;
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        modules = b.modules;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration c = (RealmConfiguration) o;
        return getPath().equals(c.getPath()) && Arrays.equals(key, c.key) && schemaVersion == c.schemaVersion
                && Objects.equals(migration, c.migration) && modules.equals(c.modules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), Arrays.hashCode(key), schemaVersion, migration, modules);
    }

    @Override
    public String toString() {
        return "realmDirectory: " + directory + "\nrealmFileName : " + name + "\nencryptionKey: " + (key == null ? "null" : "[length: " + key.length + "]")
                + "\nschemaVersion: " + schemaVersion + "\nmigration: " + migration + "\nmodules: " + modules;
    }

    public static class Builder {
        private final File directory = Realm.defaultDirectory();
        private String name = DEFAULT_REALM_NAME;
        private byte[] key;
        private long schemaVersion;
        private RealmMigration migration;
        private final Set<Class<?>> modules = new HashSet<>();

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            name = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) throw new IllegalArgumentException("A non-null key must be provided");
            if (key.length != KEY_LENGTH)
                throw new IllegalArgumentException(String.format("The provided key must be %s bytes. Yours was: %s", KEY_LENGTH, key.length));
            this.key = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        /**
         * This stub keeps only each module's class and accepts any object, and a null base module
         * throws NullPointerException, unlike Realm, which rejects a module class without the
         * RealmModule annotation and skips null modules.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule.getClass());
            for (Object m : additionalModules) modules.add(m.getClass());
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
