/*
 * Fills the settings view from the stored game settings and touch id settings, then saves each
 * change the moment the view reports it. Game setting changes go through change(), which builds a
 * new GameSettingsVo from the current one, applies one field and stores it. The touch id choice
 * updates the app settings instead. The bet chooser lists split BetButtonsValue in two: pre-flop
 * choosers offer values that are not pot shares, and post-flop choosers offer pot shares.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.TouchIdSettings;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The game settings popup: shows the user's game settings and stores every change at once in
 * the user settings (the touch id choice in the app settings).
 */
@DialogIdTag(BaseAppDialogIds.SettingsPopup)
public class SettingsPopupPresenter extends DialogPresenter implements ISettingsPopupContainer.ISettingsPopupContainerEventListener {

    /**
     * Needed again in touchIdChange, because the touch id choice lives in the app settings, not
     * the user settings.
     */
    private final AppContext appContext;
    /**
     * Taken once from the session state at construction; every read and write here goes through
     * this object.
     */
    private final BaseUserSettings userSettings;

    public SettingsPopupPresenter(AppContext appContext) {
        super(IDialogPresenter.REPLACE_POLICY_KEEP_EXISTING, 1000, "SettingsPopupPresenter");
        this.appContext = appContext;
        this.userSettings = appContext.sessionState().userSettings();
    }

    @Override
    protected void attachedToView() {
        ISettingsPopupContainer container = (ISettingsPopupContainer) getContainer();
        // Registered before the rows are filled, so every later change in the view reaches this
        // presenter.
        container.setListener(this);
        GameSettingsVo settings = userSettings.gameSettings();

        container.setTitles(
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_title),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_pre_flop),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_post_flop),
                ResourcesManager.getString(RR_basepokerapp.string.settings_amount_will_be_ante));

        container.setupAutoMuck(ResourcesManager.getString(RR_basepokerapp.string.settings_automuck), settings.isAutoMuck());
        // Counts the value as on only when it equals TRUE, so a null counts as off.
        container.setupAutoPostBlind(ResourcesManager.getString(RR_basepokerapp.string.settings_autopostblind),
                Boolean.TRUE.equals(settings.isAutoPostBlind()));
        container.setupSound(ResourcesManager.getString(RR_basepokerapp.string.settings_sound), settings.isSoundEnabled());
        container.setupVibrate(ResourcesManager.getString(RR_basepokerapp.string.settings_vibratewhensilent), settings.isVibrateEnabled());
        container.setupFourColorDeck(ResourcesManager.getString(RR_basepokerapp.string.settings_four_color_deck), settings.isFourColorDeck());
        // false means not hidden, so the buy-in row is always shown.
        container.setupBuyInForTournaments(ResourcesManager.getString(RR_basepokerapp.string.settings_buyin_for_tournaments_option),
                settings.isUseCashBuyInFirst(), false);

        // The row is shown only when the factory provides a touch id helper. Missing touch id
        // settings show the switch as off.
        boolean touchIdAvailable = appContext.factoryClub().primitiveFactory().getTouchIdAuthHelper() != null;
        TouchIdSettings touchIdSettings = appContext.appSettings().touchIdSettings();
        container.setupTouchIdRow(ResourcesManager.getString(RR_basepokerapp.string.settings_use_touchid_to_log_in),
                touchIdSettings != null && touchIdSettings.isUseTouchIdAtNextLoginEnabled(), touchIdAvailable);

        // The button labels are fixed strings, not resources.
        container.setPreFlopButton2("2");
        container.setPreFlopButton3("3");
        container.setPostFlopButton2("2");
        container.setPostFlopButton3("3");
        // Each call builds a fresh list, so the two choosers never share one list object.
        container.updatePreFlopButton2Items(settings.getPreFlopButton2(), bigBlindValues());
        container.updatePreFlopButton3Items(settings.getPreFlopButton3(), bigBlindValues());
        container.updatePostFlopButton2Items(settings.getPostFlopButton2(), potValues());
        container.updatePostFlopButton3Items(settings.getPostFlopButton3(), potValues());
    }

    /**
     * Every BetButtonsValue lands in exactly one of the two lists, in enum order. For example,
     * values A (not a pot share) and B (a pot share) give pre-flop [A] and post-flop [B].
     */
    private static List<BetButtonsValue> bigBlindValues() {
        List<BetButtonsValue> values = new ArrayList<BetButtonsValue>();
        for (BetButtonsValue v : BetButtonsValue.values()) {
            if (!v.isPotShare()) {
                values.add(v);
            }
        }
        return values;
    }

    private static List<BetButtonsValue> potValues() {
        List<BetButtonsValue> values = new ArrayList<BetButtonsValue>();
        for (BetButtonsValue v : BetButtonsValue.values()) {
            if (v.isPotShare()) {
                values.add(v);
            }
        }
        return values;
    }

    /** Copies the game settings, lets the change apply to the copy and stores it. */
    private void change(Change change) {
        // Each change reads the current settings again, so earlier changes from this popup are
        // kept, and setGameSettings gets a new object rather than the one it handed out.
        GameSettingsVo vo = new GameSettingsVo(userSettings.gameSettings());
        change.apply(vo);
        userSettings.setGameSettings(vo);
    }

    /**
     * One field edit applied to the new settings object. Each listener callback below supplies
     * one.
     */
    private interface Change {
        void apply(GameSettingsVo vo);
    }

    @Override
    public void onCloseButtonPressed() {
        // Closing saves nothing extra, because every change was stored when it happened.
        dismiss();
    }

    @Override
    public void autoMuckChanged(final boolean enabled) {
        // For example, autoMuckChanged(true) builds a new GameSettingsVo from the current one,
        // sets its auto muck flag to true and stores it.
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setAutoMuck(enabled);
            }
        });
    }

    @Override
    public void autoPostBlindChanged(final boolean enabled) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setAutoPostBlind(enabled);
            }
        });
    }

    @Override
    public void soundChanged(final boolean enabled) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setSoundEnabled(enabled);
            }
        });
    }

    @Override
    public void vibrateChanged(final boolean enabled) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setVibrateEnabled(enabled);
            }
        });
    }

    @Override
    public void fourColorDeckChanged(final boolean enabled) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setFourColorDeck(enabled);
            }
        });
    }

    @Override
    public void buyInForTournamentsChanged(final boolean enabled) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setUseCashBuyInFirst(enabled);
            }
        });
    }

    @Override
    public void touchIdChange(boolean enabled) {
        // If no touch id settings exist yet, a new object is made that holds only this choice, and
        // replaceTouchIdSettings stores it.
        TouchIdSettings touchIdSettings = appContext.appSettings().touchIdSettings();
        if (touchIdSettings == null) {
            touchIdSettings = new TouchIdSettings();
        }
        touchIdSettings.setUseTouchIdAtNextLoginEnabled(enabled);
        appContext.appSettings().replaceTouchIdSettings(touchIdSettings);
    }

    @Override
    public void preFlopButton2Changed(final BetButtonsValue value) {
        // value comes from the chooser, which was offered only the non-pot-share list.
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setPreFlopButton2(value);
            }
        });
    }

    @Override
    public void preFlopButton3Changed(final BetButtonsValue value) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setPreFlopButton3(value);
            }
        });
    }

    @Override
    public void postFlopButton2Changed(final BetButtonsValue value) {
        // value comes from the chooser, which was offered only the pot-share list.
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setPostFlopButton2(value);
            }
        });
    }

    @Override
    public void postFlopButton3Changed(final BetButtonsValue value) {
        change(new Change() {
            @Override
            public void apply(GameSettingsVo vo) {
                vo.setPostFlopButton3(value);
            }
        });
    }
}
