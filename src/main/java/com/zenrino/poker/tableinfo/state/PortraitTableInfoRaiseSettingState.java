/*
 * Raise settings page for portrait tables: on top of the settings page it keeps the table entry
 * and can redraw the six portrait preset selectors from the session's current game settings.
 * Choices still go through the inherited portPreFlop and portPostFlop handlers, which store them
 * in settingsVo and report a game settings change.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;

import java.util.Arrays;
import java.util.List;

/**
 * The portrait raise settings page: the three preflop and three postflop preset buttons. A choice
 * is stored and reported to the table as a game settings change.
 */
public class PortraitTableInfoRaiseSettingState extends TableInfoMenuItemSettingsState {

    /**
     * Null until setGameTableEntry is called; handed to the container on each refresh.
     */
    private IGameTableEntry gameTableEntry;

    public PortraitTableInfoRaiseSettingState(GameSettingsVo gameSettingsVo) {
        super(gameSettingsVo);
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
    }

    @Override
    public int getTag() {
        return TableInfoMenuItemTag.RAISE_SETTINGS.getId();
    }

    /** Shows the session's current presets again (they may have changed on another table). */
    public void refreshMenuRaiseButtonState() {
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        // With a session its user settings are shown, without one this page's own settings object;
        // neither is copied into settingsVo.
        GameSettingsVo current = sessionState != null ? sessionState.userSettings().gameSettings() : settingsVo;
        // Nothing is redrawn while detached, or when the session gives no game settings.
        if (container == null || current == null) {
            return;
        }
        // Each of the six selectors gets the same full list of PortraitBetButtonValue choices plus
        // its current pick.
        List<PortraitBetButtonValue> values = Arrays.asList(PortraitBetButtonValue.values());
        container.updatePortPreFlopButton1Items(current.getPortPreFlopButton1(), values);
        container.updatePortPreFlopButton2Items(current.getPortPreFlopButton2(), values);
        container.updatePortPreFlopButton3Items(current.getPortPreFlopButton3(), values);
        container.updatePortPostFlopButton1Items(current.getPortPostFlopButton1(), values);
        container.updatePortPostFlopButton2Items(current.getPortPostFlopButton2(), values);
        container.updatePortPostFlopButton3Items(current.getPortPostFlopButton3(), values);
        container.setGameTableEntry(gameTableEntry);
    }
}
