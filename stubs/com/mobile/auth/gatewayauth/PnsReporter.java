// Stand-in for the one-key phone sign-in SDK's log reporter (a sign-in service; not served by the registry).
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    /**
     * This only stores the flag, and nothing is logged.
     */
    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
