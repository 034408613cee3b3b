package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.Collection;

/**
 * Info menu of a cash or fast-forward table: adds the table's title line (blinds) and the cashier
 * and reduce-funds actions.
 */
public class TableActionInfoPokerProposal extends BaseTableInfoProposal {

    private final String tableInfo;
    private boolean viewRulesOpened;

    public TableActionInfoPokerProposal(String stateId, BaseTableInfoDataVo baseData, Collection<TableInfoMenuItem> buttonStates,
                                        boolean hideMenu, String tableInfo, boolean viewRulesOpened,
                                        IResponseListener responseListener) {
        super(stateId, baseData, buttonStates, hideMenu, responseListener);
        this.tableInfo = tableInfo;
        this.viewRulesOpened = viewRulesOpened;
    }

    public String getTableInfo() {
        return tableInfo;
    }

    /** Whether the menu should open on the game rules (asked for from the short deck dialog). */
    public boolean getIsViewRulePressed() {
        return viewRulesOpened;
    }

    public void setViewRulesOpened(boolean viewRulesOpened) {
        this.viewRulesOpened = viewRulesOpened;
    }

    public CashierResponse makeCashierResponse() {
        return new CashierResponse(this);
    }

    public ReduceFundsResponse makeReduceFundsmenuClikcedResponse() {
        return new ReduceFundsResponse(this);
    }

    public static class CashierResponse extends BaseResponse {
        public CashierResponse(TableActionInfoPokerProposal proposal) {
            super(proposal);
        }
    }

    public static class ReduceFundsResponse extends BaseResponse {
        public ReduceFundsResponse(TableActionInfoPokerProposal proposal) {
            super(proposal);
        }
    }
}
