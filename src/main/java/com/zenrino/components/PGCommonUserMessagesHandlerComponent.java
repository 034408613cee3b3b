package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;

import messages.LastLoginInfo;
import messages.UpdateUserPreferences;
import messages.UserPreferences;

/**
 * Messages about the signed-in user that are not about money: the last login time and the user's
 * preferences kept by the server (tournament buy-in with cash first, rewards deck). Preference
 * changes are stored in the user settings and sent to the server.
 */
public class PGCommonUserMessagesHandlerComponent extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PGCommonUserMessagesHandlerComponent";

    public interface LastLoginListener {
        void onLastLoginTime(PGCommonUserMessagesHandlerComponent component);
    }

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private final AppContext appContext;

    private LastLoginListener lastLoginListener;

    public PGCommonUserMessagesHandlerComponent(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        appContext.sessionState().backend().registerMessageHandler(this);
    }

    // ---- last login time

    /**
     * Returns this component as the subscription handle; the listener hears when the last login
     * time arrives (main thread).
     */
    public synchronized IComponent subscribeForLastLoginTime(LastLoginListener listener) {
        lastLoginListener = listener;
        return this;
    }

    public synchronized void unsubscribeForLastLoginTime() {
        lastLoginListener = null;
    }

    @MessageHandlerTag
    private void onLastLoginInfo(LastLoginInfo msg) {
        onLastLoginTime(msg.getLastLoginTime());
    }

    /**
     * Stores the server's last login time (local clock) in the session data and tells the
     * subscriber.
     */
    protected void onLastLoginTime(long serverTime) {
        SessionState session = appContext.sessionState();
        if (session == null) {
            return;
        }
        session.backendDataState().setLastLoginTime(serverTimeToLocal(serverTime));
        final LastLoginListener l;
        synchronized (this) {
            l = lastLoginListener;
        }
        if (l != null) {
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    l.onLastLoginTime(PGCommonUserMessagesHandlerComponent.this);
                }
            });
        }
    }

    // ---- preferences

    /**
     * Tournament buy-ins take cash before tournament dollars when useCashFirst is set.
     */
    public void updateTournamentDollarsValue(boolean useCashFirst) {
        BaseUserSettings settings = userSettings();
        if (settings != null && settings.gameSettings().isUseCashBuyInFirst() != useCashFirst) {
            GameSettingsVo vo = new GameSettingsVo(settings.gameSettings());
            vo.setUseCashBuyInFirst(useCashFirst);
            settings.setGameSettings(vo);
        }
        sendPreferences();
    }

    public void updateRewardsDeckValue(boolean enabled) {
        BaseUserSettings settings = userSettings();
        if (settings != null) {
            GameSettingsVo vo = new GameSettingsVo(settings.gameSettings());
            vo.setRewardSurfacingFeatureEnabled(enabled);
            vo.setRewardSurfacingNudgeFeatureEnabled(enabled);
            settings.setGameSettings(vo);
        }
        sendPreferences();
    }

    public void updateRewardsDeckNudgeValue(boolean enabled) {
        BaseUserSettings settings = userSettings();
        if (settings != null) {
            GameSettingsVo vo = new GameSettingsVo(settings.gameSettings());
            vo.setRewardSurfacingNudgeFeatureEnabled(enabled);
            settings.setGameSettings(vo);
        }
        sendPreferences();
    }

    /**
     * Sends the preferences of the user settings to the server.
     */
    protected void sendPreferences() {
        BaseUserSettings settings = userSettings();
        if (settings == null) {
            return;
        }
        GameSettingsVo vo = settings.gameSettings();
        send(new UpdateUserPreferences(vo.isUseCashBuyInFirst(), vo.isRewardSurfacingFeatureEnabled(),
                vo.isRewardSurfacingNudgeFeatureEnabled()));
    }

    /**
     * The preferences the server keeps: whether rewards are shown (and their settings entry), and
     * the user's choices, which are copied into the user settings.
     */
    @MessageHandlerTag
    private void onUserPreferences(UserPreferences msg) {
        if (log.isLoggableD()) log.d("UserPreferences: " + msg);
        SessionState session = appContext.sessionState();
        if (session == null) {
            return;
        }
        session.setRewardSurfacingEnabledStatus(msg.getRewardSurfacingStatus());
        session.setRewardSurfacingMenuSettings(msg.getShowRewardSurfacingSettings());
        BaseUserSettings settings = session.userSettings();
        if (settings == null) {
            return;
        }
        GameSettingsVo current = settings.gameSettings();
        if (current.isUseCashBuyInFirst() != msg.getUseCashBuyInFirst()
                || current.isRewardSurfacingFeatureEnabled() != msg.getRewardsDeckEnabled()
                || current.isRewardSurfacingNudgeFeatureEnabled() != msg.getRewardsDeckNudgeEnabled()) {
            GameSettingsVo vo = new GameSettingsVo(current);
            vo.setUseCashBuyInFirst(msg.getUseCashBuyInFirst());
            vo.setRewardSurfacingFeatureEnabled(msg.getRewardsDeckEnabled());
            vo.setRewardSurfacingNudgeFeatureEnabled(msg.getRewardsDeckNudgeEnabled());
            settings.setGameSettings(vo);
        }
    }

    private BaseUserSettings userSettings() {
        SessionState session = appContext.sessionState();
        return session != null ? session.userSettings() : null;
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            SessionState session = appContext.sessionState();
            if (session != null && session.backend() != null) {
                session.backend().unregisterMessageHandler(this);
            }
            synchronized (this) {
                lastLoginListener = null;
            }
        }
    }
}
