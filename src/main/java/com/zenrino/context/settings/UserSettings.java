package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;

/**
 * The user settings of this app: create(...) for a new user, read(...) for stored ones.
 */
public class UserSettings extends BaseUserSettings {

    public static UserSettings create(Context context, String userId) {
        UserSettings settings = new UserSettings();
        settings.attach(context, userId);
        return settings;
    }

    /**
     * Null when nothing is stored for the user.
     */
    public static UserSettings read(Context context, String userId) {
        if (userId == null) {
            return null;
        }
        UserSettings settings = new SettingsStorage(context, FILE_NAME).read(userId, UserSettings.class);
        if (settings != null) {
            settings.attach(context, userId);
        }
        return settings;
    }

    public TableGameSettingsDataChangeVo getDeltaGameSettingsChanges() {
        return deltaGameSettingsChanges;
    }
}
