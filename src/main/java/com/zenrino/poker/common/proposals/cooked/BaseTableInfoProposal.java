/*
 * Carries what the in-table info menu shows and builds the answers the menu sends back. Each make
 * method wraps this proposal in a response class, so a listener can check originalProposal() to
 * match an answer to the menu it came from. The proposal type is always POKER_TABLE_INFO.
 * Constructor arguments are stored as given, with no checks.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableInfoSettingsDataChangedVo;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.Collection;

/**
 * The in-table info menu: the table's data, the menu buttons and whether the menu is hidden. The
 * menu's actions come back as the responses below.
 */
public class BaseTableInfoProposal extends BaseTableActionProposal {

    private final BaseTableInfoDataVo baseData;
    /**
     * Kept by reference, so changes the caller makes to this collection after construction show
     * through getButtonStates().
     */
    private final Collection<TableInfoMenuItem> buttonStates;
    private final boolean hideMenu;

    public BaseTableInfoProposal(String stateId, BaseTableInfoDataVo baseData, Collection<TableInfoMenuItem> buttonStates,
                                 boolean hideMenu, IResponseListener responseListener) {
        // The type is fixed here, while DMTableActionProposal takes its type from the caller.
        super(stateId, TableActionProposalType.POKER_TABLE_INFO, responseListener);
        this.baseData = baseData;
        this.buttonStates = buttonStates;
        this.hideMenu = hideMenu;
    }

    public BaseTableInfoDataVo getBaseData() {
        return baseData;
    }

    public Collection<TableInfoMenuItem> getButtonStates() {
        return buttonStates;
    }

    public boolean getHideMenu() {
        return hideMenu;
    }

    /**
     * The settings delta is passed on as given; a null delta is not rejected here.
     */
    public Response makeResponse(TableInfoSettingsDataChangedVo settingsDeltaVo) {
        return new Response(this, settingsDeltaVo);
    }

    public GameSettingsResponse makeGameSettingsResponse(TableGameSettingsDataChangeVo gameSettingsDeltaVo) {
        return new GameSettingsResponse(this, gameSettingsDeltaVo);
    }

    /**
     * The index and flag go into the response unchanged, and index is not range-checked.
     */
    public StateResponse makeStateResponse(int index, boolean isActive) {
        return new StateResponse(this, index, isActive);
    }

    public SitInResponse makeSitInResponse() {
        return new SitInResponse(this);
    }

    public SitOutResponse makeSitOutResponse() {
        return new SitOutResponse(this);
    }

    public LeaveResponse makeLeaveResponse() {
        return new LeaveResponse(this);
    }

    public ButtonResponse makeButtonResponse(TableInfoMenuItemTag buttonTag) {
        return new ButtonResponse(this, buttonTag);
    }

    /**
     * Equivalent to makeButtonResponse(TableInfoMenuItemTag.ONBOARD_SCREEN): deal making reuses
     * the generic button response instead of a class of its own.
     */
    public ButtonResponse makeDealMakingButtonResponse() {
        return new ButtonResponse(this, TableInfoMenuItemTag.ONBOARD_SCREEN);
    }

    /**
     * The tag is a plain Object, so the receiver must know the icon's tag type to cast it.
     */
    public RegulationButtonResponse makeRegulationButtonResponse(Object buttonTag) {
        return new RegulationButtonResponse(this, buttonTag);
    }

    /** A setting changed in the menu. */
    public static class Response extends BaseResponse {
        /**
         * The changed settings as a delta object, handed to the listener unchanged.
         */
        private final TableInfoSettingsDataChangedVo settingsDeltaVo;

        public Response(BaseTableInfoProposal proposal, TableInfoSettingsDataChangedVo settingsDeltaVo) {
            super(proposal);
            this.settingsDeltaVo = settingsDeltaVo;
        }

        public TableInfoSettingsDataChangedVo getSettingsDeltaVo() {
            return settingsDeltaVo;
        }
    }

    /** A game setting changed in the portrait menu. */
    public static class GameSettingsResponse extends BaseResponse {
        private final TableGameSettingsDataChangeVo gameSettingsDeltaVo;

        public GameSettingsResponse(BaseTableInfoProposal proposal, TableGameSettingsDataChangeVo gameSettingsDeltaVo) {
            super(proposal);
            this.gameSettingsDeltaVo = gameSettingsDeltaVo;
        }

        public TableGameSettingsDataChangeVo getgameSettingsDeltaVo() {
            return gameSettingsDeltaVo;
        }
    }

    /** A tab or row of the menu became active or inactive. */
    public static class StateResponse extends BaseResponse {
        /**
         * Position of the tab or row whose state changed, as passed to makeStateResponse.
         */
        private final int index;
        private final boolean active;

        public StateResponse(BaseTableInfoProposal proposal, int index, boolean active) {
            super(proposal);
            this.index = index;
            this.active = active;
        }

        public int getIndex() {
            return index;
        }

        public boolean isActive() {
            return active;
        }
    }

    /**
     * SitIn, SitOut and Leave responses carry no data beyond the proposal, so a receiver tells
     * these actions apart only by the response's class.
     */
    public static class SitInResponse extends BaseResponse {
        public SitInResponse(BaseTableInfoProposal proposal) {
            super(proposal);
        }
    }

    public static class SitOutResponse extends BaseResponse {
        public SitOutResponse(BaseTableInfoProposal proposal) {
            super(proposal);
        }
    }

    public static class LeaveResponse extends BaseResponse {
        public LeaveResponse(BaseTableInfoProposal proposal) {
            super(proposal);
        }
    }

    /** A menu button without a response of its own (game rules, deal making onboarding...). */
    public static class ButtonResponse extends BaseResponse {
        /**
         * Identifies which menu button was pressed, for example ONBOARD_SCREEN when the response
         * comes from makeDealMakingButtonResponse.
         */
        private final TableInfoMenuItemTag buttonTag;

        public ButtonResponse(BaseTableInfoProposal proposal, TableInfoMenuItemTag buttonTag) {
            super(proposal);
            this.buttonTag = buttonTag;
        }

        public TableInfoMenuItemTag getButtonTag() {
            return buttonTag;
        }
    }

    /** A regulation icon of the menu was tapped; the tag is the icon's. */
    public static class RegulationButtonResponse extends BaseResponse {
        /**
         * Whatever tag the icon carried, passed through without any type check.
         */
        private final Object buttonTag;

        public RegulationButtonResponse(BaseTableInfoProposal proposal, Object buttonTag) {
            super(proposal);
            this.buttonTag = buttonTag;
        }

        public Object getButtonTag() {
            return buttonTag;
        }
    }
}
