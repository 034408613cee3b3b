/*
 * Carries the extra data of a spins table's info menu on top of what BaseTableInfoProposal holds:
 * the drawn total prize, the bounty amount and one prize string per place. All three are set once
 * in the constructor and only read back through the getters.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.Collection;
import java.util.List;

/**
 * Info menu of a spins table: adds the drawn prize, the bounty and the prize of each place
 * (formatted; empty before the draw).
 */
public class TableActionInfoSngJpProposal extends BaseTableInfoProposal {

    private final String totalPrize;
    private final String bountyAmount;
    /**
     * The list is kept as passed in, so later changes the caller makes to it show through
     * getPrizes.
     */
    private final List<String> prizes;

    public TableActionInfoSngJpProposal(String stateId, BaseTableInfoDataVo baseData, Collection<TableInfoMenuItem> buttonStates,
                                        boolean hideMenu, String totalPrize, String bountyAmount, List<String> prizes,
                                        IResponseListener responseListener) {
        super(stateId, baseData, buttonStates, hideMenu, responseListener);
        this.totalPrize = totalPrize;
        this.bountyAmount = bountyAmount;
        this.prizes = prizes;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public String getBountyAmount() {
        return bountyAmount;
    }

    public List<String> getPrizes() {
        return prizes;
    }
}
