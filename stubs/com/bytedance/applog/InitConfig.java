// Stand-in for the analytics SDK's init config (not served by the registry).
package com.bytedance.applog;

import com.bytedance.applog.encryptor.IEncryptor;

public class InitConfig {

    private final String aid;
    private final String channel;
    private IEncryptor encryptor;
    private UriConfig uriConfig;
    private boolean abEnable;
    private boolean autoTrackEnabled;
    private boolean autoStart;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setEncryptor(IEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public boolean isAbEnable() {
        return abEnable;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
