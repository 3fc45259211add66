/*
 * Cuts the session list into chunks with ListUtils.split, then turns each chunk into one
 * SessionsBatchDTO, keeping chunk order. The chunk's size picks how the DTO is built, and the last
 * session's production usage is then copied onto it.
 */
package com.instabug.library.session;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits sessions into batches; a batch of several sessions carries the fields
 * shared by all of its sessions only once.
 */
public final class SessionBatcher implements SessionBatchSplitter {

    @Override
    @NonNull
    public List<SessionsBatchDTO> splitIntoBatches(@NonNull List<CoreSession> sessions, @IntRange(from = 1) int maxBatchSize) {
        // How the list is cut, including an empty list or a size above the list length, is left to
        // ListUtils.split. Every chunk it returns becomes exactly one DTO.
        List<List<CoreSession>> chunks = ListUtils.split(sessions, maxBatchSize);
        return buildBatches(chunks);
    }

    @NonNull
    private List<SessionsBatchDTO> buildBatches(@NonNull List<List<CoreSession>> chunks) {
        List<SessionsBatchDTO> dtos = new ArrayList<>();

        for (List<CoreSession> chunk : chunks) {
            dtos.add(buildBatch(chunk));
        }

        return dtos;
    }

    @NonNull
    private SessionsBatchDTO buildBatch(@NonNull List<CoreSession> batch) {
        SessionsBatchDTO dto;
        // Size picks the path because the merger needs at least two sessions to find shared
        // fields. An empty chunk yields a DTO with no common fields and no sessions, one session
        // is mapped whole, and two or more go through SessionMerger.mergeSessions.
        switch (batch.size()) {
            case 0:
                dto = SessionMapper.toDTO(Collections.emptyMap(), Collections.emptyList());
                break;
            case 1:
                dto = SessionMapper.toDTO(SessionMapper.toRemoteEntity(batch.get(0)));
                break;
            default:
                dto = SessionMerger.mergeSessions(batch);
                break;
        }

        // the batch takes the production usage of its last session
        if (!batch.isEmpty()) {
            // The emptiness check is needed because an empty chunk has no last session; for
            // sessions A, B, C the DTO carries C's value.
            dto.setProductionUsage(batch.get(batch.size() - 1).getProductionUsage());
        }

        return dto;
    }

}
