package com.lanravia.nargeel.sword;

/**
 * Receives the result of a RequestCallback on the main thread.
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);
}
