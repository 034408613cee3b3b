/*
 * Builds the info menu proposal of a spins table from its table data and the drawn payout,
 * formatting the total prize, the bounty and each place's prize with the table's number formatter.
 * The payout arrives through setTableInfoData, history changes through updateHistory and extra
 * table data through TABLE_EXTRA_DATA_UPDATE events. Each of these paths ends in
 * makeActiveProposal, which replaces the active proposal and publishes it to the center. Payout
 * and extra data are kept on the state, so every rebuild shows the latest of both.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.common.proposals.state.vo.BaseTableInfoDataVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Info menu of a spins table: the drawn prize, the bounty and the prizes per place once the
 * payout is known.
 */
public class TableActionSngJpInfoProposalState extends BaseTableActionTableInfoProposalState {

    private final NumberFormatter numFormatter;
    private SngJpBountyPayoutInfoVo payoutInfo;

    public TableActionSngJpInfoProposalState(AppContext appContext, Object owner, int sngJpId, String name, String screenName,
                                             NumberFormatter numFormatter, String currencyRate, MtctCategory category,
                                             BaseUserSettings userSettings, TableActionProposalCenter center) {
        super(appContext, owner, sngJpId, name, null, numFormatter, null, category, userSettings, center);
        // Falls back to NumberFormatter.EMPTY so makeActiveProposal can format without a null
        // check.
        this.numFormatter = numFormatter != null ? numFormatter : NumberFormatter.EMPTY;
        baseData.currencyRate = currencyRate;
        // Adds extra data updates to the events the base state already listens to, keeping its
        // other bits.
        eventMask |= TableProposalEventType.TABLE_EXTRA_DATA_UPDATE.bit();
    }

    /** The payout drawn for the instance (null before the draw). */
    public void setTableInfoData(SngJpBountyPayoutInfoVo payoutInfo) {
        synchronized (grandLock) {
            this.payoutInfo = payoutInfo;
            makeActiveProposal(getNewBaseData());
        }
    }

    @Override
    protected void makeActiveProposal(BaseTableInfoDataVo data) {
        String totalPrize = null;
        String bounty = null;
        List<String> prizes = new ArrayList<String>();
        // Before the draw payoutInfo is null, so the proposal gets a null prize and bounty and an
        // empty prizes list.
        if (payoutInfo != null) {
            totalPrize = numFormatter.format(payoutInfo.totalPrize);
            if (payoutInfo.bountyInfo != null) {
                bounty = numFormatter.format(payoutInfo.bountyInfo.bountyAmount);
            }
            // A null place prize is shown as a formatted zero. For example, prizes [500, null]
            // give the formatted 500 and 0, and the list keeps one entry per place.
            for (Long prize : payoutInfo.prizes) {
                prizes.add(numFormatter.format(prize != null ? prize : 0L));
            }
        }
        activeProposal = new TableActionInfoSngJpProposal(getStateId(), data, getButtonsCopy(), hideMenu, totalPrize, bounty,
                prizes, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    @Override
    protected void updateHistory(String historyString) {
        BaseTableInfoDataVo data = getNewBaseData();
        data.history = historyString;
        makeActiveProposal(data);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.TABLE_EXTRA_DATA_UPDATE) {
            synchronized (grandLock) {
                // The update goes into the stored data first so later rebuilds keep it, and into
                // the fresh copy so the proposal built now shows it. With no active proposal yet
                // it is only stored.
                baseData.tableExtraInfoDataVo.apply(param);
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
