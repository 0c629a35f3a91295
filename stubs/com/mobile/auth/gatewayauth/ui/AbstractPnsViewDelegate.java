// Stand-in for the one-key phone sign-in SDK's custom view delegate (a sign-in service; not served
// by the registry).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
