/*
 * Generic request callback: OnSuccess with the typed response, or OnFailure with an error message.
 */
package com.zennora.obtavo.core.gwapi;

public interface HttpRequestCallback<T> {
    void OnSuccess(T response);
    void OnFailure(String error);
}
