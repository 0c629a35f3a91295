// Part of the analytics SDK stand-in: turns the tracker's calls into events recorded by AppLog.
package com.bytedance.applog;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLogTrack {

    private AppLogTrack() {
    }

    public static void view(String event, View view) {
        if (view == null || !AppLog.isAutoTrackEnabled()) {
            return;
        }
        String element = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                element = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
            }
        }
        AppLog.record(event, params("element", element));
    }

    public static void dialog(int which) {
        if (AppLog.isAutoTrackEnabled()) {
            AppLog.record("click", params("dialog_button", which));
        }
    }

    public static void page(String event, Fragment fragment) {
        if (fragment != null && AppLog.isAutoTrackEnabled()) {
            AppLog.record(event, params("page", fragment.getClass().getName()));
        }
    }

    private static JSONObject params(String key, Object value) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return params;
    }
}
