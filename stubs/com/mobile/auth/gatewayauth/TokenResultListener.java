// Stand-in for the one-key phone sign-in SDK's token listener (a sign-in service; not served by the registry).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
