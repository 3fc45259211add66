package com.instabug.library.internal.storage.cache.db.migration;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * This is the implementation of a {@link Migration} that runs all of its migrations one after the
 * other.
 */
public class CompositeMigration implements Migration {

    /**
     * Kept as the caller's array, in the order given; that order is the run order.
     */
    private final Migration[] migrations;

    /**
     * Creates a {@code CompositeMigration} with the given migrations.
     *
     * @param migrations The migrations to run.
     */
    public CompositeMigration(@NonNull Migration... migrations) {
        this.migrations = migrations;
    }

    @Override
    public void migrate(@NonNull SQLiteDatabase database) {
        // With no migrations given, DefaultMigration runs instead, so an empty composite still
        // migrates.
        if (migrations.length == 0) {
            new DefaultMigration().migrate(database);
        } else {
            for (Migration migration : migrations) {
                migration.migrate(database);
            }
        }
    }
}
