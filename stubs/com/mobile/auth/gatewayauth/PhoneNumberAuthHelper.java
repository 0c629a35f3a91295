// Stand-in for the one-key phone sign-in SDK (a sign-in service; not served by the registry).
// It signs nobody in: every token request fails on the main thread through the app's
// TokenResultListener, so the app falls back to its own phone-number sign-in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    /** The code of a failed request: one-key sign-in is not available in this build. */
    public static final String CODE_UNAVAILABLE = "-1";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Context and timeout are ignored, and onTokenSuccess is never called. The SDK opens its auth
     * page and can deliver a token.
     */
    public void getLoginToken(Context context, int timeout) {
        mainHandler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenFailed(failure());
            }
        });
    }

    /** No auth page is shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private static String failure() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", CODE_UNAVAILABLE);
            object.put("msg", "one-key sign-in is not available");
        } catch (JSONException ignored) {
        }
        return object.toString();
    }
}
