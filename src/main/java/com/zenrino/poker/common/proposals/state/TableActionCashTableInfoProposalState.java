/*
 * Extends the base table-info state for cash tables. setTableInfo builds a title from the table's
 * name and blinds, then publishes the menu. History updates and TABLE_EXTRA_DATA_UPDATE events
 * rebuild it as a new proposal object each time. Cashier and reduce-funds taps on the current menu
 * are not handled here but sent to the rebuy and reduce-funds machines as events through the
 * center. Other responses and events go to the base class.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.poker.cashgame.proposals.state.TableActionCashRebuyProposalStateMachine;
import com.zenrino.poker.cashgame.proposals.state.TableActionReduceFundsPropsalStateMachine;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoPokerProposal;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

/**
 * Info menu of a cash table: the table name with its blinds, the hand history, the cashier and
 * the reduce-funds action.
 */
public class TableActionCashTableInfoProposalState extends BaseTableActionTableInfoProposalState {

    private final String localUserName;
    private final NumberFormatter numFormatter;
    /**
     * Null until setTableInfo runs, so menus built before then carry a null title.
     */
    private String tableInfoText;

    public TableActionCashTableInfoProposalState(AppContext appContext, Object owner, int tableId, String tableName,
                                                 String localUserName, NumberFormatter numFormatter, String currencyRate,
                                                 BaseUserSettings userSettings, TableActionProposalCenter center,
                                                 PokerGameType pokerGameType) {
        super(appContext, owner, tableId, tableName, null, numFormatter, null, null, userSettings, center, pokerGameType);
        this.localUserName = localUserName;
        this.numFormatter = numFormatter;
        // The rate is stored on the base class's shared data, so every menu built from it carries
        // the rate.
        baseData.currencyRate = currencyRate;
        // Adds TABLE_EXTRA_DATA_UPDATE to the mask this state reports through eventMask(), so
        // handleEvent below can receive it.
        eventMask |= TableProposalEventType.TABLE_EXTRA_DATA_UPDATE.bit();
    }

    /** Builds the menu's title from the table's stakes and publishes the menu. */
    public void setTableInfo(CashTableInfo tableInfo) {
        synchronized (grandLock) {
            // tableInfo and its spec must not be null here.
            tableInfoText = TableInfoTexts.stakes(tableInfo.name, tableInfo.spec.smallBlind, tableInfo.spec.bigBlind, numFormatter);
            makeActiveProposal(getNewBaseData());
        }
    }

    @Override
    protected void makeActiveProposal(BaseTableInfoDataVo data) {
        // Each call builds a new proposal and replaces the previous one under the same type.
        // Responses to an older menu then fail the identity check in handleProposalResponse.
        activeProposal = new TableActionInfoPokerProposal(getStateId(), data, getButtonsCopy(), hideMenu, tableInfoText, false, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    @Override
    protected void updateHistory(String historyString) {
        // The history is set only on this menu's data, not on baseData.
        BaseTableInfoDataVo data = getNewBaseData();
        data.history = historyString;
        makeActiveProposal(data);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Only responses to the menu now on screen are acted on.
        if (response.originalProposal() != activeProposal) {
            return;
        }
        if (response instanceof TableActionInfoPokerProposal.CashierResponse) {
            // the table's own cashier entry (Rebuy) offers to buy more chips
            center.handleEvent(this, TableProposalEventType.INFO_SHOW_BUY_IN_BUTTON,
                    TableActionCashRebuyProposalStateMachine.REQUEST);
        } else if (response instanceof TableActionInfoPokerProposal.ReduceFundsResponse) {
            // Passes REQUEST from the reduce-funds machine as the event parameter, the same way
            // the cashier branch passes the rebuy machine's REQUEST.
            center.handleEvent(this, TableProposalEventType.INFO_SHOW_REDUCE_FUNDS,
                    TableActionReduceFundsPropsalStateMachine.REQUEST);
        } else {
            // Other responses, such as history or close, are left to the base class.
            super.handleProposalResponse(response);
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.TABLE_EXTRA_DATA_UPDATE) {
            synchronized (grandLock) {
                // The update is kept in baseData for later menus. If a menu is showing, it is
                // rebuilt at once with the update applied to its data.
                baseData.tableExtraInfoDataVo.apply(param);
                if (activeProposal != null) {
                    BaseTableInfoDataVo data = getNewBaseData();
                    data.tableExtraInfoDataVo.apply(param);
                    makeActiveProposal(data);
                }
            }
            // The event is handled here and not passed on to the base class.
            return;
        }
        super.handleEvent(eventType, param);
    }
}
