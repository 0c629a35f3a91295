// Stand-in for the Shumei device-risk SDK (not served by the registry). It keeps the options it is
// given and has no device id to report, so getDeviceId answers "".
package com.ishumei.smantifraud;

import android.content.Context;

public final class SmAntiFraud {

    private static SmOption option;

    private SmAntiFraud() {
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String ainfoKey;
        private String publicKey;

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAinfoKey() {
            return ainfoKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }

    /**
     * Ignores context and only keeps smOption, whereas the Shumei SDK starts collecting device
     * data here.
     */
    public static void create(Context context, SmOption smOption) {
        option = smOption;
    }

    public static String getDeviceId() {
        return "";
    }
}
