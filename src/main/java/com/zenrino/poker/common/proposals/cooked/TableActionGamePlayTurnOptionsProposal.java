/*
 * Packages what a player needs to act on a turn: per-action amounts, optional converted amounts
 * with their currency code and formatter, raise slider settings, and countdown data exposed
 * through ITimerData. The short constructor delegates with the conversion fields null, so
 * getSEKOptions, getFixedCurrencyCode and getSEKFormatter may return null. An answer is either an
 * action with an amount from makeResponse, or a TimeResponse asking for the time bank.
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.Tuple;

/**
 * The player's turn: the amounts per action (indexed by ActionType ordinal, null when the action
 * is not offered), the raise slider, the countdown and the time bank. With a fixed display
 * currency the same amounts converted to it come along.
 */
public class TableActionGamePlayTurnOptionsProposal extends BaseTableActionProposal implements ITableActionProposal.ITimerData {

    /**
     * Timestamps exposed through ITimerData; their unit and clock are set by whoever builds the
     * proposal.
     */
    private final long generatedAt;
    private final long expiredAt;
    private final int timeOutType;
    private final Long[] options;
    /**
     * Same index layout as options; the whole array is null when the proposal is built through the
     * shorter constructor.
     */
    private final Long[] sekOptions;
    private final String fixedCurrencyCode;
    private final SliderOptions sliderOptions;
    private final NumberFormatter formatter;
    private final NumberFormatter sekFormatter;
    private final long timeBankAvailableTime;
    private final PokerLong playerBalance;

    public TableActionGamePlayTurnOptionsProposal(String stateId, long generatedAt, long expiredAt, int timeOutType,
                                                  Long[] options, SliderOptions sliderOptions, NumberFormatter formatter,
                                                  long timeBankAvailableTime, IResponseListener responseListener,
                                                  PokerLong playerBalance) {
        // Delegates with sekOptions, fixedCurrencyCode and sekFormatter all null. The argument
        // order differs between the two constructors: here responseListener comes after
        // timeBankAvailableTime, with only playerBalance following it.
        this(stateId, generatedAt, expiredAt, timeOutType, options, null, null, sliderOptions, formatter, null,
                timeBankAvailableTime, responseListener, playerBalance);
    }

    public TableActionGamePlayTurnOptionsProposal(String stateId, long generatedAt, long expiredAt, int timeOutType,
                                                  Long[] options, Long[] sekOptions, String fixedCurrencyCode,
                                                  SliderOptions sliderOptions, NumberFormatter formatter,
                                                  NumberFormatter sekFormatter, long timeBankAvailableTime,
                                                  IResponseListener responseListener, PokerLong playerBalance) {
        // The type is always POKER_ACTION, whichever constructor runs.
        super(stateId, TableActionProposalType.POKER_ACTION, responseListener);
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.timeOutType = timeOutType;
        // The arrays are stored by reference, not copied, so later changes the caller makes to
        // them show through the getters.
        this.options = options;
        this.sekOptions = sekOptions;
        this.fixedCurrencyCode = fixedCurrencyCode;
        this.sliderOptions = sliderOptions;
        this.formatter = formatter;
        this.sekFormatter = sekFormatter;
        this.timeBankAvailableTime = timeBankAvailableTime;
        this.playerBalance = playerBalance;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    @Override
    public int getTimeOutType() {
        return timeOutType;
    }

    @Override
    public boolean hasTimeBank() {
        // Only a positive remaining time counts: 5000 gives true, while 0 or any negative value
        // gives false.
        return timeBankAvailableTime > 0;
    }

    public Long[] getOptions() {
        return options;
    }

    public Long[] getSEKOptions() {
        return sekOptions;
    }

    public String getFixedCurrencyCode() {
        return fixedCurrencyCode;
    }

    public SliderOptions getSliderOptions() {
        return sliderOptions;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }

    public NumberFormatter getSEKFormatter() {
        return sekFormatter;
    }

    public long getTimeBankAvailableTime() {
        return timeBankAvailableTime;
    }

    public PokerLong getPlayerBalance() {
        return playerBalance;
    }

    /**
     * Always builds a non-forced response; forced true can only come from calling the Response
     * constructor directly.
     */
    public Response makeResponse(ActionType actionType, long amount) {
        return new Response(this, actionType, amount, false);
    }

    /**
     * Builds a time bank request that carries only the proposal; it does not check hasTimeBank.
     */
    public TimeResponse makeTimeResponse() {
        return new TimeResponse(this);
    }

    /** Raise slider: range, step and the preset buttons (title, amount or null when out of range). */
    public static class SliderOptions {
        private final ActionType actionType;
        private final long minAmount;
        private final long maxAmount;
        private final long step;
        private final Tuple.T2<String, Long>[] options;
        private final Long[] sekOptions;

        /**
         * Stores the values as given, without checking their order or the step, so callers must
         * supply minAmount no larger than maxAmount.
         */
        public SliderOptions(ActionType actionType, long minAmount, long maxAmount, long step,
                             Tuple.T2<String, Long>[] options, Long[] sekOptions) {
            this.actionType = actionType;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
            this.step = step;
            this.options = options;
            this.sekOptions = sekOptions;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public long getMinAmount() {
            return minAmount;
        }

        public long getMaxAmount() {
            return maxAmount;
        }

        public long getStep() {
            return step;
        }

        public Tuple.T2<String, Long>[] getOptions() {
            return options;
        }

        public Long[] getSekOptions() {
            return sekOptions;
        }
    }

    public static class Response extends BaseResponse {
        private final ActionType actionType;
        private final long amount;
        /**
         * Set only through the constructor; makeResponse always passes false.
         */
        private final boolean forced;

        public Response(TableActionGamePlayTurnOptionsProposal proposal, ActionType actionType, long amount, boolean forced) {
            super(proposal);
            this.actionType = actionType;
            this.amount = amount;
            this.forced = forced;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public long getAmount() {
            return amount;
        }

        public boolean isForced() {
            return forced;
        }
    }

    /** The player asked for the time bank. */
    public static class TimeResponse extends BaseResponse {
        public TimeResponse(TableActionGamePlayTurnOptionsProposal proposal) {
            super(proposal);
        }
    }
}
