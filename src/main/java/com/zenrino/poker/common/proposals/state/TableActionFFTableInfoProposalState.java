/*
 * Keeps the info menu of a fast-forward pool up to date. setTableInfo builds the stakes text and
 * publishes the menu for the first time. updateTableId republishes it when the player is moved to
 * another table, and history and extra-data updates republish it as well. Every publish goes
 * through makeActiveProposal, which wraps base data, the buttons and the stakes text in a new
 * TableActionInfoPokerProposal and puts it into the center. State changes run under grandLock; the
 * cashier choice is handled here, and other responses and events go to the base class.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoPokerProposal;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

/**
 * Info menu of a fast-forward pool: the pool name and stakes; the table id changes with every
 * table the pool seats the player at.
 */
public class TableActionFFTableInfoProposalState extends BaseTableActionTableInfoProposalState {

    private final String poolName;
    private final NumberFormatter numFormatter;
    private int tableId;
    /**
     * Null until setTableInfo runs; updateTableId relies on that to hold the menu back until the
     * stakes are known.
     */
    private String tableInfoText;

    public TableActionFFTableInfoProposalState(AppContext appContext, Object owner, int poolId, PokerBettingLimitType limitType,
                                               PokerGameType pokerGameType, String poolName, String screenName,
                                               NumberFormatter numFormatter, String currencyRate, BaseUserSettings userSettings,
                                               TableActionProposalCenter center, PoolTableInfo poolInfo) {
        // The pool id and name go to the base class in its id and name places, with null for three
        // of its arguments.
        super(appContext, owner, poolId, poolName, null, numFormatter, null, null, userSettings, center, pokerGameType);
        this.poolName = poolName;
        this.numFormatter = numFormatter;
        baseData.currencyRate = currencyRate;
        // Adds extra-data updates to the mask the base class set, so handleEvent below receives
        // them.
        eventMask |= TableProposalEventType.TABLE_EXTRA_DATA_UPDATE.bit();
    }

    /**
     * Builds the stakes line from the pool name and both blinds and publishes the menu at once,
     * whether or not one was shown before.
     */
    public void setTableInfo(long smallBlind, long bigBlind, PokerGameMoneyType moneyType) {
        synchronized (grandLock) {
            tableInfoText = TableInfoTexts.stakes(poolName, smallBlind, bigBlind, numFormatter);
            makeActiveProposal(getNewBaseData());
        }
    }

    /** The table of the pool the player now sits at (0 while between tables). */
    public void updateTableId(int tableId) {
        synchronized (grandLock) {
            this.tableId = tableId;
            // Before setTableInfo there is no stakes text, so a table change only stores the id.
            if (tableInfoText != null) {
                makeActiveProposal(getNewBaseData());
            }
        }
    }

    public int getTableId() {
        return tableId;
    }

    @Override
    protected void makeActiveProposal(BaseTableInfoDataVo data) {
        // Each call replaces activeProposal, and handleProposalResponse compares against it, so
        // answers to older proposals are dropped.
        activeProposal = new TableActionInfoPokerProposal(getStateId(), data, getButtonsCopy(), hideMenu, tableInfoText, false, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    @Override
    protected void updateHistory(String historyString) {
        // Puts the history string into new base data and republishes; unlike the extra-data path,
        // baseData itself is not touched here.
        BaseTableInfoDataVo data = getNewBaseData();
        data.history = historyString;
        makeActiveProposal(data);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        // Responses to a proposal this state has since replaced are ignored.
        if (response.originalProposal() != activeProposal) {
            return;
        }
        // The cashier is opened through an action posted to the game manager, not directly from
        // this handler.
        if (response instanceof TableActionInfoPokerProposal.CashierResponse) {
            appContext.sessionState().gameManager().postTableStateAction(new ITableActivityStateAction() {
                @Override
                public void performAction(TableActivityState state) {
                    state.openCashierFromMenu();
                }
            });
        } else {
            super.handleProposalResponse(response);
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.TABLE_EXTRA_DATA_UPDATE) {
            synchronized (grandLock) {
                // The update is kept in baseData even when no menu is shown yet, and it is applied
                // to the fresh data too before republishing.
                baseData.tableExtraInfoDataVo.apply(param);
                // An extra-data update alone never publishes the menu; it only refreshes one that
                // is already active.
                if (activeProposal != null) {
                    BaseTableInfoDataVo data = getNewBaseData();
                    data.tableExtraInfoDataVo.apply(param);
                    makeActiveProposal(data);
                }
            }
            return;
        }
        super.handleEvent(eventType, param);
    }
}
