// Stand-in for the one-key phone sign-in SDK's auth page click listener (a sign-in service; not
// served by the registry).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
