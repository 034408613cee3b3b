/*
 * Backs the settings page of the table menu with a GameSettingsVo: fillContainer copies every
 * value into the attached settings container, and each change the container reports is written
 * back into that object and then sent to the OnDataChangeListener. The six on/off settings and the
 * four landscape bet buttons go out through onDataUpdated; auto features, card and table looks and
 * the portrait presets go out through onGameSettingsUpdated. attachToContainer registers this page
 * as the container's listener and fills it, detachFromContainer unregisters it, and
 * setGameSettingsVo swaps the object and refills an attached view.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableInfoSettingsDataChangedVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.Arrays;

/**
 * The game settings page of the table menu: shows the settings (sound, vibration, four-colour
 * deck, auto post, auto muck, bet presets) and reports every change the user makes to the
 * OnDataChangeListener, after storing it in the settings object.
 */
public class TableInfoMenuItemSettingsState implements ITableInfoTabMenuState,
        ITableInfoMenuItemSettingsContainer.ITableInfoMenuSettingsContainerListener {

    /**
     * onDataUpdated carries on/off and landscape bet button changes as
     * TableInfoSettingsDataChangedVo; onGameSettingsUpdated carries auto features, looks and
     * portrait presets as TableGameSettingsDataChangeVo.
     */
    public interface OnDataChangeListener {
        void onDataUpdated(TableInfoSettingsDataChangedVo data);

        void onGameSettingsUpdated(TableGameSettingsDataChangeVo data);
    }

    /**
     * Never null: the constructor and setGameSettingsVo both refuse null, so the handlers below
     * write to it without checks.
     */
    protected GameSettingsVo settingsVo;
    /**
     * The attached settings view, or null while detached; protected so the portrait raise page can
     * redraw its selectors.
     */
    protected ITableInfoMenuItemSettingsContainer container;
    /**
     * Optional; with none set, changes are still stored in settingsVo but not reported.
     */
    protected OnDataChangeListener onDataChangeListener;
    private boolean active;

    public TableInfoMenuItemSettingsState(GameSettingsVo gameSettingsVo) {
        // A null argument gets a fresh GameSettingsVo with its own defaults instead.
        this.settingsVo = gameSettingsVo != null ? gameSettingsVo : new GameSettingsVo();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    /** The entry of the table the menu belongs to; used by the portrait pages. */
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
    }

    /** New settings from the table; shown at once when attached. */
    public void setGameSettingsVo(GameSettingsVo gameSettingsVo) {
        // Null keeps the current settings and leaves the view as it is.
        if (gameSettingsVo == null) {
            return;
        }
        this.settingsVo = gameSettingsVo;
        // While detached only the object is swapped; the next attach fills the view from it.
        if (container != null) {
            fillContainer();
        }
    }

    @Override
    public void attachToContainer(ITableInfoTabMenuContainer tabContainer) {
        // The cast needs a container that also implements ITableInfoMenuItemSettingsContainer, or
        // it throws ClassCastException; null passes the cast and leaves the page detached.
        this.container = (ITableInfoMenuItemSettingsContainer) tabContainer;
        if (container == null) {
            return;
        }
        // Registers this page for user changes, then shows the stored values.
        container.setDataChangeListener(this);
        fillContainer();
    }

    /**
     * Pushes every stored value into the container: titles, six on/off settings, four landscape
     * bet selectors, six portrait selectors and four look options. Needs a non-null container;
     * both callers check for one first.
     */
    private void fillContainer() {
        container.setTitles(ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_pre_flop),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_preflop_2),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_preflop_3),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_post_flop_2),
                ResourcesManager.getString(RR_basepokerapp.string.settings_bet_option_post_flop_3));
        // Labels come from string resources, the checked state from settingsVo.
        container.setupSound(ResourcesManager.getString(RR_basepokerapp.string.settings_sound), settingsVo.isSoundEnabled());
        container.setupVibrate(ResourcesManager.getString(RR_basepokerapp.string.settings_vibratewhensilent), settingsVo.isVibrateEnabled());
        container.setupFourColorDeck(ResourcesManager.getString(RR_basepokerapp.string.settings_four_color_deck), settingsVo.isFourColorDeck());
        container.setupAutoPostBlind("", settingsVo.isAutoPostBlind());
        container.setupAutoPostAntes(ResourcesManager.getString(RR_basepokerapp.string.auto_post_ante_text_shortdeck), settingsVo.isAutoPostAnte());
        container.setupAutoMuck(ResourcesManager.getString(RR_basepokerapp.string.settings_automuck), settingsVo.isAutoMuck());
        // Each selector gets its current value and the full list it may pick from; landscape
        // selectors use BetButtonsValue, portrait ones PortraitBetButtonValue.
        container.updatePreFlopButton2Items(settingsVo.getPreFlopButton2(), Arrays.asList(BetButtonsValue.values()));
        container.updatePreFlopButton3Items(settingsVo.getPreFlopButton3(), Arrays.asList(BetButtonsValue.values()));
        container.updatePostFlopButton2Items(settingsVo.getPostFlopButton2(), Arrays.asList(BetButtonsValue.values()));
        container.updatePostFlopButton3Items(settingsVo.getPostFlopButton3(), Arrays.asList(BetButtonsValue.values()));
        container.updatePortPreFlopButton1Items(settingsVo.getPortPreFlopButton1(), Arrays.asList(PortraitBetButtonValue.values()));
        container.updatePortPreFlopButton2Items(settingsVo.getPortPreFlopButton2(), Arrays.asList(PortraitBetButtonValue.values()));
        container.updatePortPreFlopButton3Items(settingsVo.getPortPreFlopButton3(), Arrays.asList(PortraitBetButtonValue.values()));
        container.updatePortPostFlopButton1Items(settingsVo.getPortPostFlopButton1(), Arrays.asList(PortraitBetButtonValue.values()));
        container.updatePortPostFlopButton2Items(settingsVo.getPortPostFlopButton2(), Arrays.asList(PortraitBetButtonValue.values()));
        container.updatePortPostFlopButton3Items(settingsVo.getPortPostFlopButton3(), Arrays.asList(PortraitBetButtonValue.values()));
        // The portrait preset items report a pick only once they are set up with their title.
        String raiseButton = ResourcesManager.getString(RR_basepokerapp.string.ptm_raisebutton_title);
        // Each portrait title is the raise button text, a space and the slot number 1 to 3, with
        // the same numbers used for preflop and postflop.
        container.setPortPreFlopButton1(raiseButton + " 1");
        container.setPortPreFlopButton2(raiseButton + " 2");
        container.setPortPreFlopButton3(raiseButton + " 3");
        container.setPortPostFlopButton1(raiseButton + " 1");
        container.setPortPostFlopButton2(raiseButton + " 2");
        container.setPortPostFlopButton3(raiseButton + " 3");
        // Card and table look selectors get only the current choice.
        container.updateCardBackStyle(settingsVo.getCardBackStyle());
        container.updateCardFrontStyle(settingsVo.getCardFrontStyle());
        container.updateTableBckgrndStyle(settingsVo.getTableBckgrndStyle());
        container.updateTableZoomStyle(settingsVo.getTableZoomStyle());
    }

    @Override
    public void detachFromContainer() {
        if (container != null) {
            // Clears the listener set on attach before the container is dropped.
            container.setDataChangeListener(null);
        }
        container = null;
    }

    @Override
    public boolean isAttachedToContainer() {
        return container != null;
    }

    @Override
    public void setActive(boolean active) {
        // Only stored and read back; nothing on this page changes with it.
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int getTag() {
        // SETTINGS here; the portrait raise page overrides it with RAISE_SETTINGS.
        return TableInfoMenuItemTag.SETTINGS.getId();
    }

    private void notifySwitch(TableInfoSettingsDataChangedVo.ItemId itemId, boolean value) {
        // On/off events carry the new boolean and a null bet button value.
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataUpdated(new TableInfoSettingsDataChangedVo(itemId, value, null));
        }
    }

    private void notifyButton(TableInfoSettingsDataChangedVo.ItemId itemId, BetButtonsValue value) {
        // Bet button events always carry false as the boolean, so a listener must read the button
        // value for these item ids.
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataUpdated(new TableInfoSettingsDataChangedVo(itemId, false, value));
        }
    }

    /** Tells the table about a change of the table look and portrait presets. */
    protected void notifyGameSettings(TableGameSettingsDataChangeVo data) {
        // Skipped with no listener; the caller has already stored the change.
        if (onDataChangeListener != null) {
            onDataChangeListener.onGameSettingsUpdated(data);
        }
    }

    @Override
    public void soundChanged(boolean isSoundOn) {
        // Every handler stores the new value in settingsVo before notifying, so the object stays
        // current even when nobody listens.
        settingsVo.setSoundEnabled(isSoundOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.SOUND, isSoundOn);
    }

    @Override
    public void vibrateChanged(boolean isVibrateOn) {
        settingsVo.setVibrateEnabled(isVibrateOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.VIBRATE, isVibrateOn);
    }

    @Override
    public void fourColorDeckChanged(boolean isFourColorDeckOn) {
        settingsVo.setFourColorDeck(isFourColorDeckOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.FOUR_COLOR_DECK, isFourColorDeckOn);
    }

    @Override
    public void autoPostBlindChanged(boolean isOn) {
        settingsVo.setAutoPostBlind(isOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.AUTO_POST_BLINDS, isOn);
    }

    @Override
    public void autoPostAnteChanged(boolean isOn) {
        settingsVo.setAutoPostAnte(isOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.AUTO_POST_ANTES, isOn);
    }

    @Override
    public void autoMuckChanged(boolean isAutoMuckOn) {
        settingsVo.setAutoMuck(isAutoMuckOn);
        notifySwitch(TableInfoSettingsDataChangedVo.ItemId.AUTO_MUCK, isAutoMuckOn);
    }

    @Override
    public void raiseBarAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRaiseBarEnabled(isAutoFeatureOn);
        // Auto feature events carry a null option and a null portrait value, with the switch state
        // as the boolean.
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.RAISE_BAR, null, isAutoFeatureOn, null));
    }

    @Override
    public void throwAnimAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setThrowAnimEnabled(isAutoFeatureOn);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.THROW_ANIMATION, null, isAutoFeatureOn, null));
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRabbitFeatureEnabled(isAutoFeatureOn);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.RABBIT_FEATURE, null, isAutoFeatureOn, null));
    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRewardSurfacingFeatureEnabled(isAutoFeatureOn);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.REWARD_SURFACING_FEATURE, null, isAutoFeatureOn, null));
    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRewardSurfacingNudgeFeatureEnabled(isAutoFeatureOn);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.REWARD_SURFACING_NUDGE_FEATURE, null, isAutoFeatureOn, null));
    }

    /** Auto rebuy is a table request; only the portrait game settings page sends it. */
    @Override
    public void rebuyToMaxAutoChanged(boolean isAutoFeatureOn) {
    }

    @Override
    public void preFlopButton2Changed(BetButtonsValue shc) {
        // The landscape bet buttons report through onDataUpdated, unlike the portrait presets
        // further down.
        settingsVo.setPreFlopButton2(shc);
        notifyButton(TableInfoSettingsDataChangedVo.ItemId.PREFLOP_BUTTON_2, shc);
    }

    @Override
    public void preFlopButton3Changed(BetButtonsValue shc) {
        settingsVo.setPreFlopButton3(shc);
        notifyButton(TableInfoSettingsDataChangedVo.ItemId.PREFLOP_BUTTON_3, shc);
    }

    @Override
    public void postFlopButton2Changed(BetButtonsValue shc) {
        settingsVo.setPostFlopButton2(shc);
        notifyButton(TableInfoSettingsDataChangedVo.ItemId.POSTFLOP_BUTTON_2, shc);
    }

    @Override
    public void postFlopButton3Changed(BetButtonsValue shc) {
        settingsVo.setPostFlopButton3(shc);
        notifyButton(TableInfoSettingsDataChangedVo.ItemId.POSTFLOP_BUTTON_3, shc);
    }

    @Override
    public void onBackCardStyleChanged(GameOptions shc) {
        settingsVo.setCardBackStyle(shc);
        // Look changes carry the chosen option, true and no portrait value.
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.CARD_BACK_ID, shc, true, null));
    }

    @Override
    public void onFrontCardStyleChanged(GameOptions shc) {
        settingsVo.setCardFrontStyle(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.CARD_FRONT_ID, shc, true, null));
    }

    @Override
    public void onTableBackgrndStyleChanged(GameOptions shc) {
        settingsVo.setTableBckgrndStyle(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.TABLE_BACKGROUND_ID, shc, true, null));
    }

    @Override
    public void onTableZoomStyleChanged(GameOptions shc) {
        settingsVo.setTableZoomStyle(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.TABLE_ZOOM_ID, shc, true, null));
    }

    @Override
    public void portPreFlopButton1Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPreFlopButton1(shc);
        // Portrait preset changes carry a null option, true and the picked value, under the
        // GameSettingsId of their slot.
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.PREFLOP_BUTTON_1, null, true, shc));
    }

    @Override
    public void portPreFlopButton2Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPreFlopButton2(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.PREFLOP_BUTTON_2, null, true, shc));
    }

    @Override
    public void portPreFlopButton3Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPreFlopButton3(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.PREFLOP_BUTTON_3, null, true, shc));
    }

    @Override
    public void portPostFlopButton1Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPostFlopButton1(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.POSTFLOP_BUTTON_1, null, true, shc));
    }

    @Override
    public void portPostFlopButton2Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPostFlopButton2(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.POSTFLOP_BUTTON_2, null, true, shc));
    }

    @Override
    public void portPostFlopButton3Changed(PortraitBetButtonValue shc) {
        settingsVo.setPortPostFlopButton3(shc);
        notifyGameSettings(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.POSTFLOP_BUTTON_3, null, true, shc));
    }
}
