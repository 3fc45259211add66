/*
 * Sends one session batch: the DTO is turned into JSON and a Request, then executed through the
 * injected RequestExecutor, with retries decided by the injected RetryPolicy.
 */
package com.instabug.library.session;

import androidx.annotation.NonNull;

import com.instabug.library.internal.sync.RemoteDataSource;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.network.Request;
import com.instabug.library.network.RequestExecutor;
import com.instabug.library.util.RetryPolicy;

import io.reactivex.Completable;

public class SessionUploader extends RemoteDataSource<SessionsBatchDTO, Void> {
    private final RetryPolicy retryPolicy;
    private final RequestExecutor requestExecutor;

    public SessionUploader(@NonNull RequestExecutor requestExecutor, @NonNull RetryPolicy retryPolicy) {
        this.requestExecutor = requestExecutor;
        this.retryPolicy = retryPolicy;
    }

    public Completable uploadBatch(@NonNull SessionsBatchDTO batch) {
        Request request = SessionMapper.toRequest(SessionMapper.toJson(batch));

        // retry(3, predicate) resubscribes only while the policy accepts the error, so at most
        // four attempts run. ignoreElements drops the response, leaving only completion or the
        // final error.
        return requestExecutor.doRequest(request)
                .retry(3, retryPolicy.retryPredicate())
                .ignoreElements();
    }
}
