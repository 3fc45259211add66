/*
 * Wraps reads and writes of session_table rows in RxJava sources that do nothing until subscribed
 * and run again on every subscription. Each write opens the database through DatabaseManager,
 * works inside a transaction and closes it in finally. An exception thrown inside subscribe is
 * passed by Completable.create or Single.create to the subscriber as an error, so completion is
 * never signalled. The sync_status column goes from 0 to 1 through markAllPending; rows at 1 are
 * what getPendingSessions returns, and markSynced sets 2.
 */
package com.instabug.library.session;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.model.session.SessionLocalEntity;
import com.instabug.library.model.session.SessionMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every source opens its own database handle, so sources from separate calls never
 * share a transaction.
 */
public class SessionStore {

    /**
     * Upserts one session. SessionMapper turns the entity into column values, which are inserted,
     * and the existing row with the same session_id is overwritten when the insert reports -1.
     */
    public Completable saveSession(@NonNull SessionLocalEntity sessionEntity) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {

                ContentValues contentValues = SessionMapper.toContentValues(sessionEntity);

                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();
                try {
                    // insert the content values in the session table, or update the existing row
                    db.beginTransaction();

                    // A result of -1 from this wrapper call is taken to mean the row could not be
                    // inserted because the session is already stored.
                    long id = db.insertWithOnConflict(
                            "session_table",
                            null,
                            contentValues);
                    // The update is keyed by String.valueOf of the entity id, so only a row whose
                    // session_id equals that text is overwritten. If none matches, nothing is
                    // written and the source still completes.
                    if (id == -1) {
                        db.update(
                                "session_table",
                                contentValues,
                                "session_id = ? ",
                                new String[]{String.valueOf(sessionEntity.getId())});
                    }

                    // Marking success before endTransaction is what commits the insert or update.
                    // If either throws, this line is skipped and endTransaction rolls the work
                    // back.
                    db.setTransactionSuccessful();

                } finally {
                    // Runs on both paths, so the transaction is ended and the handle closed even
                    // when a write throws; the exception then reaches the subscriber as an error.
                    db.endTransaction();
                    db.close();
                }
                // Reached only after a committed write, so completion means the row is stored.
                emitter.onComplete();
            }
        });
    }

    /**
     * Sets sync_status to 2 on the rows whose session_id equals the given id. An id with no
     * matching row updates nothing and the source still completes.
     */
    public Completable markSynced(String sessionId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                // The values hold only sync_status, so the update touches that one column and
                // leaves the rest of each row as it was.
                ContentValues values = new ContentValues();
                values.put("sync_status", 2);

                try {
                    // update the rows where sessionId matches
                    db.beginTransaction();

                    db.update(
                            "session_table",
                            values,
                            "session_id = ? ",
                            new String[]{sessionId});

                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                    db.close();
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Runs the single-id markSynced for each id, each in its own transaction, and completes when
     * all of them have completed. An empty list completes at once. An error for one id fails the
     * whole source, while ids already updated stay committed.
     */
    public Completable markSynced(@NonNull List<String> sessionIds) {
        return Observable.fromIterable(sessionIds)
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String sessionId) {
                        return markSynced(sessionId);
                    }
                });
    }

    /**
     * Moves every row with sync_status 0 to 1 in one statement, which makes those rows visible to
     * getPendingSessions; rows already at 1 or 2 are left alone.
     */
    public Completable markAllPending() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                ContentValues values = new ContentValues();
                values.put("sync_status", 1);

                try {
                    // update the rows whose sync status is 0
                    db.beginTransaction();

                    db.update(
                            "session_table",
                            values,
                            "sync_status = ? ",
                            new String[]{String.valueOf(0)});

                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                    db.close();
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Emits every row whose sync_status is 1 as a SessionLocalEntity, in the order the query
     * returns them. The list is empty when no row matches or the cursor is null.
     */
    public Single<List<SessionLocalEntity>> getPendingSessions() {
        return Single.create(new SingleOnSubscribe<List<SessionLocalEntity>>() {
            @Override
            public void subscribe(SingleEmitter<List<SessionLocalEntity>> emitter) throws Exception {
                List<SessionLocalEntity> sessions = new ArrayList<>();

                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                // With no column list and no ordering, all columns are fetched and the row order
                // is whatever SQLite returns.
                Cursor cursor = db.query("session_table",
                        null,
                        "sync_status =? ",
                        new String[]{String.valueOf(1)},
                        null,
                        null,
                        null);

                if (cursor != null) {
                    try {
                        // moveToFirst is false on an empty result, which skips the loop and leaves
                        // the list empty.
                        if (cursor.moveToFirst()) {
                            ContentValues sessionValues;
                            do {
                                sessionValues = new ContentValues();

                                // read the cursor info and add every field to the sessionValues
                                sessionValues.put("session_id", cursor.getString(cursor.getColumnIndex("session_id")));
                                sessionValues.put("started_at", cursor.getLong(cursor.getColumnIndex("started_at")));
                                sessionValues.put("duration", cursor.getLong(cursor.getColumnIndex("duration")));
                                sessionValues.put("user_attributes", cursor.getString(cursor.getColumnIndex("user_attributes")));
                                sessionValues.put("user_events", cursor.getString(cursor.getColumnIndex("user_events")));
                                sessionValues.put("user_attributes_keys", cursor.getString(cursor.getColumnIndex("user_attributes_keys")));
                                sessionValues.put("user_events_keys", cursor.getString(cursor.getColumnIndex("user_events_keys")));
                                sessionValues.put("user_email", cursor.getString(cursor.getColumnIndex("user_email")));
                                sessionValues.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                                sessionValues.put("uuid", cursor.getString(cursor.getColumnIndex("uuid")));
                                sessionValues.put("app_token", cursor.getString(cursor.getColumnIndex("app_token")));
                                sessionValues.put("os", cursor.getString(cursor.getColumnIndex("os")));
                                sessionValues.put("device", cursor.getString(cursor.getColumnIndex("device")));
                                sessionValues.put("sdk_version", cursor.getString(cursor.getColumnIndex("sdk_version")));
                                sessionValues.put("app_version", cursor.getString(cursor.getColumnIndex("app_version")));
                                // The flag columns are read as ints and, with the text and long
                                // columns, handed by key to SessionMapper.toLocalEntity, which
                                // builds the entity.
                                sessionValues.put("crash_reporting_enabled", cursor.getInt(cursor.getColumnIndex("crash_reporting_enabled")));
                                sessionValues.put("sync_status", cursor.getInt(cursor.getColumnIndex("sync_status")));
                                sessionValues.put("users_page_enabled", cursor.getInt(cursor.getColumnIndex("users_page_enabled")));
                                sessionValues.put("production_usage", cursor.getString(cursor.getColumnIndex("production_usage")));

                                // create a session and add it to the sessions list
                                SessionLocalEntity session = SessionMapper.toLocalEntity(sessionValues);
                                sessions.add(session);

                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e) {
                        // On a failure inside the loop, the cursor and database are closed here
                        // before rethrowing, because the throw skips the normal close below;
                        // Single.create then delivers the exception as an error.
                        cursor.close();
                        db.close();
                        throw e;
                    }
                }
                // Normal path: the cursor is closed before the database, and the list is emitted
                // only after both are closed.
                if (cursor != null) {
                    cursor.close();
                }
                // close the database
                db.close();

                emitter.onSuccess(sessions);
            }
        });
    }

    /**
     * Rewrites the uuid column from oldUuid to updatedUuid on every row that holds oldUuid,
     * leaving other columns untouched. If no row matches, it changes nothing and still completes.
     */
    public Completable updateUuid(@NonNull final String oldUuid, @NonNull final String updatedUuid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                ContentValues values = new ContentValues();
                values.put("uuid", updatedUuid);

                try {
                    // update the rows where the old uuid matches
                    db.beginTransaction();
                    db.update("session_table", values,
                            "uuid = ? ",
                            new String[]{oldUuid});

                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                    db.close();
                }
                emitter.onComplete();
            }
        });

    }

    /**
     * Deletes the rows whose session_id equals the given id in one transaction. Deleting an absent
     * id is a no-op that still completes.
     */
    public Completable deleteSession(String sessionId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                try {
                    // delete the rows where sessionId matches
                    db.beginTransaction();
                    db.delete("session_table",
                            "session_id = ? ",
                            new String[]{sessionId});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }
                emitter.onComplete();
            }
        });

    }

    /**
     * Uses the same fan-out as the list form of markSynced: one delete transaction per id, so a
     * failure part-way leaves the earlier deletions in place.
     */
    public Completable deleteSessions(@NonNull List<String> sessionIds) {
        return Observable.fromIterable(sessionIds)
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String sessionId) {
                        return deleteSession(sessionId);
                    }
                });
    }

    /**
     * Empties session_table: the null where clause matches every row, while the table itself
     * stays.
     */
    public Completable deleteAllSessions() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // open the database
                SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();

                try {
                    db.beginTransaction();

                    // delete the whole session table
                    db.delete("session_table", null, null);

                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                    db.close();
                }
                emitter.onComplete();
            }
        });
    }
}
