// Stand-in for the analytics SDK's auto-tracker (not served by the registry). When auto-tracking is
// on, clicks and page changes are recorded in memory through AppLog; loadUrl loads the page.
package com.bytedance.applog.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.applog.AppLogTrack;

public final class Tracker {

    private Tracker() {
    }

    public static void onClick(View view) {
        AppLogTrack.view("click", view);
    }

    public static void onClick(DialogInterface dialog, int which) {
        AppLogTrack.dialog(which);
    }

    public static void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AppLogTrack.view("focus", view);
        }
    }

    public static void loadUrl(WebView webView, String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    public static void onProgressChanged(WebChromeClient client, WebView view, int newProgress) {
    }

    public static void onResume(Fragment fragment) {
        AppLogTrack.page("page_resume", fragment);
    }

    public static void onPause(Fragment fragment) {
        AppLogTrack.page("page_pause", fragment);
    }

    public static void onHiddenChanged(Fragment fragment, boolean hidden) {
        AppLogTrack.page(hidden ? "page_pause" : "page_resume", fragment);
    }

    public static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        AppLogTrack.page(isVisibleToUser ? "page_resume" : "page_pause", fragment);
    }
}
