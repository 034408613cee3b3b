/*
 * Builds the info strip of a tournament or spins table from three sources: table events (players,
 * hand number), spins payout data from setSngJpData, and level info from a LevelHandler on the
 * table's message list. Each update stores its piece and calls publish, which puts a new info
 * proposal holding all current pieces together with the category name, buy-in and game name.
 * onLevel also raises TOURNAMENT_LEVEL_CHANGED when the level number changes. Level info comes in
 * only after registerHandlers; onDetached unregisters and clears everything.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.events.TableEventAvailableGameVo;
import com.zenrino.poker.common.proposals.events.TableEventAvailableSeatsVo;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.utils.NumberFormatter;

import messages.GameStatus;
import messages.TourneyLevelInfo;

/**
 * The info strip of a tournament or spins table: the blind level and when it ends (from the
 * table's level info), hand number, players, buy-in and, on spins, the drawn prize and bounty.
 * A level change also goes to the other states (TOURNAMENT_LEVEL_CHANGED) for the bet slider.
 */
public class TableActionInfoOnTableTournamentsProposalState extends BaseTableActionProposalState {

    /** InfoOnTableEntryVo.LevelVo blind level type: nextLevelValue is the local time the level ends. */
    private static final int LEVEL_ENDS_AT_TIME = 2;

    private final NumberFormatter formatter;
    private final MtctCategory category;
    private final BaseTableSpec spec;
    private final String buyInText;
    private final String gameName;
    private LevelHandler levelHandler;
    private PokerTableActionInfoOnTableProposal activeProposal;
    private InfoOnTableEntryVo.LevelVo levelVo;
    private InfoOnTableEntryVo.SngJpVo sngJpVo;
    private String handNumber;
    private String players;

    public TableActionInfoOnTableTournamentsProposalState(AppContext appContext, Object owner, int tournamentId,
                                                          NumberFormatter formatter, String myUserName, MtctCategory category,
                                                          int mixMaxInfo, TableActionProposalCenter center, BaseTableSpec spec,
                                                          String buyInText, String gameName) {
        // Delegates to the constructor below, dropping mixMaxInfo.
        this(appContext, owner, tournamentId, formatter, myUserName, category, center, spec, buyInText, gameName);
    }

    public TableActionInfoOnTableTournamentsProposalState(AppContext appContext, Object owner, int tournamentId,
                                                          NumberFormatter formatter, String myUserName, MtctCategory category,
                                                          TableActionProposalCenter center, BaseTableSpec spec,
                                                          String buyInText, String gameName) {
        // The tournament id is part of the state id, so each tournament's state is told apart.
        super(TableActionInfoOnTableTournamentsProposalState.class.getSimpleName() + tournamentId, appContext, owner, center);
        // A null formatter is replaced by NumberFormatter.EMPTY, so the payout formatting below
        // needs no null checks.
        this.formatter = formatter != null ? formatter : NumberFormatter.EMPTY;
        this.category = category;
        this.spec = spec;
        this.buyInText = buyInText;
        this.gameName = gameName;
        // Level info is not among these events; it arrives through LevelHandler.
        this.eventMask = TableProposalEventType.mask(
                TableProposalEventType.RESET_ALL_DATA,
                TableProposalEventType.TABLE_IS_AVAILABLE,
                TableProposalEventType.AVAILABLE_SEATS_CHANGED,
                TableProposalEventType.TABLE_START_HAND);
    }

    /** Listens to the level info of the table now played (null when the table is left). */
    public void registerHandlers(BaseMessageHandlerList handlerList) {
        synchronized (grandLock) {
            // The old handler leaves the old list before a new one is made, so at most one list
            // feeds onLevel; with null, serverToLocal falls back to server time.
            if (this.handlerList != null && levelHandler != null) {
                this.handlerList.removeHandler(levelHandler);
            }
            this.handlerList = handlerList;
            levelHandler = handlerList != null ? new LevelHandler(handlerList) : null;
        }
    }

    /** The payout drawn for a spins instance. */
    public void setSngJpData(SngJpBountyPayoutInfoVo payoutInfo, SngJpGameTableEntry gameEntry) {
        synchronized (grandLock) {
            // A null payout removes the spins data from the strip.
            if (payoutInfo == null) {
                sngJpVo = null;
            } else {
                // The bounty stays null when the payout has no bounty info.
                String bounty = payoutInfo.bountyInfo != null ? formatter.format(payoutInfo.bountyInfo.bountyAmount) : null;
                // The seat count is 0 when no spec is known.
                sngJpVo = new InfoOnTableEntryVo.SngJpVo(formatter.format(payoutInfo.totalPrize), bounty,
                        spec != null ? spec.tableSeatCount : 0);
            }
            publish();
        }
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object eventData) {
        synchronized (grandLock) {
            switch (eventType) {
                // Only the hand and player texts are forgotten; level and spins data stay, and
                // nothing is published until the next update.
                case RESET_ALL_DATA:
                    handNumber = null;
                    players = null;
                    return;
                case TABLE_IS_AVAILABLE:
                    players = playersText(((TableEventAvailableGameVo) eventData).tableData);
                    break;
                case AVAILABLE_SEATS_CHANGED:
                    players = playersText(((TableEventAvailableSeatsVo) eventData).tableData);
                    break;
                case TABLE_START_HAND:
                    handNumber = eventData != null ? eventData.toString() : null;
                    break;
                default:
                    return;
            }
            publish();
        }
    }

    /**
     * Unlike the cash-table strip, the total is always the seat array length; 3 of 6 entries set
     * gives "3/6".
     */
    private static String playersText(TableData tableData) {
        if (tableData == null || tableData.seats == null) {
            return null;
        }
        int taken = 0;
        for (SeatData seat : tableData.seats) {
            if (seat != null) {
                taken++;
            }
        }
        return taken + "/" + tableData.seats.length;
    }

    private void onLevel(TourneyLevelInfo info) {
        // A GameStatus without level info gives null here and is ignored.
        if (info == null) {
            return;
        }
        synchronized (grandLock) {
            // A non-positive end time stays 0; a positive one is converted from server to local
            // time.
            long endsAt = info.getLevelEndsAt() > 0 ? serverToLocal(info.getLevelEndsAt()) : 0;
            // Small blind, big blind and ante are passed twice, and the end time goes with
            // LEVEL_ENDS_AT_TIME.
            InfoOnTableEntryVo.LevelVo level = new InfoOnTableEntryVo.LevelVo(info.getLevel(), info.getSmallBlind(),
                    info.getBigBlind(), info.getAnte(), info.getSmallBlind(), info.getBigBlind(), info.getAnte(), endsAt,
                    LEVEL_ENDS_AT_TIME);
            // Changed means this is the first level info or the level number is new: level 3
            // followed by more level 3 messages raises one event, and changed blinds under the
            // same number raise none.
            boolean changed = levelVo == null || levelVo.getCurrentLevel() != level.getCurrentLevel();
            levelVo = level;
            // The strip is republished for every message, even when the level did not change.
            publish();
            if (changed) {
                center.handleEvent(this, TableProposalEventType.TOURNAMENT_LEVEL_CHANGED, level);
            }
        }
    }

    private long serverToLocal(long serverTime) {
        // Without a handler, the server time is used as it is.
        return levelHandler != null ? levelHandler.toLocal(serverTime) : serverTime;
    }

    private void publish() {
        // The category enum's name is shown as the tournament info, or null when there is no
        // category.
        String tournamentInfo = category != null ? category.name() : null;
        InfoOnTableEntryVo entry = new InfoOnTableEntryVo(levelVo, sngJpVo, players, handNumber, tournamentInfo, false, spec,
                buyInText, gameName);
        activeProposal = new PokerTableActionInfoOnTableProposal(getStateId(), entry, null, center);
        center.putCookedProposal(activeProposal.getType(), activeProposal);
    }

    public void clear() {
        synchronized (grandLock) {
            // Every piece is reset even when no strip is shown.
            levelVo = null;
            sngJpVo = null;
            handNumber = null;
            players = null;
            if (activeProposal == null) {
                return;
            }
            // Removes the strip only if the center's slot for this type still holds this state's
            // own proposal.
            ITableActionProposal shown = center.getAllCookedProposal()[activeProposal.getType().ordinal()];
            if (shown == activeProposal) {
                center.putCookedProposal(activeProposal.getType(), null);
            }
            activeProposal = null;
        }
    }

    @Override
    public void onDetached() {
        // Unregisters first, so later level messages no longer reach onLevel once the strip is
        // cleared.
        registerHandlers(null);
        clear();
    }

    /**
     * Feeds both GameStatus and TourneyLevelInfo messages into onLevel and converts server times
     * for it.
     */
    private class LevelHandler extends BaseMessagesHandler {
        LevelHandler(BaseMessageHandlerList list) {
            super(list);
        }

        long toLocal(long serverTime) {
            return serverTimeToLocal(serverTime);
        }

        @MessageHandlerTag
        void onGameStatus(GameStatus status) {
            onLevel(status.getTrnyLevelInfo());
        }

        @MessageHandlerTag
        void onTourneyLevelInfo(TourneyLevelInfo info) {
            onLevel(info);
        }
    }
}
