/*
 * Hands out table containers that draw nothing and only turn table events into sounds through the
 * PokerSoundPlayer given to setupTable. Each container registers itself as that player's
 * supervisor in setupTable and unregisters when returnTable calls shutdown. While registered,
 * allowSoundPlayback lets an unselected container play only OWN_PLAYER_TIME_EVENT sounds.
 * Selection is tracked per container through setTableSelected, but the tile-view flag is static
 * and shared, so while it is true every container skips its event sounds. ownSeat is learned from
 * bulkSetData and addPlayer and cleared by removePlayer, and it decides which events count as the
 * user's own.
 */
package com.zenrino.poker.table.ui.impl.pokersoundcontainer;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableProposalUtils;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderAdapter;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;

import java.util.List;

public class PokerActionSoundOnlyTableHolder extends TableContainerHolderAdapter {

    /**
     * Static, so one value is shared by every holder instance and every container;
     * isTileViewSelected writes it and each playSound call site checks it first.
     */
    private static boolean isTileViewSelected;
    /**
     * When true, setTableSelected never marks any container selected, so allowSoundPlayback lets
     * only OWN_PLAYER_TIME_EVENT sounds through.
     */
    private final boolean noActiveTableMode;

    public PokerActionSoundOnlyTableHolder() {
        this.noActiveTableMode = false;
    }

    public PokerActionSoundOnlyTableHolder(boolean noActiveTableMode) {
        this.noActiveTableMode = noActiveTableMode;
    }

    /**
     * Maps numeric animation ids to the sound ids that showThrowAnimation plays; the constructor
     * sets only id and soundId, leaving sprite, cost and frameCount at their defaults.
     */
    public enum ThrowAnimation {
        FISH(1, "anim_fishing"),
        POOP(2, "anim_mud"),
        PIGEON(3, "anim_pigeon"),
        KISS(4, "anim_kiss"),
        TARGET(5, "anim_sniper"),
        BOXING(6, "anim_boxing"),
        EGG(7, "anim_egg"),
        CIGAR(8, "anim_cigar"),
        THIEF(9, "anim_thief"),
        WAVE(10, "anim_wave"),
        TAXI(11, "anim_taxi"),
        CHAMPAGNE(12, "anim_champagne"),
        GOAT(13, "anim_goat");

        public String sprite;
        public int id;
        public int cost;
        public int frameCount;
        public String soundId;

        ThrowAnimation(int id, String soundId) {
            this.id = id;
            this.soundId = soundId;
        }

        /**
         * Linear search over values(); an unmatched id such as 0 or 99 falls back to FISH instead
         * of null, so callers always get a constant back.
         */
        public static ThrowAnimation getFromId(int id) {
            ThrowAnimation[] values = values();
            for (ThrowAnimation value : values) {
                if (value.id == id) {
                    return value;
                }
            }
            return FISH;
        }
    }

    @Override
    public ITableViewContainer allocateTable(Object parentView, IGameTableEntry entry, int tableIndex) {
        // Every call builds a fresh container and ignores all parameters; the container has no
        // sound player until setupTable runs.
        return new PokerActionSoundOnlyTableContainer();
    }


    @Override
    public ITableViewContainer allocateWebView(Object parentView, IGameTableEntry entry) {
        return new PokerActionSoundOnlyTableContainer();
    }

    @Override
    public void returnTable(ITableViewContainer tableController, IGameTableEntry entry) {
        // A null container is tolerated and skipped; any other type that is not this holder's
        // container fails the cast.
        PokerActionSoundOnlyTableContainer container = (PokerActionSoundOnlyTableContainer) tableController;
        if (container != null) {
            container.shutdown();
        }
    }

    @Override
    public boolean supportOneTableOnly() {
        return false;
    }

    @Override
    public void changeMiniTableIcon(int poolIndex, ITableViewContainer activeTableViewContainer) {

    }

    @Override
    public void showAddSameTableButton(int index, boolean isPoolGame) {

    }

    @Override
    public String getHolderId() {
        return "tableActivity_PokerSounds";
    }

    @Override
    public void setTableSelected(int newTableIndex, ITableViewContainer newTableViewContainer,
                                 int oldTableIndex, ITableViewContainer oldTableViewContainer,
                                 boolean switchedBetweenRegularAndPool, boolean selectedWithSwipe,
                                 boolean isMinimizingPoolGame, IGameTableEntry entry) {
        if (noActiveTableMode) {
            return;
        }

        // Reselecting the same container returns early, since clearing and then setting the same
        // flag would end in the same state.
        if (newTableViewContainer == oldTableViewContainer) {
            return;
        }

        PokerActionSoundOnlyTableContainer newContainer = (PokerActionSoundOnlyTableContainer) newTableViewContainer;
        PokerActionSoundOnlyTableContainer oldContainer = (PokerActionSoundOnlyTableContainer) oldTableViewContainer;

        // The old container is cleared before the new one is set, and either may be null, for
        // example on a first selection.
        if (oldContainer != null) {
            oldContainer.setSelected(false);
        }

        if (newContainer != null) {
            newContainer.setSelected(true);
        }
    }

    @Override
    public void isTileViewSelected(boolean isTile, List<TableContainerHolderManager.GameTableEntryVo> entries, int activeTableIndex) {
        // Writes the static flag, so switching to tile view mutes event sounds on every container,
        // including those of other holder instances.
        isTileViewSelected = isTile;
    }

    private static class PokerActionSoundOnlyTableContainer extends TableViewContainerAdapter implements PokerSoundPlayer.ISupervisor {

        /**
         * -1 means the user has no seat here; no array index in showPotWinners can equal it, so
         * own-player checks fail until a seat is learned.
         */
        private int ownSeat = -1;
        /**
         * Held by reference so proposeUserAction can tell a new timer proposal from the same one
         * sent again.
         */
        private ITableActionProposal lastActiveTimerProposal;
        private boolean selected;
        private PokerSoundPlayer soundPlayer;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void shutdown() {
            if (soundPlayer != null) {
                // Unregisters this container, so the player stops consulting its
                // allowSoundPlayback and allowVibrate.
                PokerSoundPlayer.ISupervisor supervisor = null;
                soundPlayer.setSupervisor(supervisor);
            }
        }

        @Override
        public void setupTable(int maxSeats, int handInProgress, String assetBundleName, TableContainerConfig config,
                               TableFeltConfig felt, PokerSoundPlayer pokerSoundPlayer, GameSettingsVo vo,
                               String userId, String ticket, PokerGameType gameType, int messageType) {
            // From this point on the player asks this container whether each sound may play or
            // vibrate.
            soundPlayer = pokerSoundPlayer;
            soundPlayer.setSupervisor(this);
        }

        @Override
        public void bulkSetData(SeatData[] playerInfo, String mySeat, Card[] communityCards, Card[] myCards, byte gameState,
                                PokerLong betsSum, PokerLong initialRaiseSum, SidePotPokerLong[] sidePots, int ownSeatIdx,
                                int seatIdx, int buttonPosition, HandStrength handStrength, ITableActionProposal[] myPossibleActions,
                                IGameTableEntry entry) {
            // Only the own seat index is kept; the rest of the snapshot is ignored.
            ownSeat = ownSeatIdx;
        }

        @Override
        public void  showPotWinners(PokerLong[] potWinAmounts, boolean cycling) {
            // Example: with ownSeat 3 and potWinAmounts[3] non-null, "win" plays once and the loop
            // stops; with ownSeat -1, nothing matches and no sound plays.
            for (int i = 0; i < potWinAmounts.length; i++) {
                PokerLong potWinner = potWinAmounts[i];

                // if potWinner is not null this means that a pot was awarded to the participant in index i while
                // i is actually his seat number
                if (potWinner != null && i == ownSeat) {

                    if (!isTileViewSelected) {
                        soundPlayer.playSound("win", PokerSoundPlayer.SoundSource.OWN_PLAYER_EVENT, false);
                    }
                    break;
                }
            }
        }

        @Override
        public void addPlayer( SeatData[] players, int idx, boolean isMySelf) {
            if (isMySelf) {
                // Other players' additions are ignored; only the user's own seat is tracked.
                ownSeat = idx;
            }
        }

        @Override
        public void refreshPlayerPlates() {

        }

        @Override
        public void setHighlightWinCards(Card[] winCards, int seatIndex) {

        }

        @Override
        public void removePlayer(SeatData[] playerInfo, int seatIdx) {
            // Resetting to -1 makes later action sounds for that seat count as NOTIFICATION
            // instead of OWN_PLAYER_EVENT.
            if (seatIdx == ownSeat) {
                ownSeat = -1;
            }
        }

        @Override
        public void setCommunityCards(Card[] communityCards, byte handState, boolean isGameResult, Card[] winCards) {
            // One "card" sound per update, whatever the number of cards dealt.
            if (!isTileViewSelected) {
                soundPlayer.playSound("card", PokerSoundPlayer.SoundSource.NOTIFICATION, false);
            }
        }

        @Override
        public void setPocketsCards(SeatData[] playerInfo) {
            if (!isTileViewSelected) {
                soundPlayer.playSound("card", PokerSoundPlayer.SoundSource.NOTIFICATION, false);
            }
        }

        @Override
        public void exhibitCards(Card[][] cards, String description, String playerName) {
            if (!isTileViewSelected) {
                soundPlayer.playSound("card", PokerSoundPlayer.SoundSource.NOTIFICATION, false);
            }
        }

        @Override
        public void showRabbit(int seatIdx, long handId) {

        }

        @Override
        public void setActiveSeat(SeatData[] playerInfo, int activeSeatId) {
            // Only the user's own turn triggers the alert; other seats becoming active stay
            // silent.
            if (activeSeatId == ownSeat) {
                if (!isTileViewSelected) {
                    soundPlayer.playSound("alert", PokerSoundPlayer.SoundSource.OWN_PLAYER_EVENT, true);
                }
            }
        }

        @Override
        public void setSeatActionBet(SeatData[] playerInfo, int seatIdx, ActionType action) {
            // A null action plays nothing.
            if (action == null) {
                return;
            }

            String sound;

            // RAISE and RAISE_TO share "raise", BET and BET_TO share "bet", and CALL and BLIND
            // share "call"; any other action type returns without a sound.
            switch (action) {
                case RAISE:
                case RAISE_TO:
                    sound = "raise";
                    break;

                case BET:
                case BET_TO:
                    sound = "bet";
                    break;

                case CHECK:
                    sound = "check";
                    break;

                case FOLD:
                    sound = "fold";
                    break;

                case CALL:
                case BLIND:
                    sound = "call";
                    break;
                default:
                    return;
            }

            // Example: a FOLD at ownSeat is sent as OWN_PLAYER_EVENT, while the same FOLD at
            // another seat goes as NOTIFICATION.
            PokerSoundPlayer.SoundSource source = seatIdx == ownSeat ?
                    PokerSoundPlayer.SoundSource.OWN_PLAYER_EVENT : PokerSoundPlayer.SoundSource.NOTIFICATION;
            if (!isTileViewSelected) {
                soundPlayer.playSound(sound, source, true);
            }
        }

        @Override
        public void broadcastShowRabbit(int seatNumber, long rabbitId) {

        }

        @Override
        public void proposeUserAction(ITableActionProposal[] proposals) {
            // The comparison below is by identity: the alert fires only when a different proposal
            // object appears. A null result also clears the memory, so the next timer proposal
            // alerts again.
            ITableActionProposal timerProposal = TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, proposals);

            if (lastActiveTimerProposal == timerProposal) {
                return;
            }

            lastActiveTimerProposal = timerProposal;

            if (lastActiveTimerProposal == null) {
                return;
            }

            // An inactive table hands its proposals on before setupTable has given a player.
            if (!isTileViewSelected && soundPlayer != null) {
                // OWN_PLAYER_TIME_EVENT is the one source that allowSoundPlayback permits on
                // unselected tables and the only one allowVibrate accepts, so this alert can reach
                // the user from a background table.
                soundPlayer.playSound("alert", PokerSoundPlayer.SoundSource.OWN_PLAYER_TIME_EVENT, true);
            }
        }

        @Override
        public void onPoolGameEndNotification() {

        }

        @Override
        public void showThrowAnimation(int animationId, int fromSeat, int toSeat) {
            // Unknown ids resolve to FISH, so throwAnimation is never null here.
            ThrowAnimation throwAnimation = ThrowAnimation.getFromId(animationId);
            String soundId = throwAnimation.soundId;
            if (soundId != null) {
                PokerSoundPlayer.SoundSource source = PokerSoundPlayer.SoundSource.OWN_PLAYER_EVENT;
                if (!isTileViewSelected) {
                    soundPlayer.playSound(soundId, source, false);
                }
            }
        }

        @Override
        public boolean allowSoundPlayback(String sound, PokerSoundPlayer.SoundSource source) {
            // A selected table plays every sound. An unselected one plays only time events, so,
            // for example, a NOTIFICATION fold sound on a background table is refused.
            if (selected) {
                return true;
            }
            return source == PokerSoundPlayer.SoundSource.OWN_PLAYER_TIME_EVENT;
        }

        @Override
        public boolean allowVibrate(String sound, PokerSoundPlayer.SoundSource source) {
            // Vibration ignores selection and depends only on the source.
            return source == PokerSoundPlayer.SoundSource.OWN_PLAYER_TIME_EVENT;
        }
    }
}
