package com.zenrino.trackers;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.trackers.events.IUserActionEvents;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.utils.LoggerD;

import java.util.Map;

/**
 * Player-metric tracker, on while the config's enable_playermetric is set. Its pushes arrive
 * through PmFirebaseMessagingService; the events it would send go to the app log.
 */
public class DroidPlayerMetricTracker implements IAppUsageTracker, IUserActionEvents {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private boolean enabled;
    private String url;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onConfigUpdated(AppContext appContext) {
        PokerAppConfig config = appContext.appConfig();
        enabled = config != null && config.IsPlayerMetricEnabled();
        url = config != null ? config.getPlayerMetricUrl() : null;
    }

    @Override
    public void uninstall() {
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        if (LoggerD.isLoggableD()) log.d("player metric [" + url + "] " + eventName + " " + params);
    }
}
