/*
 * Builds and maintains the in-table info menu for one table: a map of menu items keyed by tag id,
 * a copy of the user's game settings adjusted for the table's game type, and a rolling
 * hand-history text. Table events coming through handleEvent change the menu or the history, then
 * call the subclass hooks makeActiveProposal or updateHistory to publish the result. Responses
 * from the shown proposal are matched against activeProposal and turned into settings writes or
 * into events forwarded to the proposal center. onAttached registers for user-settings
 * notifications and re-publishes any existing proposal, while onDetached unregisters and withdraws
 * it, so the two are meant to be called in pairs.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.core.notifications.NotificationGeneric;
import com.zenrino.core.notifications.NotificationListener;
import com.zenrino.customization.delegates.TableInfoGameRulesDelegate;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableInfoSettingsDataChangedVo;
import com.zenrino.poker.common.proposals.pg.PGTableChatHelper;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.common.proposals.state.vo.TableInfoSitInOutButtonVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.poker.vo.PokerChatEventType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.regulations.IRegulationIconsViewDelegate;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class BaseTableActionTableInfoProposalState extends BaseTableActionProposalState implements NotificationListener<NotificationGeneric> {

    /**
     * Cap on stored hand-history entries; when the list is full, the oldest entry is dropped
     * before a new one is added, so the history text never holds more than 20 hands.
     */
    private static final int HISTORY_STRINGS_LIMITATION = 20;

    /**
     * Oldest entry sits at index 0 and the newest at the end; onChatResultEvent renders them in
     * reverse, newest first.
     */
    private ArrayList<String> historyList = new ArrayList<String>();

    /**
     * Data built in the constructor; getNewBaseData returns it while no proposal is active, and
     * onNotification keeps its gameSettingsVo current.
     */
    protected final BaseTableInfoDataVo baseData;

    /**
     * Set by subclasses in makeActiveProposal; handleEvent ignores events while it is null, and
     * handleProposalResponse drops responses whose proposal is not this exact object.
     */
    protected BaseTableInfoProposal activeProposal; // nullable

    private BaseUserSettings userSettings;
    /**
     * Assigned in defaultButtons from the regulation config; when null, no game-rules item is
     * offered and GAME_RULES button responses do nothing.
     */
    private TableInfoGameRulesDelegate gameRulesActionHandler;

    /**
     * Set true by showDisconnectedState and false by defaultState; this class never reads them, so
     * their effect lies with subclasses.
     */
    protected boolean hideMenu = false;
    protected boolean disconnected = false;
    /**
     * Read once from the app config; together with a table entry that is not an
     * MtctBaseGameTableEntry it selects the portrait button set.
     */
    private boolean isPortraitModeEnabled;
    private IGameTableEntry activeGameTableEnty;

    /**
     * Keyed by tag id, so adding an item whose tag is already present replaces the old item
     * instead of adding a second one.
     */
    private HashMap<Integer, TableInfoMenuItem> buttonStatesMap = new HashMap<Integer, TableInfoMenuItem>();

    /**
     * Same as the constructor below except that the base data gets a null poker game type.
     */
    public BaseTableActionTableInfoProposalState(AppContext wrapper, Object owner, int tableID, String tableName,
                                                 String blindStructure, NumberFormatter numFormatter,
                                                 String tableCode, MtctCategory mtctCategory,
                                                 BaseUserSettings userSettings, TableActionProposalCenter proposalCenter) {
        super(BaseTableActionTableInfoProposalState.class.getSimpleName() + tableID, wrapper, owner, proposalCenter);
        // filterSettingsVo dereferences center, so the superclass constructor has to have assigned
        // it before this line runs.
        baseData = new BaseTableInfoDataVo(tableID, tableName, blindStructure, numFormatter, mtctCategory,
                filterSettingsVo(userSettings.gameSettings()), tableCode, null, proposalCenter.getGameTableEntry());
        this.userSettings = userSettings;
        isPortraitModeEnabled = appContext.appConfig().isPortraitEnabled();
        activeGameTableEnty = proposalCenter.getGameTableEntry();
        // The portrait set is used only when portrait is enabled and the entry is non-null and not
        // a tournament entry; a null or MtctBaseGameTableEntry entry gets the standard set.
        if (isPortraitModeEnabled && activeGameTableEnty != null && !(activeGameTableEnty instanceof MtctBaseGameTableEntry)) {
            restorePortraitDefaultButtons();
        }
        else {
            restoreDefaultButtons();
        }
        // Only these two event types are named in the mask; they are the ones handleEvent acts on
        // apart from the reduce-funds case.
        eventMask = TableProposalEventType.mask(TableProposalEventType.INFO_SHOW_SIT_IN_OUT_BUTTON,
                TableProposalEventType.CHAT_NOTIFICATION);
    }

    public BaseTableActionTableInfoProposalState(AppContext wrapper, Object owner, int tableID, String tableName,
                                                 String blindStructure, NumberFormatter numFormatter,
                                                 String tableCode, MtctCategory mtctCategory,
                                                 BaseUserSettings userSettings, TableActionProposalCenter proposalCenter,
                                                 PokerGameType pokerGameType) {
        super(BaseTableActionTableInfoProposalState.class.getSimpleName() + tableID, wrapper, owner, proposalCenter);
        baseData = new BaseTableInfoDataVo(tableID, tableName, blindStructure, numFormatter, mtctCategory,
                filterSettingsVo(userSettings.gameSettings()), tableCode, pokerGameType, proposalCenter.getGameTableEntry());
        this.userSettings = userSettings;
        isPortraitModeEnabled = appContext.appConfig().isPortraitEnabled();
        activeGameTableEnty = proposalCenter.getGameTableEntry();
        if (isPortraitModeEnabled && activeGameTableEnty != null && !(activeGameTableEnty instanceof MtctBaseGameTableEntry)) {
            restorePortraitDefaultButtons();
        }
        else {
            restoreDefaultButtons();
        }
        eventMask = TableProposalEventType.mask(TableProposalEventType.INFO_SHOW_SIT_IN_OUT_BUTTON,
                TableProposalEventType.CHAT_NOTIFICATION);
    }

    /**
     * Works on a copy, so the user's stored settings stay unchanged. On a short-deck cash table
     * auto post ante is forced on and auto post blind set to null; every other table, including
     * tournament or missing entries, gets auto post ante off, e.g. a cash Hold'em table shows
     * antes off whatever the user chose.
     */
    protected GameSettingsVo filterSettingsVo(GameSettingsVo in) {
        GameSettingsVo ret = new GameSettingsVo(in);
        IGameTableEntry activeTable = center.getGameTableEntry();
        if (activeTable instanceof CashGameTableEntry
                && ((CashGameTableEntry) activeTable).getTableInfo().spec.pokerType == PokerGameType.SHORT_DECK) {
            ret.setAutoPostAnte(true);
            ret.setAutoPostBlind(null);
        }
        else {
            ret.setAutoPostAnte(false);
        }

        return ret;
    }

    /**
     * Listener registration comes first, then any proposal kept from an earlier attachment is put
     * back into the new center so it shows again without being rebuilt.
     */
    public void onAttached(TableActionProposalCenter center) {
        userSettings.addListener(this);
        this.center = center;
        if (activeProposal != null) {
            this.center.putCookedProposal(activeProposal.getType(), activeProposal);
        }
    }

    /**
     * After this, activeProposal is null, so a later onAttached publishes nothing until
     * makeActiveProposal runs again.
     */
    public void onDetached() {
        userSettings.removeListener(this);
        removeProposalIfAny();
    }

    @Override
    public void onNotification(NotificationGeneric notification, Object o) {
        synchronized (grandLock) {
            // Notifications whose payload is not a UserSettings are ignored.
            if (!(o instanceof UserSettings)) {
                return;
            }

            UserSettings s = (UserSettings) o;
            GameSettingsVo filtered = filterSettingsVo(s.gameSettings());
            // The same filtered object goes into the base data and into the active proposal's
            // data, so later copies made by getNewBaseData start from the current settings.
            baseData.gameSettingsVo = filtered;
            if (activeProposal != null) {
                activeProposal.getBaseData().gameSettingsVo = filtered;
            }
        }
    }

    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (log.isLoggableD()) {
            log.d("handleEvent " + eventType + ": " + param);
        }
        // Events arriving before any proposal has been published are dropped, including sit-in/out
        // changes, so the menu only reacts after a subclass has published once.
        if (activeProposal == null || activeProposal.getBaseData() == null) {
            return;
        }
        switch (eventType) {
            case INFO_SHOW_SIT_IN_OUT_BUTTON:
                TableInfoSitInOutButtonVo sitInOutButtonVo = (TableInfoSitInOutButtonVo) param;
                // A null parameter hides both buttons; isSitOut false shows Sit in and hides Sit
                // out; isSitOut true hides Sit in and shows Sit out.
                if (sitInOutButtonVo == null || sitInOutButtonVo.isSitOut) {
                    removeButton(TableInfoMenuItemTag.SIT_IN.getId());
                } else {
                    String buttonName = ResourcesManager.getString(RR_basepokerapp.string.table_action_sit_in);
                    TableInfoMenuItem item = new TableInfoMenuItem(TableInfoMenuItemTag.SIT_IN.getId(), buttonName);
                    addButton(item);
                }
                if (sitInOutButtonVo == null || !sitInOutButtonVo.isSitOut) {
                    removeButton(TableInfoMenuItemTag.SIT_OUT.getId());
                } else {
                    String buttonName = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_sit_out);
                    TableInfoMenuItem item = new TableInfoMenuItem(TableInfoMenuItemTag.SIT_OUT.getId(), buttonName);
                    addButton(item);
                }
                // Republishes from a copy of the current proposal's data so the button change
                // becomes visible.
                makeActiveProposal(getNewBaseData());
                break;
            case INFO_SHOW_REDUCE_FUNDS:
                System.out.println("show reduce funds");
                break;
            case CHAT_NOTIFICATION:
                // The parameter is cast to ChatVo unchecked; only RESULTS and SHOW_CARDS events
                // are further cast to ChatResultsVo and recorded, and other chat events are
                // ignored.
                PGTableChatHelper.ChatVo vo = (PGTableChatHelper.ChatVo) param;
                if (vo.eventType == PokerChatEventType.RESULTS
                        || vo.eventType == PokerChatEventType.SHOW_CARDS) {
                    onChatResultEvent((PGTableChatHelper.ChatResultsVo)vo);
                }
                break;
        }
    }

    public void handleProposalResponse(ITableActionResponse response) {
        // Identity check: a response from a proposal that has since been replaced or withdrawn is
        // ignored.
        if (response.originalProposal() != activeProposal) {
            return;
        }
        // Response is matched with instanceof, but the branches below use exact class equality, so
        // a subclass of those response types matches none of them.
        if (response instanceof BaseTableInfoProposal.Response) {
            BaseTableInfoProposal.Response infoResponse = (BaseTableInfoProposal.Response) response;
            if (infoResponse.getSettingsDeltaVo() != null) {
                updateSettings(infoResponse.getSettingsDeltaVo());
            }
        } else if (response.getClass() == BaseTableInfoProposal.LeaveResponse.class) {
            // Leaving is not done here; it is forwarded to the center as INFO_LEAVE_TABLE with no
            // parameter.
            center.handleEvent(this, TableProposalEventType.INFO_LEAVE_TABLE, null);

        } else if (response.getClass() == BaseTableInfoProposal.SitInResponse.class) {
            // Report that "Sit in" button was pressed.
            TableInfoSitInOutButtonVo.Response vo = new TableInfoSitInOutButtonVo.Response(false);
            center.handleEvent(this, TableProposalEventType.INFO_SIT_IN_OUT_BUTTON_PRESSED, vo);

        } else if (response.getClass() == BaseTableInfoProposal.SitOutResponse.class) {
            // Report that "Sit out" button was pressed.
            TableInfoSitInOutButtonVo.Response vo = new TableInfoSitInOutButtonVo.Response(true);
            center.handleEvent(this, TableProposalEventType.INFO_SIT_IN_OUT_BUTTON_PRESSED, vo);

        } else if (response.getClass() == BaseTableInfoProposal.ButtonResponse.class) {
            BaseTableInfoProposal.ButtonResponse buttonResponse = (BaseTableInfoProposal.ButtonResponse) response;
            // Only the GAME_RULES tag is acted on here; any other tag in a ButtonResponse is
            // ignored by this class.
            if (buttonResponse.getButtonTag() == TableInfoMenuItemTag.GAME_RULES
                    && gameRulesActionHandler != null) {
                gameRulesActionHandler.performAction(appContext, center.getGameTableEntry());
            }

        } else if (response.getClass() == BaseTableInfoProposal.RegulationButtonResponse.class) {
            final BaseTableInfoProposal.RegulationButtonResponse buttonResp = (BaseTableInfoProposal.RegulationButtonResponse) response;
            // The delegate and the response are captured as finals and used later, when the game
            // manager runs the action with the table's activity state.
            final IRegulationIconsViewDelegate regButtonHandler = appContext.factoryClub().primitiveFactory().getRegulationViewDelegate();
            appContext.sessionState().gameManager().postTableStateAction(new ITableActivityStateAction() {
                @Override
                public void performAction(TableActivityState state) {
                    regButtonHandler.handleTableRegViewIconClick(state, buttonResp.getButtonTag());
                }
            });

        } else if (response.getClass() == BaseTableInfoProposal.RegulationButtonResponse.class) {
            center.handleEvent(this, TableProposalEventType.INFO_SIT_IN_OUT_BUTTON_PRESSED,
                    new TableInfoSitInOutButtonVo.Response(false));

        } else if (response instanceof BaseTableInfoProposal.GameSettingsResponse) {
            BaseTableInfoProposal.GameSettingsResponse gameSettingsResponse = (BaseTableInfoProposal.GameSettingsResponse)response;
            if(gameSettingsResponse.getgameSettingsDeltaVo() != null) {
                updateGameSettings(gameSettingsResponse.getgameSettingsDeltaVo());
            }
        }
    }

    // Returns a copy of the active proposal's data, or the initial base data if there is no active proposal
    protected BaseTableInfoDataVo getNewBaseData() {
        // The copy lets subclasses modify the returned data without touching the shown proposal;
        // the fallback returns baseData itself, not a copy.
        return (activeProposal != null ? new BaseTableInfoDataVo(activeProposal.getBaseData()) : baseData);
    }

    // Method subclass should impl to make activeProposal with given data
    // and put it to center. Remove disabled buttons using helper method
    protected abstract void makeActiveProposal(BaseTableInfoDataVo data);

    private void removeProposalIfAny() {
        if (activeProposal != null) {
            // Puts null under the proposal's type in the center before forgetting the proposal.
            center.putCookedProposal(activeProposal.getType(), null);
            activeProposal = null;
        }
    }

    ///////////////////////////////
    // Various private utils

    private void updateSettings(TableInfoSettingsDataChangedVo vo) {
        // Copies the current session game settings (not the filtered copy), changes the single
        // field named by itemId, and writes the whole object back; an itemId with no case writes
        // back an unchanged copy. Switches use switcherValue and bet-button presets use
        // buttonValue.
        GameSettingsVo gameSettingsVo = new GameSettingsVo(appContext.sessionState().userSettings().gameSettings());
        switch (vo.itemId) {
            case AUTO_POST_BLINDS:
                gameSettingsVo.setAutoPostBlind(vo.switcherValue);
                break;
            case AUTO_POST_ANTES:
                gameSettingsVo.setAutoPostAnte(vo.switcherValue);
                break;

            case AUTO_MUCK:
                gameSettingsVo.setAutoMuck(vo.switcherValue);
                break;

            case SOUND:
                gameSettingsVo.setSoundEnabled(vo.switcherValue);
                break;

            case VIBRATE:
                gameSettingsVo.setVibrateEnabled(vo.switcherValue);
                break;
            case FOUR_COLOR_DECK:
                gameSettingsVo.setFourColorDeck(vo.switcherValue);
                break;
            case PREFLOP_BUTTON_2:
                gameSettingsVo.setPreFlopButton2(vo.buttonValue);
                break;
            case PREFLOP_BUTTON_3:
                gameSettingsVo.setPreFlopButton3(vo.buttonValue);
                break;
            case POSTFLOP_BUTTON_2:
                gameSettingsVo.setPostFlopButton2(vo.buttonValue);
                break;
            case POSTFLOP_BUTTON_3:
                gameSettingsVo.setPostFlopButton3(vo.buttonValue);
                break;
        }
        appContext.sessionState().userSettings().setGameSettings(gameSettingsVo);
    }

    private void updateGameSettings(TableGameSettingsDataChangeVo vo){
        // Same copy, change and write-back pattern as updateSettings, covering more settings:
        // toggles use toggleValue, card and table styles use gameOptions, and portrait bet buttons
        // use portraitBetButtonValue.
        GameSettingsVo gameSettingsVo = new GameSettingsVo(appContext.sessionState().userSettings().gameSettings());
        switch(vo.gameSettingsId){
            case AUTO_MUCK:
                gameSettingsVo.setAutoMuck(vo.toggleValue);
                break;
            case SOUND:
                gameSettingsVo.setSoundEnabled(vo.toggleValue);
                break;
            case VIBRATE:
                gameSettingsVo.setVibrateEnabled(vo.toggleValue);
                break;
            case CARD_BACK_ID:
                gameSettingsVo.setCardBackStyle(vo.gameOptions);
                break;
            case CARD_FRONT_ID:
                gameSettingsVo.setCardFrontStyle(vo.gameOptions);
                break;
            case TABLE_BACKGROUND_ID:
                gameSettingsVo.setTableBckgrndStyle(vo.gameOptions);
                break;
            case TABLE_ZOOM_ID:
                gameSettingsVo.setTableZoomStyle(vo.gameOptions);
                break;
            case PREFLOP_BUTTON_1:
                gameSettingsVo.setPortPreFlopButton1(vo.portraitBetButtonValue);
                break;
            case PREFLOP_BUTTON_2:
                gameSettingsVo.setPortPreFlopButton2(vo.portraitBetButtonValue);
                break;
            case PREFLOP_BUTTON_3:
                gameSettingsVo.setPortPreFlopButton3(vo.portraitBetButtonValue);
                break;
            case POSTFLOP_BUTTON_1:
                gameSettingsVo.setPortPostFlopButton1(vo.portraitBetButtonValue);
                break;
            case POSTFLOP_BUTTON_2:
                gameSettingsVo.setPortPostFlopButton2(vo.portraitBetButtonValue);
                break;
            case POSTFLOP_BUTTON_3:
                gameSettingsVo.setPortPostFlopButton3(vo.portraitBetButtonValue);
                break;
            case RAISE_BAR:
                gameSettingsVo.setRaiseBarEnabled(vo.toggleValue);
                break;
            case THROW_ANIMATION:
                gameSettingsVo.setThrowAnimEnabled(vo.toggleValue);
                break;
            case RABBIT_FEATURE:
                gameSettingsVo.setRabbitFeatureEnabled(vo.toggleValue);
                break;
            case REWARD_SURFACING_FEATURE:
                gameSettingsVo.setRewardSurfacingFeatureEnabled(vo.toggleValue);
                // The nudge setting follows the RewardSurfacing setting
                gameSettingsVo.setRewardSurfacingNudgeFeatureEnabled(vo.toggleValue);
                break;
            case REWARD_SURFACING_NUDGE_FEATURE:
                gameSettingsVo.setRewardSurfacingNudgeFeatureEnabled(vo.toggleValue);
                break;

        }

        // The raw delta is passed to the user settings before the full settings object is written.
        appContext.sessionState().userSettings().setDeltaVoGameSettings(vo);
        appContext.sessionState().userSettings().setGameSettings(gameSettingsVo);
    }

    /**
     * Nothing is recorded without an active proposal, so results arriving before the first publish
     * never reach the history.
     */
    private void onChatResultEvent(PGTableChatHelper.ChatResultsVo vo) {
        if (activeProposal == null) {
            return;
        }

        // Create history string
        StringBuffer sb = new StringBuffer();
        sb.append(ResourcesManager.getString(RR_basepokerapp.string.table_handno));
        sb.append(vo.handNo);
        sb.append("\n");

        // Messages are joined without separators; e.g. hand 123 with messages "A" and "B" gives
        // the hand-number label, then "123", a newline, then "AB".
        for (String m : vo.messages) {
            sb.append(m);
        }

        String newEntry = sb.toString();

        // With 20 entries stored, the oldest is removed first, so the list goes from 20 back to 20
        // after the add.
        if (historyList.size() >= HISTORY_STRINGS_LIMITATION) {
            historyList.remove(0);
        }

        historyList.add(newEntry);

        sb = new StringBuffer();
        // The whole text is rebuilt on every result, newest hand first, each entry followed by a
        // blank line, and handed to the subclass.
        for (int i = historyList.size() - 1; i >= 0; i--) {
            sb.append(historyList.get(i));
            sb.append("\n\n");
        }

        updateHistory(sb.toString());
    }

    protected abstract void updateHistory(String historyString);

    /////////////////////////////////////////
    // Helper methods to change states of buttons
    // Call when you need to update button state
    protected void addButton(TableInfoMenuItem button) {
        // Null items are ignored; any other item replaces whatever is stored under its tag.
        if (button == null) {
            return;
        }
        buttonStatesMap.put(button.getTag(), button);
    }


    /**
     * Only the REDUCE_FUNDS tag is handled, and it retitles the item already stored under that tag
     * rather than the passed instance, so that item must have been added first.
     */
    protected void disableButton(TableInfoMenuItem button) {
        if (button == null) {
            return;
        }
        if (button.getTag() ==  TableInfoMenuItemTag.REDUCE_FUNDS.getId()){
            buttonStatesMap.get(button.getTag()).setButtonTitle("hello");
        }
    }

    protected void removeButton(int id) {
        // Removing an id that is not present leaves the map unchanged.
        buttonStatesMap.remove(id);
    }

    /**
     * Returns a new list, so later map changes do not affect it; item order follows the HashMap,
     * not the order of adding.
     */
    protected Collection<TableInfoMenuItem> getButtonsCopy() {
        ArrayList<TableInfoMenuItem> list = new ArrayList<TableInfoMenuItem>(buttonStatesMap.values());
        return list;
    }

    // Method for disconnected state
    public void showDisconnectedState() {
        disconnected = true;
        hideMenu = true;
        buttonStatesMap.clear();
        if (isPortraitModeEnabled && activeGameTableEnty != null && !(activeGameTableEnty instanceof MtctBaseGameTableEntry)) {
            String text = ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_lobby);
            addButton(new TableInfoMenuItem(TableInfoMenuItemTag.LOBBY.getId(), text));

            text = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_leave);
            addButton(new TableInfoMenuItem(TableInfoMenuItemTag.LEAVE.getId(), text));
        }
        else {
            String text = ResourcesManager.getString(RR_basepokerapp.string.common_settings);
            addButton(new TableInfoMenuItem(TableInfoMenuItemTag.SETTINGS.getId(), text));

            text = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_leave);
            addButton(new TableInfoMenuItem(TableInfoMenuItemTag.LEAVE.getId(), text));
        }
        // Call method to show onscreen
        makeActiveProposal(getNewBaseData());
    }

    /**
     * Resets the flags and the default menu but publishes nothing; the caller has to trigger
     * makeActiveProposal to show it. Here a null table entry counts as non-tournament, so with
     * portrait enabled it gets the portrait set, whereas the constructor chooses the standard set.
     */
    public void defaultState() {
        disconnected = false;
        hideMenu = false;
        buttonStatesMap.clear();
        if (isPortraitModeEnabled && !(activeGameTableEnty instanceof MtctBaseGameTableEntry)) {
            restorePortraitDefaultButtons();
        }
        else {
            restoreDefaultButtons();
        }
    }

    /**
     * Items go into the tag-keyed map one by one, so a tag repeated in the list keeps the last
     * item.
     */
    private void restoreDefaultButtons(){
        ArrayList<TableInfoMenuItem> defaults = defaultButtons();
        for (TableInfoMenuItem b : defaults) {
            addButton(b);
        }

    }

    private void restorePortraitDefaultButtons() {
        ArrayList<TableInfoMenuItem> defaults = defaultPortraitButtons();
        for (TableInfoMenuItem b : defaults) {
            addButton(b);
        }
    }

    // Default button list used to initialize the menu
    protected ArrayList<TableInfoMenuItem> defaultButtons() {
        // Each call also reassigns gameRulesActionHandler, so the game-rules item and the handling
        // of GAME_RULES responses follow the latest regulation config.
        ArrayList<TableInfoMenuItem> buttonList = new ArrayList<TableInfoMenuItem>();

        String text = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_info);
        TableInfoMenuItem item = new TableInfoMenuItem(TableInfoMenuItemTag.INFO.getId(), text);
        buttonList.add(item);


            gameRulesActionHandler =  appContext.factoryClub().primitiveFactory().getRegulationConfig().getTableInfoGameRulesDelegate();
            if (gameRulesActionHandler != null){
                text = ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_item_game_rules);
                item = new TableInfoMenuItem(TableInfoMenuItemTag.GAME_RULES.getId(), text);
                buttonList.add(item);
            }

        text = ResourcesManager.getString(RR_basepokerapp.string.common_settings);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.SETTINGS.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_leave);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.LEAVE.getId(), text);
        buttonList.add(item);

        return buttonList;
    }


    /**
     * Six items with no game-rules entry, and it does not assign gameRulesActionHandler; the LEAVE
     * item takes its label from the leave dialog headline text.
     */
    protected ArrayList<TableInfoMenuItem> defaultPortraitButtons() {
        ArrayList<TableInfoMenuItem> buttonList = new ArrayList<TableInfoMenuItem>();

        String text = ResourcesManager.getString(RR_basepokerapp.string.ptm_themes);
        TableInfoMenuItem item = new TableInfoMenuItem(TableInfoMenuItemTag.TABLE_THEMES.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_lobby);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.LOBBY.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.CASHIER_PORTRAIT.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_game_settings);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.GAME_SETTINGS.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.ptm_menu_custom_bet);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.RAISE_SETTINGS.getId(), text);
        buttonList.add(item);

        text = ResourcesManager.getString(RR_basepokerapp.string.table_leave_dialog_headline);
        item = new TableInfoMenuItem(TableInfoMenuItemTag.LEAVE.getId(), text);
        buttonList.add(item);

        return buttonList;
    }

}
