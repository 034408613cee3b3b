package com.zenrino.trackers;

import android.content.Context;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.trackers.events.IUserActionEvents;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.utils.LoggerD;

import java.util.Map;

/**
 * Crash/answers tracker, on while the config's fabric_enabled is set. The crash-reporting
 * library is not part of this build, so the events it would get go to the app log.
 */
public class DroidFabricTracker implements IAppUsageTracker, IUserActionEvents {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private final Context context;
    private final AppContext appContext;
    private boolean enabled;

    public DroidFabricTracker(Context context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onConfigUpdated(AppContext appContext) {
        PokerAppConfig config = appContext.appConfig();
        enabled = config != null && Boolean.TRUE.equals(config.getFabricEnabled());
    }

    @Override
    public void uninstall() {
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        if (LoggerD.isLoggableD()) log.d("answers event " + eventName + " " + params);
    }
}
