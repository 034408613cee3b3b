/*
 * Describes the layer that plays the spins prize draw on a big table: a countdown, payout wheel
 * segments, player plates with bounty chips, a prize pot and message panels.
 * startPortraitAnimation hands it the active payout proposal, the layer state and a sound player.
 * The many getters return plain Objects, so that code working through this interface does not
 * depend on Android view types. The setters switch each message and element on or off, and they
 * set its text.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.PokerGameType;

import java.util.List;

/**
 * Layer running the spins (SNG jackpot) prize draw: countdown, payout wheel segments, player
 * plates, bounty chips and messages.
 */
public interface IBigTableSngJpAnimationLayerView {

    /**
     * Lets the owner react to the layer's own layout through onViewLayout.
     */
    interface Listener {
        void onViewLayout(IBigTableSngJpAnimationLayerView view);
    }

    void setListener(Listener listener);

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException in any implementation
     * that unboxes it.
     */
    void setLayerVisible(Boolean visible);

    void startPortraitAnimation(String name, long animationTime, TableActionSngJpPayoutAnimationProposal activeProposal,
                                BigTableSngJpAnimationLayerState state, PokerSoundPlayer soundPlayer);

    void cancelAnimationManager();

    void resetAllViews();

    /**
     * Creates the given number of player views; setupPlayer and the index getters then address
     * them by place.
     */
    void inflatePlayerViews(int numOfPlayer);

    /**
     * Fills one player view: its place, whether it is the own player, the name, the player id and
     * the game type.
     */
    void setupPlayer(int seatForFinalTableId, int place, boolean isHero, String playerName, PokerLong playerId, PokerGameType gameType);

    Object getCountdownView();

    Object getCountdownNumberView();

    Object getCountdownSpinnerView();

    Object getMessageBackgroundView();

    Object getReadyMessageView();

    Object getFinalMessageView();

    Object getPayoutSummaryMessageView();

    Object getBountyStartMessageView();

    Object getBountyFinishMessageView();

    Object getBountyChipView();

    /**
     * The index picks one of the player views created by inflatePlayerViews.
     */
    Object getPlayerBountyChipView(int index);

    Object getPlayerPlateView(int index);

    /**
     * Segment getters and setPayoutSegmentText address one payout wheel segment by its index or
     * place.
     */
    Object getPayoutSegmentImageView(int index);

    Object getPayoutSegmentTextView(int index);

    void getPrizeTitleView(boolean show);

    void hideAllPayoutSegments();

    void preparePayoutSegmentsForAnimation();

    void setPayoutSegmentText(int place, String formattedPayout);

    /**
     * The name list and the payout list are given as parallel lists for the summary, with the
     * first place's currency and value passed as separate strings.
     */
    void fillPayoutSummaryMessageWithData(String title, String firstPlaceCurrencyView, String firstPlaceValueView,
                                          List<String> playerNameList, List<String> playerPayoutList, long transitionTime);

    void setBackgroundMessageViewVisible(boolean visible);

    void setMessageContainerVisible(boolean visible);

    void setCountdownViewVisible(boolean visible);

    void setCountdownNumberText(String text);

    void setSpinnerViewVisible(boolean visible);

    void setReadyMessageText(String text);

    void setReadyMessageViewVisible(boolean visible);

    void setFinalMessageText(String text);

    void setFinalMessageViewVisible(boolean visible);

    void setPayoutSummaryMessageVisible(boolean visible);

    void setBountyStartMessageText(String lineOne, String lineTwo);

    void setBountyStartMessageViewVisible(boolean visible);

    void setBountyFinishedMessageText(String lineOne, String lineTwo);

    void setBountyFinishedMessageViewVisible(boolean visible);

    void setBountyChipViewVisible(boolean visible);

    void setPrizePotText(String prizePotAmount);

    /**
     * The second flag chooses whether the visibility change is animated.
     */
    void setPrizePotTextVisible(boolean visible, boolean animated);
}
