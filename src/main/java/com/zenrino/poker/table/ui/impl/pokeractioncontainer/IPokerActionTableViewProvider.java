/*
 * Declares what a PokerActionTableContainer hands to its handlers in attach. That is the table
 * screen's views, one getter per view kind, plus context: the activity state, game mode, holder
 * manager and a portrait flag. Most view types are imported from the handler package that shares
 * their name, so a handler reaches its own panel's views through this one object. Implementations
 * choose the concrete views, and the interface says nothing about null results.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.ui.state.PokerActivityState;

public interface IPokerActionTableViewProvider {

    /**
     * The DM-prefixed getters here and below return types from the dmsliderpanel and
     * dmsubmitcancel packages; the latter also holds DMPokerActionHandler.
     */
    IDMPokerActionDMSliderpanelView getDMSliderPanelView();

    /**
     * Comes from the infoontable package, shared with PokerTableActionAreaInfoPanelHandler in the
     * container's exclusive action-area list.
     */
    IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView();

    IPokerActionToasterView getTableToasterView();

    IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView();

    IPokerActionAutoOptionsPanelView getAutoOptionsPanelView();

    IPokerActionIamBackPanelView getIamBackPanelView();

    /**
     * Imported from the turn package, like getTurnActionView and getRaiseButtonView.
     */
    IPokerActionTimeBankView getTimeBankView();

    IPokerActionPostBlindPanelView getPostBlindPanelView();

    /**
     * The type comes from the sng_jp package, which also holds PokerActionSngJpUnregisterHandler.
     */
    IPortPokerUnRegisterText getUnRegisterTextView();

    /**
     * This getter, getPortRabbitHuntView and getIShowPlayNowView return types from the
     * turn.portrait package. That package also holds PortPokerActionRankHandler,
     * PortRabbitHuntHandler and ShowPlayNowHandler.
     */
    IPokerActionRankView getRankView();

    IPortRabbitHunt getPortRabbitHuntView();

    IPokerActionMuckShowButtonPanelView getMuckShowPanelView();

    IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView();

    IPokerActionTurnOptionPanelView getTurnActionView();

    IPokerTableInfoPanelView getTableInfoPanelView();

    IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView();

    IPokerActionInfoOnTableView getInfoOnTableView();

    /**
     * Same activity state type that DialogActionTableHolder asks to show pending dialogs.
     */
    PokerActivityState getActivityState();

    AppConsts.GameMode getGameMode();

    /**
     * The holder manager whose GameTableEntryVo entries keep each table's containers keyed by
     * holder id.
     */
    TableContainerHolderManager getTableContainerHolderManager();

    boolean isTablePortraitType();

    IPortPokerActionRaiseButtonFunctionality getRaiseButtonView();

    IDMPostDealSummaryView getDMPostDealSummaryView();

    IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView();

    IDMCustomPayoutView getDMCustomPanelView();

    IDMPostDealPayoutView getDMPostDealPanelView();

    IDMAcceptRejectExitView getDMAcceptRejectExitView();

    IDMPostDealCustomPayoutView getDMPostDealCustomPanelView();

    IShowPlayNow getIShowPlayNowView();
    
    /**
     * The type comes from the common dialog handlers package, as does
     * PortTableDialogGenericBuyInHandler in the action-area list.
     */
    IPokerActionGenericBuyInView getpoolBuyInView();
}
