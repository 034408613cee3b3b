/*
 * Turns the full set of table-container callbacks into a mini table view by keeping only the seat
 * array, the own seat index and the open timer proposal. The seat callbacks store the latest
 * SeatData array and redraw through showOwnSeat, which derives the own cards and status text from
 * it. proposeUserAction starts or stops the view's countdown from the timer proposal it finds;
 * makeTableEmpty resets all of this. The constructor links the container back to this state, and
 * the container carries the tile's selection and table entry.
 */
package com.zenrino.poker.table.ui.minitable;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;

/**
 * A mini table: the small view of one open table in the strip. It keeps the own seat, shows the
 * own cards, the own sit-out state and the countdown while the table waits for the user.
 */
public class MiniTableState extends TableViewContainerAdapter {

    /** Drawables for the seat markers of a mini table. */
    public static class SeatDrawableSetup<T> {
        /**
         * MiniTableState itself never calls getDrawableSetup or setPlayerData, so these fields are
         * for views that use them.
         */
        public T drawableAwaySeat;
        public T drawableIdleSeat;
        public T drawableDealerSeat;
        public T drawableSbBbSeat;
        public T drawableTurnToAct;
    }

    /** The mini table as a whole (selection, table entry, casino icon). */
    public interface IMiniTableViewContainer {
        /**
         * Called once from the MiniTableState constructor, so the container can reach its state,
         * for example to read the tag when the tile is tapped.
         */
        void setState(MiniTableState state);

        void setMiniTableSelected(boolean isSelected);

        void setGameTableEntry(IGameTableEntry gameTableEntry);

        void setCasinoWebIcon(boolean available, int gameType);
    }

    /** What a mini table shows. */
    public interface IMiniTableView<T> {
        void setTableSize(int size);

        void setMiniTableIdentifier(String identifier);

        void setFourColorDeck(boolean enabled);

        void setCardBackUserSelected(GameOptions gameOptions);

        void setCardFrontUserSelected(GameOptions gameOptions);

        void setOwnCards(Card[] cards, boolean visible);

        void setPlayerData(int seat, T[] seatDrawables);

        void setPlayerStatusText(String text);

        void setDMPlayerStatusText();

        void setPlayerDealMakingTimeText(String msg, long finishTime, long animationDuration, DealMakingDetailsVo details);

        void miniTableSetupFoldButton(boolean enabled, Boolean checkChooser, String callAmount, boolean clickedFold);

        /** Starts the countdown (nowMillis &lt; 0 stops it). */
        void animateProgressBar(long nowMillis, long finishTimeMillis);

        void dmAnimateProgressBar(long finishTime, long animationDuration, long totalDuration);

        SeatDrawableSetup<T> getDrawableSetup();
    }

    /**
     * Both are fixed at construction; the holder passes the same tile object for both.
     */
    private final IMiniTableViewContainer container;
    private final IMiniTableView<?> view;
    private Object tag;
    private PokerGameType pokerGameType;
    private IGameTableEntry gameTableEntry;
    /**
     * -1 means no own seat; showOwnSeat treats an index outside the seats array the same way.
     */
    private int ownSeat = -1;
    /**
     * Latest array from the seat callbacks, read only at ownSeat; null until the first one and
     * after makeTableEmpty.
     */
    private SeatData[] seats;
    /**
     * The timer proposal the countdown was last started for, compared by identity so it is not
     * restarted.
     */
    private ITableActionProposal.ITimerData activeTimer;

    public MiniTableState(IMiniTableViewContainer container, IMiniTableView<?> view) {
        this.container = container;
        this.view = view;
        // Registers the back link before anything else uses the container.
        container.setState(this);
    }

    public IMiniTableViewContainer getContainer() {
        return container;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public PokerGameType getPokerGameType() {
        return pokerGameType;
    }

    public void setPokerGameType(PokerGameType pokerGameType) {
        this.pokerGameType = pokerGameType;
    }

    public IGameTableEntry getGameTableEntry() {
        return gameTableEntry;
    }

    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
        // Forwarded so the container can react; the stored field serves getGameTableEntry.
        container.setGameTableEntry(gameTableEntry);
    }

    @Override
    public void makeTableEmpty() {
        // Clears seat data, own cards, status text and the countdown, so the tile is blank until
        // new data arrives.
        ownSeat = -1;
        seats = null;
        view.setOwnCards(null, false);
        view.setPlayerStatusText(null);
        stopTimer();
    }

    @Override
    public void setupTable(int seatCount, int rotationSeat, String emptySeatPlaceholder, TableContainerConfig config,
                           TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo gameSettings,
                           String miniTableIdentifier, String tableIdentifier, PokerGameType gameType, int sngJpId) {
        view.setTableSize(seatCount);
        view.setMiniTableIdentifier(miniTableIdentifier);
        // Null settings leave the deck style as it was.
        if (gameSettings != null) {
            view.setFourColorDeck(gameSettings.isFourColorDeck());
        }
        // A null game type keeps the one set earlier, for example by the holder from the table
        // entry at allocation.
        if (gameType != null) {
            pokerGameType = gameType;
        }
    }

    @Override
    public void updateTableSettings(boolean fourColorDeck) {
        view.setFourColorDeck(fourColorDeck);
    }

    @Override
    public void updateGameSettings(TableGameSettingsDataChangeVo delta, GameSettingsVo gameSettings) {
        // Only card back and card front changes reach the view; any other setting id, or a delta
        // without options, is ignored.
        if (delta == null || delta.gameOptions == null) {
            return;
        }
        if (delta.gameSettingsId == TableGameSettingsDataChangeVo.GameSettingsId.CARD_BACK_ID) {
            view.setCardBackUserSelected(delta.gameOptions);
        } else if (delta.gameSettingsId == TableGameSettingsDataChangeVo.GameSettingsId.CARD_FRONT_ID) {
            view.setCardFrontUserSelected(delta.gameOptions);
        }
    }

    @Override
    public void setTableIdentifier(String identifier) {
        view.setMiniTableIdentifier(identifier);
    }

    @Override
    public void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] newCommunityCards, byte cardType,
                            PokerLong currentPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat,
                            int activeSeat, HandStrength handStrength, ITableActionProposal[] proposals, IGameTableEntry entry) {
        // Seats and ownSeat must be stored before showOwnSeat reads them; the proposals then set
        // the countdown.
        this.seats = seats;
        this.ownSeat = ownSeat;
        showOwnSeat();
        proposeUserAction(proposals);
    }

    @Override
    public void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer) {
        this.seats = seats;
        // Another player's arrival leaves ownSeat unchanged but still redraws from the new array.
        if (ownPlayer) {
            ownSeat = seatIndex;
        }
        showOwnSeat();
    }

    @Override
    public void removePlayer(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        // If the own player leaves, ownSeat drops to -1 and showOwnSeat clears cards and status.
        if (seatIndex == ownSeat) {
            ownSeat = -1;
        }
        showOwnSeat();
    }

    @Override
    public void setPlayerState(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        // Changes on other seats only store the array, since nothing shown depends on them.
        if (seatIndex == ownSeat) {
            showOwnSeat();
        }
    }

    @Override
    public void setPocketsCards(SeatData[] seats) {
        this.seats = seats;
        showOwnSeat();
    }

    @Override
    public void startHand(SeatData[] seats, String handId, int dealer) {
        this.seats = seats;
        showOwnSeat();
    }

    @Override
    public void endHand(SeatData[] seats, String previousHandId) {
        this.seats = seats;
        showOwnSeat();
    }

    private void showOwnSeat() {
        // No own seat when ownSeat is -1, the array is null, or the index is past its end (seat 6
        // in a 6-entry array).
        SeatData own = ownSeat >= 0 && seats != null && ownSeat < seats.length ? seats[ownSeat] : null;
        if (own == null) {
            view.setOwnCards(null, false);
            view.setPlayerStatusText(null);
            return;
        }
        Card[] cards = own.pocketCards;
        // Cards show only while held and not folded; two cards with a null state, or a state that
        // simplifies to FOLDED, are hidden.
        boolean inHand = cards != null && cards.length > 0 && own.playerState != null
                && own.playerState.simplified() != PlayerState.FOLDED;
        view.setOwnCards(inHand ? cards : null, inHand);
        PlayerState state = own.playerState != null ? own.playerState.simplified() : null;
        // Only SIT_OUT gives a status text; any other state clears it.
        view.setPlayerStatusText(state == PlayerState.SIT_OUT ? ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_sit_out) : null);
    }

    /**
     * The countdown runs while a proposal with a timer (the own turn, a buy-in...) is open; one whose
     * time has run out counts as none (the server has not withdrawn it yet).
     */
    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        // The cast relies on PROPOSAL_WITH_TIMER matching only proposals that implement
        // ITimerData.
        ITableActionProposal.ITimerData timer = (ITableActionProposal.ITimerData)
                TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, proposals);
        long now = TimerUtils.timeStamp();
        // If expiredAt is 500 ms before now, the timer counts as none, so a stale proposal stops
        // the countdown instead of starting one.
        if (timer != null && timer.getExpiredAt() < now) {
            timer = null;
        }
        // The same instance, or still none, returns early, so repeated proposal updates do not
        // restart the countdown from now.
        if (timer == activeTimer) {
            return;
        }
        activeTimer = timer;
        if (timer == null) {
            stopTimer();
        } else {
            // Passes the same now used for the expiry check, so the view counts down from the same
            // clock.
            view.animateProgressBar(now, timer.getExpiredAt());
        }
    }

    private void stopTimer() {
        activeTimer = null;
        // Negative arguments are the stop signal that animateProgressBar accepts.
        view.animateProgressBar(-1, -1);
    }

    @Override
    public void dealMakingStarted() {
        // Only changes the status text; seat and timer state stay as they are.
        view.setDMPlayerStatusText();
    }
}
