/*
 * Each main hook forwards to an alias by default, so a subclass may override either onSuccess or
 * success, and either onFailure or onFailed. Overriding the main hook skips the alias and, for
 * failures, the logging.
 */
package com.rendalia.tianmi.basic.api;

import android.util.Log;

import com.rendalia.tianmi.basic.BaseResponseBean;

/**
 * The callbacks of an ApiRespListener. They are declared in Java so that a Kotlin override may take
 * the data as nullable or not, whichever the endpoint delivers.
 */
public abstract class ApiRespCallbacks<T> {

    /**
     * Gets every parsed body, before onSuccess or onFailure.
     */
    public void invoke(BaseResponseBean<T> it) {
    }

    /**
     * Gets the data of a body whose code is 0.
     */
    public void onSuccess(T t) {
        success(t);
    }

    /**
     * Gets a ServerException for any other code, or the transport or parse error. The default
     * handling only logs it.
     */
    public void onFailure(Throwable e) {
        onFailed(e);
    }

    /**
     * Another name of onSuccess, for listeners that override this one instead.
     */
    public void success(T response) {
    }

    /**
     * Another name of onFailure, for listeners that override this one instead.
     */
    public void onFailed(Throwable e) {
        // This is only reached when neither onFailure nor onFailed is overridden.
        Log.w("ApiRespListener", "request failed: " + e);
    }
}
