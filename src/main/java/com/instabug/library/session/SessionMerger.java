package com.instabug.library.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.instabug.library.ReflectionUtils;
import com.instabug.library.internal.sync.SerializedKey;
import com.instabug.library.internal.sync.SyncField;
import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionMerger {

    /**
     * Needs at least two sessions. A sync field whose value is non-null and equal in all of them
     * goes once into the common map. Each session then keeps only its remaining fields, under its
     * id. Example: three sessions sharing os but differing in duration give os in the common map
     * and a duration per session.
     */
    @NonNull
    public static SessionsBatchDTO mergeSessions(@Size(min = 2) List<CoreSession> batch) {
        Map<String, Object> commonFields = collectCommonFields(batch.get(0), batch.subList(1, batch.size()));

        List<SessionRemoteEntity> sessions = new ArrayList<>();

        for (CoreSession session : batch) {
            // Exclusion is by key. Common keys were resolved with the first session's
            // isUsersPageEnabled. A session whose flag differs can resolve another key for the
            // same field and then keeps that field too.
            Map<String, Object> uniqueFields = collectFields(session, commonFields.keySet());
            sessions.add(SessionMapper.toRemoteEntity(session.getId(), uniqueFields));
        }

        return SessionMapper.toDTO(commonFields, sessions);
    }

    /**
     * Collects the non-null sync fields of a session whose keys are not excluded.
     *
     * @param session      the CoreSession to collect fields from
     * @param excludedKeys keys to exclude (e.g. already merged common fields)
     * @return a Map<String, Object> of field keys and values
     */
    @NonNull
    private static Map<String, Object> collectFields(
            @NonNull CoreSession session,
            @NonNull Set<String> excludedKeys
    ) {
        Map<String, Object> fields = new HashMap<>();

        // Only fields declared by the session's own class are visited, not inherited ones.
        // setAccessible allows private fields to be read.
        for (Field field : session.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            if (!isSyncField(field)) continue;

            String key = resolveKey(field, session.isUsersPageEnabled());

            if (excludedKeys.contains(key)) continue;

            Object value = readFieldValue(field, session);
            if (value == null) continue;

            fields.put(key, value);
        }

        return fields;
    }


    /**
     * Collects all fields that are common across the first value
     * and all values in the batch.
     *
     * @param first the first session in the batch
     * @param rest  the remaining sessions in the batch
     * @return common field key-value map
     */
    @NonNull
    private static Map<String, Object> collectCommonFields(@NonNull CoreSession first,
                                                           @NonNull List<CoreSession> rest) {
        Map<String, Object> common = new HashMap<>();

        for (Field field : first.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            if (!isSyncField(field)) continue;
            if (!hasSameValueInAll(first, field, rest)) continue;

            String key = resolveKey(field, first.isUsersPageEnabled());
            Object value = readFieldValue(field, first);
            if (value == null) continue;

            common.put(key, value);
        }

        return common;
    }

    private static boolean isSyncField(@NonNull Field field) {
        return field.getAnnotation(SyncField.class) != null;
    }

    /**
     * Determines whether a field has the same non-null value in the first and
     * all subsequent sessions.
     *
     * @param first the reference session
     * @param field the field to compare
     * @param rest  the remaining sessions to compare against
     * @return true if all values are equal and non-null
     */
    private static boolean hasSameValueInAll(@NonNull CoreSession first,
                                             @NonNull Field field,
                                             @NonNull List<CoreSession> rest) {
        for (CoreSession session : rest) {
            // Fields are matched by name in the other session's class. A missing name means the
            // field is not common.
            Field targetField = ReflectionUtils.findField(session.getClass(), field.getName());
            if (targetField == null) return false;

            Object firstValue = ReflectionUtils.getFieldValue(field, first);
            Object otherValue = ReflectionUtils.getFieldValue(targetField, session);

            // A null in the first session is never common. Since collectFields skips nulls as
            // well, a field null in every session is sent nowhere.
            if (firstValue == null || !firstValue.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    // with the users page enabled the primary name is used, else the alternate one if it is set
    @NonNull
    private static String resolveKey(@NonNull Field field, boolean usersPage) {
        SerializedKey annotation = field.getAnnotation(SerializedKey.class);
        if (annotation == null) return field.getName();

        // Example: name "a" with alternate "" resolves to "a" either way. With alternate "b" it
        // resolves to "b" only when the users page is off.
        return usersPage
                ? annotation.name()
                : annotation.alternate().isEmpty() ? annotation.name() : annotation.alternate();
    }

    @Nullable
    private static Object readFieldValue(@NonNull Field field, @NonNull CoreSession session) {
        return ReflectionUtils.getFieldValue(field, session);
    }

}
