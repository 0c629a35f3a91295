// Stand-in for the analytics SDK's AppLog (not served by the registry).
// Events are recorded in memory only (the most recent MAX_EVENTS); nothing is uploaded, no device
// ids are made up and no A/B config is received, so getAbConfig always answers the default.
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class AppLog {

    static final int MAX_EVENTS = 1000;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final LinkedList<Event> events = new LinkedList<>();
    private static final List<IDataObserver> dataObservers = new ArrayList<>();
    private static IOaidObserver oaidObserver;
    private static InitConfig initConfig;
    private static String userUniqueId;

    private AppLog() {
    }

    /** A recorded event: its name, its params and when it happened. */
    static final class Event {
        final String name;
        final JSONObject params;
        final long time;

        Event(String name, JSONObject params) {
            this.name = name;
            this.params = params;
            this.time = System.currentTimeMillis();
        }
    }

    public static synchronized void init(Context context, InitConfig config) {
        initConfig = config;
        final IOaidObserver observer = oaidObserver;
        if (observer != null) {
            // There is no OAID provider: the observer learns that no id was loaded.
            mainHandler.post(() -> observer.onOaidLoaded(new IOaidObserver.Oaid(null)));
        }
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static synchronized void addDataObserver(IDataObserver observer) {
        if (observer != null && !dataObservers.contains(observer)) {
            dataObservers.add(observer);
        }
    }

    /** A change of user is told to the data observers, as the remote ids are fetched again for it. */
    public static synchronized void setUserUniqueID(String id) {
        final String old = userUniqueId;
        userUniqueId = id;
        final boolean changed = old == null ? id != null : !old.equals(id);
        if (!changed) {
            return;
        }
        for (final IDataObserver observer : new ArrayList<>(dataObservers)) {
            mainHandler.post(() -> observer.onRemoteIdGet(true, "", "", "", "", old == null ? "" : old, id == null ? "" : id));
        }
    }

    /**
     * The SDK's getAbConfig answers the value from the received A/B config when there is one; here
     * the key and InitConfig's abEnable are ignored and the default is always returned.
     */
    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static void onEventV3(String event, JSONObject params) {
        record(event, params);
    }

    static synchronized void record(String event, JSONObject params) {
        events.addLast(new Event(event, params));
        while (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
    }

    static synchronized boolean isAutoTrackEnabled() {
        return initConfig != null && initConfig.isAutoTrackEnabled();
    }
}
