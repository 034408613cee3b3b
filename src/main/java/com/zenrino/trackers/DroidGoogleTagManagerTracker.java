/*
 * Enables itself from the app config and logs each tracked event together with its container id.
 * onConfigUpdated stores the id in containerId when the config implements IGoogleTagManagerConfig.
 * isEnabled is true only while that id is non-empty, so before the first config update the tracker
 * counts as off.
 */
package com.zenrino.trackers;

import android.content.Context;

import com.zenrino.config.IGoogleTagManagerConfig;
import com.zenrino.context.AppContext;
import com.zenrino.trackers.events.IUserActionEvents;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;

import java.util.Map;

/**
 * Tag-manager tracker, on while the config carries a container id (google_tag_manager_id).
 * The tag-manager library is not part of this build, so the data-layer pushes go to the app log.
 */
public class DroidGoogleTagManagerTracker implements IAppUsageTracker, IUserActionEvents {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final Context context;
    private final AppContext appContext;
    private String containerId;

    public DroidGoogleTagManagerTracker(Context context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public boolean isEnabled() {
        return !StringUtils.isNullOrEmpty(containerId);
    }

    @Override
    public void onConfigUpdated(AppContext appContext) {
        // The config is read as Object so it can be checked against the tag-manager interface. A
        // config of another type, or none, sets containerId to null and turns the tracker off.
        Object config = appContext.appConfig();
        containerId = config instanceof IGoogleTagManagerConfig ? ((IGoogleTagManagerConfig) config).getGoogleTagManagerId() : null;
    }

    @Override
    public void uninstall() {
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        if (LoggerD.isLoggableD()) log.d("dataLayer push [" + containerId + "] event=" + eventName + " " + params);
    }
}
