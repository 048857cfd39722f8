package com.lanravia.nargeel.sword;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Handler for an HTTP status (Sword.putPending). The calls that got that status wait here while
 * the handler's own request runs; on its success each is sent once more, on its failure each gets
 * that error.
 */
public abstract class PendingRequests<T> implements ResponseCallback<T> {

    private List<RequestCallback<?>> waiting = new ArrayList<>();

    /**
     * The handler's own request, built from the response that got the status.
     */
    public abstract RequestCallback<T> parseResponse(Response response);

    void hold(RequestCallback<?> request, Response response) {
        waiting.add(request);
        if (waiting.size() == 1) {
            parseResponse(response).execute();
        }
    }

    @Override
    public void onSuccess(T result) {
        for (RequestCallback<?> request : release()) {
            request.execute();
        }
    }

    @Override
    public void onError(Exception e) {
        for (RequestCallback<?> request : release()) {
            request.deliver(null, e);
        }
    }

    private List<RequestCallback<?>> release() {
        List<RequestCallback<?>> released = waiting;
        waiting = new ArrayList<>();
        return released;
    }
}
