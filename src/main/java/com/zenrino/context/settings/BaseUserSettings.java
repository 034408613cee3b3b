/*
 * Stores the whole object as one Gson JSON string in the shared "user_settings" file, under the
 * user's id. Transient fields stay out of the JSON. attach must run after construction or after
 * reading the JSON: it gives the object its user id and storage, and it replaces any null settings
 * objects with defaults. Until attach has run, save does nothing. setGameSettings and
 * setDevSettings save and then notify listeners on the caller's thread, while the other setters
 * only change memory.
 */
package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.core.notifications.NotificationDispatcher;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.context.settings.vo.app.DevSettingsVo;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.user.LobbiesSettings;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;

/**
 * Settings of one user, kept per user id as JSON in SharedPreferences. setGameSettings and
 * setDevSettings store at once and tell the listeners (USER_SETTINGS_CHANGED with these settings as
 * data); other changes are stored by save().
 */
public class BaseUserSettings {

    protected static final String FILE_NAME = "user_settings";

    /**
     * Transient, so none of these four are written to the JSON and they must be set again by
     * attach.
     */
    protected transient String userId;
    protected transient SettingsStorage storage;
    protected transient NotificationDispatcher<NotificationGeneric> dispatcher = new NotificationDispatcher<>();
    protected transient TableGameSettingsDataChangeVo deltaGameSettingsChanges;

    protected GameSettingsVo gameSettings = new GameSettingsVo();
    protected DevSettingsVo devSettings = new DevSettingsVo();
    protected LobbiesSettings rmLobbies = new LobbiesSettings();
    protected LobbiesSettings pmLobbies = new LobbiesSettings();
    /**
     * Defaults to real-money mode for a user with no saved value.
     */
    protected boolean mainMenuInRealMoneyMode = true;
    protected String mainMenuLastOpenedLobby;
    protected boolean receivedRGLimitResponse;

    /**
     * Binds settings (new or read from JSON) to their user and storage.
     */
    protected void attach(Context context, String userId) {
        this.userId = userId;
        // Every user shares one file; the user id keeps their entries apart.
        this.storage = new SettingsStorage(context, FILE_NAME);
        if (dispatcher == null) {
            dispatcher = new NotificationDispatcher<>();
        }
        // JSON with null or missing entries would otherwise leave these null, and the getters
        // promise non-null lobbies.
        if (gameSettings == null) gameSettings = new GameSettingsVo();
        if (devSettings == null) devSettings = new DevSettingsVo();
        if (rmLobbies == null) rmLobbies = new LobbiesSettings();
        if (pmLobbies == null) pmLobbies = new LobbiesSettings();
    }

    public String getUserId() {
        return userId;
    }

    public synchronized void save() {
        if (storage != null && userId != null) {
            // Writes the entire object, including lobby and main-menu values changed since the
            // last save.
            storage.write(userId, this);
        }
    }

    public void addListener(NotificationListener<NotificationGeneric> listener) {
        dispatcher.addListener(NotificationGeneric.USER_SETTINGS_CHANGED, listener);
    }

    public void removeListener(NotificationListener<NotificationGeneric> listener) {
        dispatcher.removeListener(NotificationGeneric.USER_SETTINGS_CHANGED, listener);
    }

    protected void notifyChanged() {
        // Listeners receive this settings object itself as the notification data.
        dispatcher.dispatchNotification(NotificationGeneric.USER_SETTINGS_CHANGED, this);
    }

    public GameSettingsVo gameSettings() {
        return gameSettings;
    }

    public void setGameSettings(GameSettingsVo gameSettings) {
        // The lock covers only the assignment. save takes the lock again, and listeners run after
        // it, outside the lock.
        synchronized (this) {
            this.gameSettings = gameSettings;
        }
        save();
        notifyChanged();
    }

    /**
     * The single change behind the next setGameSettings, for listeners that apply only it.
     */
    public void setDeltaVoGameSettings(TableGameSettingsDataChangeVo vo) {
        this.deltaGameSettingsChanges = vo;
    }

    public DevSettingsVo devSettings() {
        return devSettings;
    }

    public void setDevSettings(DevSettingsVo devSettings) {
        synchronized (this) {
            this.devSettings = devSettings;
        }
        save();
        notifyChanged();
    }

    /**
     * Lobby settings of the real-money lobbies; never null.
     */
    public LobbiesSettings rmLobbies() {
        return rmLobbies;
    }

    /**
     * Lobby settings of the play-money lobbies; never null.
     */
    public LobbiesSettings pmLobbies() {
        return pmLobbies;
    }

    public boolean isMainMenuInRealMoneyMode() {
        return mainMenuInRealMoneyMode;
    }

    public void setMainMenuInRealMoneyMode(boolean realMoneyMode) {
        // Unlike setGameSettings, this neither saves nor notifies; the change is lost unless
        // save() is called later.
        this.mainMenuInRealMoneyMode = realMoneyMode;
    }

    public String getMainMenuLastOpenedLobby() {
        return mainMenuLastOpenedLobby;
    }

    public void setMainMenuLastOpenedLobby(String lobby) {
        this.mainMenuLastOpenedLobby = lobby;
    }

    public boolean isReceivedRGLimitResponse() {
        return receivedRGLimitResponse;
    }

    public void setReceivedRGLimitResponse(boolean received) {
        // Memory only, like the other plain setters; persisted on the next save().
        this.receivedRGLimitResponse = received;
    }
}
