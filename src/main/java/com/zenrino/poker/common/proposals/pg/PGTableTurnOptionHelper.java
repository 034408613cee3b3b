package com.zenrino.poker.common.proposals.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.utils.TimerUtils;

import java.util.List;

import messages.AutoOptions;
import messages.PostBlind;
import messages.SelectAutoOption;
import messages.SelectOption;
import messages.ShowCardsOffer;
import messages.TurnOptions;
import messages.UseTimeBank;

/**
 * The player's turn on one table as the server offers it: turn options (TurnOptions), the options
 * to pick before the turn (AutoOptions), blind offers (PostBlindOffer) and the show-cards offer.
 * Offers are turned into value objects for the listener; the player's answers go back as
 * SelectOption / SelectAutoOption / PostBlind / UseTimeBank.
 */
public class PGTableTurnOptionHelper extends BaseMessagesHandler {

    /** Time the player has to answer a blind offer (the message carries no deadline). */
    private static final long BLIND_OFFER_WINDOW_MS = 10 * 1000;

    public interface Listener {
        void onPGReceivedOptionSetOffer(PGTableTurnOptionHelper helper, OptionsOffer offer);

        void onPGBReceivedBlindsOffer(PGTableTurnOptionHelper helper, PostBlindOffer offer);

        void onPGReceivedAutoOptionSetOffer(PGTableTurnOptionHelper helper, AutoOptionsOffer offer);

        void onPGReceivedAutoPostBlindStatus(PGTableTurnOptionHelper helper, boolean autoPostBlind);

        void onPGReceivedShowCardsOptions(PGTableTurnOptionHelper helper, boolean show);
    }

    /** Bet / raise range of a turn; amounts are totals for the round. */
    public static class LimitGameOffer {
        public ActionType actionType;
        public long minBetAmount;
        public long maxBetAmount;
        public long sliderDeltaAmount;
        /** The amount the pot preset stands for. */
        public long clientAmount;
        public boolean isMaxRaiseAllIn;
        /** The highest bet of the round so far (what a call matches). */
        public long currentMaxBet;
    }

    /** A turn: the amount of each offered action (by ActionType ordinal, null when not offered). */
    public static class OptionsOffer {
        public long gameId;
        public int seatNo;
        public Long[] options;
        public long generatedAt;
        public long expiredAt;
        public long timeBankAvailableTime;
        public boolean timeBankAutoEnable;
        public LimitGameOffer limitGameOffer;
    }

    public static class PostBlindOffer {
        public long gameId;
        public int seatNo;
        public int blindType;
        public long amount;
        public long deadAmt;
        public long expiredAt;
    }

    /** Options to preselect (by PokerAutoOption ordinal, null when not offered). */
    public static class AutoOptionsOffer {
        public long gameId;
        public Long[] options;
        public PokerAutoOption selectedOption;
    }

    private final Listener listener;
    private Boolean autoPostBlindMode;
    private boolean autoMuckMode;

    public PGTableTurnOptionHelper(BaseMessageHandlerList handlerList, Listener listener) {
        super(handlerList);
        this.listener = listener;
    }

    public void setAutoPostBlindMode(Boolean autoPostBlind) {
        this.autoPostBlindMode = autoPostBlind;
    }

    public void setAutoMuckMode(boolean autoMuck) {
        this.autoMuckMode = autoMuck;
    }

    /**
     * Sends the chosen action. A null action (nothing chosen when the time ran out) folds.
     */
    public void acceptOffer(OptionsOffer offer, ActionType actionType, long amount) {
        ActionType action = actionType != null ? actionType : ActionType.FOLD;
        long sendAmount = amount;
        if (sendAmount == 0 && offer.options != null && offer.options[action.ordinal()] != null) {
            sendAmount = offer.options[action.ordinal()];
        }
        send(new SelectOption(offer.gameId, PGPokerData.toServer(action), sendAmount));
    }

    /** Sends the preselection (null clears it); the server plays it when the turn comes. */
    public void acceptAutoOptions(AutoOptionsOffer offer, PokerAutoOption selected) {
        offer.selectedOption = selected;
        send(new SelectAutoOption(offer.gameId, selected != null ? PGPokerData.toServer(selected) : 0));
    }

    public void acceptPostBlind(PostBlindOffer offer, int seatPos, boolean accept) {
        send(new PostBlind(offer.gameId, offer.blindType, accept));
    }

    /** Asks the server to extend the turn by the time bank, which is then spent. */
    public void useTimeBank(OptionsOffer offer) {
        if (offer.timeBankAvailableTime > 0) {
            send(new UseTimeBank(offer.gameId));
        }
        offer.timeBankAvailableTime = 0;
    }

    @MessageHandlerTag
    void onTurnOptions(TurnOptions msg) {
        OptionsOffer offer = new OptionsOffer();
        offer.gameId = msg.getGameId();
        offer.seatNo = msg.getSeatNo();
        offer.options = new Long[ActionType.values().length];
        offer.generatedAt = TimerUtils.timeStamp();
        long expiredAt = msg.getTimeOutAt() > 0 ? serverTimeToLocal(msg.getTimeOutAt()) : 0;
        offer.expiredAt = expiredAt > offer.generatedAt ? expiredAt : offer.generatedAt + 15 * 1000;
        offer.timeBankAvailableTime = Math.max(0, msg.getTimeBank());

        List<Integer> optionIds = msg.getOptionIds();
        ActionType betAction = null;
        if (optionIds != null) {
            for (Integer id : optionIds) {
                ActionType type = id != null ? PGPokerData.fromServer(id, ActionType.class) : null;
                if (type == null) {
                    continue;
                }
                switch (type) {
                    case CALL:
                        offer.options[type.ordinal()] = msg.getCallAmount();
                        break;
                    case BET:
                    case BET_TO:
                    case RAISE:
                    case RAISE_TO:
                        offer.options[type.ordinal()] = msg.getMinAmount();
                        betAction = type;
                        break;
                    default:
                        offer.options[type.ordinal()] = 0L;
                        break;
                }
            }
        }
        if (betAction != null) {
            LimitGameOffer limit = new LimitGameOffer();
            limit.actionType = betAction;
            limit.minBetAmount = msg.getMinAmount();
            limit.maxBetAmount = msg.getMaxAmount();
            limit.sliderDeltaAmount = 1;
            limit.clientAmount = msg.getPotAmount() > 0 ? Math.min(msg.getPotAmount(), msg.getMaxAmount()) : msg.getMaxAmount();
            limit.isMaxRaiseAllIn = true;
            limit.currentMaxBet = msg.getCallAmount();
            offer.limitGameOffer = limit;
        }
        listener.onPGReceivedOptionSetOffer(this, offer);
    }

    @MessageHandlerTag
    void onAutoOptions(AutoOptions msg) {
        AutoOptionsOffer offer = new AutoOptionsOffer();
        offer.gameId = msg.getGameId();
        offer.options = new Long[PokerAutoOption.values().length];
        if (msg.getOptionIds() != null) {
            for (Integer id : msg.getOptionIds()) {
                PokerAutoOption option = id != null ? PGPokerData.fromServer(id, PokerAutoOption.class) : null;
                if (option == null) {
                    continue;
                }
                boolean calls = option == PokerAutoOption.CALL || option == PokerAutoOption.CHECK_CALL
                        || option == PokerAutoOption.CALL_ANY;
                offer.options[option.ordinal()] = calls ? msg.getCallAmount() : 0L;
            }
        }
        offer.selectedOption = msg.getSelectedOptionId() != 0
                ? PGPokerData.fromServer(msg.getSelectedOptionId(), PokerAutoOption.class) : null;
        listener.onPGReceivedAutoOptionSetOffer(this, offer);
    }

    @MessageHandlerTag
    void onPostBlindOffer(messages.PostBlindOffer msg) {
        PostBlindOffer offer = new PostBlindOffer();
        offer.gameId = msg.getGameId();
        offer.seatNo = msg.getSeatNo();
        offer.blindType = msg.getBlindType();
        offer.amount = msg.getAmount();
        offer.expiredAt = TimerUtils.timeStamp() + BLIND_OFFER_WINDOW_MS;
        listener.onPGBReceivedBlindsOffer(this, offer);
    }

    @MessageHandlerTag
    void onShowCardsOffer(ShowCardsOffer msg) {
        listener.onPGReceivedShowCardsOptions(this, true);
    }
}
