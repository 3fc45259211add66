/*
 * Contract for grouping a list of sessions into batch DTOs for upload, with batchSize, at least
 * one, bounding each group.
 */
package com.instabug.library.session;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionsBatchDTO;

import java.util.List;

public interface SessionBatchSplitter {

    @NonNull
    List<SessionsBatchDTO> splitIntoBatches(@NonNull List<CoreSession> sessions, @IntRange(from = 1) int batchSize);
}
