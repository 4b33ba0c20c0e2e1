package com.cy.yyjia.zhe28.http;

import android.content.Context;

/**
 * Callback of one request: HttpModel hands the reply body to setResponse on the main thread; the
 * result classes decode it and report onSuccess or onError.
 */
public abstract class HttpResultListener<T> {

    public abstract void setResponse(Context context, T response);

    public abstract void onSuccess(T result);

    public abstract void onError(int code, String msg, Exception e);
}
