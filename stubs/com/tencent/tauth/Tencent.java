// Stand-in for the QQ sign-in SDK (a sign-in service; not served by the registry).
// It signs nobody in: there is never a valid session, and login answers at once as a cancelled
// sign-in would: a RESULT_CANCELED result for REQUEST_LOGIN goes back to the activity's
// onActivityResult, and onActivityResultData then reports onCancel to the app's listener.
package com.tencent.tauth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private final String authorities;

    private Tencent(String appId, String authorities) {
        this.appId = appId;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, authorities);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        int flags = PendingIntent.FLAG_ONE_SHOT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        try {
            PendingIntent result = activity.createPendingResult(REQUEST_LOGIN, new Intent(), flags);
            // If the result cannot be created or sent, the cancel reaches the listener directly
            // and not through onActivityResult.
            if (result == null) throw new PendingIntent.CanceledException();
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        // The cancel is reported whatever the resultCode and data are. The SDK reads the data and
        // can report onComplete or onError.
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
