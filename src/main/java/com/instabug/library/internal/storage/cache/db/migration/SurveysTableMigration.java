/*
 * Rebuilds surveys_table in place by creating a temp table with the full current schema, copying
 * the listed columns across, dropping the original and renaming the temp table to the original
 * name. The steps must run in this order: rows are copied before the original is dropped, and the
 * rename only succeeds once the original name is free. Columns missing from getColumnNames start
 * empty in the rebuilt table, except in_app_rating, which takes its default of 0.
 */
package com.instabug.library.internal.storage.cache.db.migration;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class SurveysTableMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) {
        // Temp table creation
        createTable(database, "surveys_table_temp");

        // Copying content of original table to Temp
        copyColumns(database, "surveys_table", "surveys_table_temp", getColumnNames());

        // Removing original table
        dropTable(database, "surveys_table");

        // Renaming Temp to original table
        renameTable(database, "surveys_table_temp", "surveys_table");
    }

    /**
     * With IF EXISTS, dropping a table that is already absent is not an error. For example, the
     * format produces "DROP TABLE IF EXISTS surveys_table".
     */
    @VisibleForTesting
    public void dropTable(SQLiteDatabase database, final String table) {
        database.execSQL(String.format("%s %s", "DROP TABLE IF EXISTS", table));
    }

    /**
     * The schema here defines the rebuilt table's final shape. Because of IF NOT EXISTS, an
     * existing table with the given name is kept unchanged rather than replaced.
     */
    @VisibleForTesting
    public void createTable(@NonNull SQLiteDatabase database, @NonNull final String table) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS " + table + " ( " +
                        "survey_id" + " INTEGER PRIMARY KEY," +
                        "survey_type" + " INTEGER," +
                        "in_app_rating" + " INTEGER DEFAULT 0 ," +
                        "survey_title" + " TEXT," +
                        "survey_token" + " TEXT," +
                        "conditions_operator" + " TEXT," +
                        "answered" + " INTEGER," +
                        "dismissed_at" + " INTEGER," +
                        "shown_at" + " INTEGER," +
                        "isCancelled" + " INTEGER," +
                        "attemptCount" + " INTEGER," +
                        "eventIndex" + " INTEGER," +
                        "shouldShowAgain" + " INTEGER," +
                        "paused" + " INTEGER," +
                        "sessionCounter" + " INTEGER," +
                        "questions" + " TEXT," +
                        "thanks_list" + " TEXT," +
                        "targetAudiences" + " TEXT," +
                        "customAttributes" + " TEXT," +
                        "userEvents" + " TEXT," +
                        "surveyState" + " TEXT," +
                        "surveyTargeting" + " TEXT," +
                        "surveyTriggerEvent" + " TEXT," +
                        "isLocalized" + " BOOLEAN," +
                        "currentLocale" + " TEXT," +
                        "supportedLocales" + " TEXT)");
    }

    /**
     * The same column list names both the INSERT targets and the SELECT sources, so values map by
     * name. Their position in the CREATE statement does not matter; supportedLocales and
     * currentLocale, for example, are listed in swapped order. If the source table lacks any
     * listed column, execSQL throws and nothing is copied.
     */
    @VisibleForTesting
    public void copyColumns(SQLiteDatabase database, final String tableName, final String tempTableName, String columns) {
        database.execSQL(
                "INSERT INTO " + tempTableName +
                        "(" + columns + ")" +
                        " SELECT " + columns +
                        " FROM " + tableName);
    }

    /**
     * SQLite rejects the rename if newName already exists, which is why migrate drops the original
     * first.
     */
    @VisibleForTesting
    public void renameTable(SQLiteDatabase database, final String tableName, final String newName) {
        database.execSQL(
                "ALTER TABLE " + tableName +
                        " RENAME TO " + newName);
    }

    /**
     * Returns a single comma-separated string with no spaces, used as-is in both halves of the
     * INSERT ... SELECT.
     */
    @VisibleForTesting
    public String getColumnNames() {
        // Columns copied from the original table; in_app_rating is left to its default
        return "survey_id" + "," +
                "survey_type" + "," +
                "survey_title" + "," +
                "survey_token" + "," +
                "conditions_operator" + "," +
                "answered" + "," +
                "dismissed_at" + "," +
                "shown_at" + "," +
                "isCancelled" + "," +
                "attemptCount" + "," +
                "eventIndex" + "," +
                "shouldShowAgain" + "," +
                "paused" + "," +
                "sessionCounter" + "," +
                "questions" + "," +
                "thanks_list" + "," +
                "targetAudiences" + "," +
                "customAttributes" + "," +
                "userEvents" + "," +
                "surveyState" + "," +
                "surveyTargeting" + "," +
                "surveyTriggerEvent" + "," +
                "isLocalized" + "," +
                "supportedLocales" + "," +
                "currentLocale";
    }
}
