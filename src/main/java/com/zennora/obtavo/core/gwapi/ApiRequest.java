/*
 * Base for the request classes, holding the Context they use for queueing and for ObtavoStore.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;

public class ApiRequest {

    protected Context context;

    public ApiRequest(final Context context) {
        this.context = context;
    }

}
