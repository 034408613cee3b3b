/*
 * Presenter for one seat's plate that keeps its own small state and turns each interface call into
 * calls on a platform view, so the view code holds no poker rules. The view supplies a LookDef of
 * styles (S) and resource ids (R), which the presenter reads once in the constructor and uses to
 * pick the plate style and badge and bounty icons. It remembers the active flag, avatar and
 * simplified player state, and uses them to restyle the plate whenever the state or active flag
 * changes. Action badges stay up for two seconds on a TimerUtils timer and then give way to a
 * state badge (away or all-in). setSeatStack also writes the static
 * BaseTableController.STACK_BALANCE, which every instance shares.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

public class PlayerPlateViewState<R,S> implements IPlayerPlateViewState, TimerUtils.Callback {

    /**
     * Style and resource values the view hands over once; getStyleForState picks among the four
     * styles, and the badge and bounty code picks among the ids.
     */
    public static class LookDef<R,S> {
        public S stateStyleDefault;
        public S stateStyleAway;
        public S stateStyleActive;
        public S stateStyleFolded;
        public R badgeAwayResId;
        public R badgeCheckResId;
        public R badgeCallResId;
        public R badgeBetResId;
        public R badgeRaiseResId;
        public R bountyIconResId;
        public R bountyGreyIconResId;
    }

    /**
     * Rendering side; every visible change goes through these methods, and nothing in the
     * presenter reads back from it except getLookDef.
     */
    public interface IPlayerPlateView<R, S> {

        LookDef<R, S> getLookDef();

        void applyStyle(S style);
        void applyStyle(S style, String avatarUrl);

        void startAllInAnimation(int seatNo);

        void setSeatStackText(String stackValue);

        void setNickName(String playerName);

        void setAvatarSeatNo(int seatNo, boolean isRealNameTable);

        void setAvatar(String playerId, String avatarUrl, boolean isBig);

        void setDealerVisible(boolean dealerVisible);

        void foldPocketCards();

        void setOpponentBackCardVisible(boolean visible);

        void setPocketCards(Card[] cardMessages, boolean isFourCards);

        void exhibitCards(Card[] cardMessages, String desc, String tiebreakerCards);

        void setBetValueText(String value);

        void setTimeToAct(long clientTimeNanos, long hostTimeMillis, int msToAct, boolean needsReset);

        void setPlateVisible(boolean visible);

        void resetPlayerPlate();

        void displayBadge(String badgeText, R badgeResId);

        void setFourColorDeck(boolean isFourColorDeck);

        void changePlayerCard(GameOptions settings);

        void aboutToRemovePlayer();

        void endOfHand();

        void startOfHand();

        void dismissOwnPlayerAction(long clientTimeNanos, long hostTimeMillis);

        void refreshPlayerPlate();

        void setHighLightCards(Card[] cards);

        void showDownPercentage(int chancePercentage);

        Object getBountyIconView();

        void setBountyIconValues(R resId, PokerLong playerBounty, PokerLong teamBounty);

        void startPlateCoverAnimation(PlayerPlateCoverAnimType animType, String bountyText, boolean isBountyWon);

        void pocketCardAlpha(float f);
    }

    final IPlayerPlateView<R,S> plateView;
    /**
     * Fetched only in the constructor, so the view must return a filled LookDef by then; later
     * replacement of the view's LookDef is not seen here.
     */
    final LookDef<R,S> plateLookDef;

    int seatNo;
    /**
     * Set from SeatData in attachToData and passed with every applyStyle call; null until then.
     */
    String avatarImage;

    /**
     * When true it overrides every player state in getStyleForState.
     */
    private boolean isActiveSeat;
    private boolean isFourCards;
    /**
     * Null until setSeatState runs; getStyleForState then falls through to the away style, and the
     * state badge shows nothing.
     */
    private PlayerState simplifiedState;

    public PlayerPlateViewState(IPlayerPlateView<R, S> plateViewAdapter) {
        plateView = plateViewAdapter;
        plateLookDef = plateView.getLookDef();
    }

    // State Machine

    @Override
    public void setSeatVisible(boolean visible) {
        this.plateView.setPlateVisible(visible);
        // Hiding also clears the badge timer, countdown, exhibited cards, cover animation, bounty
        // icon and showdown percentage, so a reused plate starts blank.
        if (!visible) {
            cancelTimerBadge();
            // -1, -1, 0 and false are the values this class uses to mean no countdown.
            setSeatTimeToAct(-1, -1, 0, false);
            exhibitCards(null, null, null);
            startPlateCoverAnimation(null, null, false);

            plateView.startPlateCoverAnimation(null, null, false);
            plateView.setBountyIconValues(null, null, null);
            plateView.showDownPercentage(-1);
        }
    }

    @Override
    public void attachToData(int seatNo, SeatData seatData, boolean isActiveSeat, boolean isDealer, boolean isAllInAllowed, boolean isOwnPlayer, PokerGameType gameType) {
        // Clears what an earlier occupant may have left before the new data is bound.
        exhibitCards(null, null, null);
        plateView.startPlateCoverAnimation(null, null, false);
        plateView.setBountyIconValues(null, null, null);

        // Stored before setSeatState at the end, so the style chosen there already reflects this
        // flag.
        this.isActiveSeat = isActiveSeat;
        this.plateView.setNickName(seatData.nickName);
        // On real-name tables the real name wins when present and nickName is the fallback; the
        // last setNickName call is the one that shows.
        if (seatData.isRealNameTable) {
            if (seatData.playerRealName != null) {
                this.plateView.setNickName(seatData.playerRealName);
            } else {
                this.plateView.setNickName(seatData.nickName);
            }
        } else {
            this.plateView.setNickName(seatData.nickName);
        }

        this.plateView.setAvatarSeatNo(seatNo, seatData.isRealNameTable);

        this.seatNo = seatNo;
        // Kept so later restyles can pass the avatar again without the SeatData.
        this.avatarImage = seatData.playerAvatar;
        this.plateView.setAvatar(seatData.playerId, seatData.playerAvatar, isOwnPlayer);

        setDealerVisible(isDealer);
        // Example: all-in allowed, stack 0, state SIT_IN gives the all-in text instead of 0; a
        // null stack, or a SIT_OUT, SIT_OUT_WITHOUT_BACK or NOT_IN_GAME seat, shows the amount or
        // an empty string. The state checks use the raw state, not the simplified one.
        boolean showAllIn = isAllInAllowed && (seatData.stack != null &&
            seatData.stack.value == 0 && seatData.playerState != PlayerState.SIT_OUT &&
            seatData.playerState != PlayerState.SIT_OUT_WITHOUT_BACK && seatData.playerState != PlayerState.NOT_IN_GAME);

        setSeatStack(seatData.stack, showAllIn);
        // With no action type, the call ends up in displayStateBadge instead of an action badge.
        setSeatActionBet(seatData.bet, null, false);

        // Only OMAHA_HI and OMAHA_HI_LOW count as four-card games; any other type is false.
        isFourCards =
            gameType == PokerGameType.OMAHA_HI || gameType == PokerGameType.OMAHA_HI_LOW;

        if (isOwnPlayer) {
            setPocketCards(seatData.pocketCards, isFourCards);
            // The own player's cards stay visible after a fold but at half opacity, 0.5 versus
            // 1.0.
            float alpha = seatData.playerState.simplified() == PlayerState.FOLDED ? 0.5f : 1.0f;
            this.plateView.pocketCardAlpha(alpha);
        } else {
            //if that is opponent then in case of seat state in FOLDED state then don't set pocket cards
            if (seatData.playerState.simplified() != PlayerState.FOLDED) {
                setPocketCards(seatData.pocketCards, isFourCards);
            }
        }

        // Runs last, so the badge and style reflect this seat's state after everything else is
        // bound.
        setSeatState(seatData.playerState);
    }

    @Override
    public void setSeatState(PlayerState playerStatePlayer) {
        // All state comparisons in this class use the simplified value, so variants that collapse
        // to the same state behave alike.
        simplifiedState = playerStatePlayer.simplified();

        if (simplifiedState == PlayerState.FOLDED) {
            plateView.foldPocketCards();
        }
        // Drops any pending action badge and shows the badge for the new state right away.
        cancelTimerBadge();

        // Non-sitting-in states go through setSeatActive(false), which also clears isActiveSeat
        // and the countdown; SIT_IN keeps the current active flag.
        if (simplifiedState != PlayerState.SIT_IN) {
            this.setSeatActive(false);
        } else {
            this.plateView.applyStyle(getStyleForState());
            this.plateView.applyStyle(getStyleForState(), avatarImage);
        }
    }

    @Override
    public void setPocketCards(Card[] messages, boolean isFourCards) {
        plateView.setPocketCards(messages, isFourCards);
    }

    @Override
    public void exhibitCards(Card[] messages, String description, String tiebreakerCards) {
        plateView.exhibitCards(messages, description, tiebreakerCards);
    }

    @Override
    public void setOpponentBackCardVisible(boolean visible) {
        plateView.setOpponentBackCardVisible(visible);
    }


    @Override
    public void setSeatStack(PokerLong seatStack, boolean showAllIn) {
        // Precedence: all-in text, then the stack amount, then an empty string when the stack is
        // null.
        String text = showAllIn ? ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in) : seatStack != null ? seatStack.asString() : "";
        plateView.setSeatStackText(text);
        // The static field is overwritten by each call from any plate, so it holds the stack from
        // the most recent call, or null.
        if(seatStack != null){
            BaseTableController.STACK_BALANCE = seatStack;
        }else{
            BaseTableController.STACK_BALANCE = null;
        }
    }

    @Override
    public void startAllInAnimation(int player) {
        plateView.startAllInAnimation(player);
    }

    @Override
    public void setSeatActionBet(PokerLong betValue, ActionType actionType, boolean usingScripts) {
        // A null or non-positive bet clears the bet text by passing null.
        if (betValue != null && betValue.value > 0) {
            plateView.setBetValueText(betValue.asString());
        } else {
            plateView.setBetValueText(null);
        }
        // An action shows a timed badge; no action falls back to the state badge, which stays
        // hidden while an action badge timer runs.
        if (actionType != null) {
            showBetActionBadge(actionType, usingScripts);
        } else {
            displayStateBadge();
        }
    }

    /**
     * Maps an action to badge text and icon, using the ptm strings when usingScripts is true. FOLD
     * uses the away icon and ANTE the call icon. Any other action type leaves the text empty and
     * goes to the state badge instead.
     */
    private void showBetActionBadge(ActionType actionType, boolean usingScripts) {
        String badgeText = "";
        R badgeId = null;

        switch (actionType) {
            case CHECK:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_check) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_check);
                badgeId = plateLookDef.badgeCheckResId;
                break;

            case CALL:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_call) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_call);
                badgeId = plateLookDef.badgeCallResId;
                break;

            case BET_TO:
            case BET:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_bet) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_bet);
                badgeId = plateLookDef.badgeBetResId;
                break;

            case RAISE_TO:
            case RAISE:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_raise) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_raise);
                badgeId = plateLookDef.badgeRaiseResId;
                break;

            case FOLD:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_fold) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_fold);
                badgeId = plateLookDef.badgeAwayResId;
                break;

            case ANTE:
                badgeText = usingScripts ? ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_ante) : ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante);
                badgeId = plateLookDef.badgeCallResId;
                break;
        }

        if (!StringUtils.isNullOrEmpty(badgeText)) {
            // Cancels the earlier timer so a quick second action gets a full two seconds of its
            // own.
            if (this.actionBadgeTimerRef != null) {
                this.actionBadgeTimerRef.cancel();
            }
            this.actionBadgeTimerRef = TimerUtils.delayMS(TimerUtils.SECOND * 2, this);
            plateView.displayBadge(badgeText.toUpperCase(), badgeId);
            // Clearing the cache makes the state badge redraw when the timer ends, even if the
            // state did not change meanwhile.
            lastStateForBadge = null;
        } else {
            displayStateBadge();
        }
    }

    private TimerUtils.Cancelable actionBadgeTimerRef;

    @Override
    public void onTimer(TimerUtils.Cancelable cancelable) {
        // A timer that was replaced or cancelled but still fires is ignored, so only the latest
        // action badge times out.
        if (this.actionBadgeTimerRef != cancelable) {
            return;
        }

        actionBadgeTimerRef = null;

        displayStateBadge();
    }

    /**
     * Stops any pending action badge at once and shows the state badge in its place.
     */
    private void cancelTimerBadge() {
        if (this.actionBadgeTimerRef != null) {
            this.actionBadgeTimerRef.cancel();
            this.actionBadgeTimerRef = null;
        }

        displayStateBadge();
    }

    /**
     * The state whose badge is on screen; lets displayStateBadge skip redrawing the same badge.
     */
    private PlayerState lastStateForBadge;

    private void displayStateBadge() {
        // While an action badge is still within its two seconds, the state badge waits for
        // onTimer.
        if (this.actionBadgeTimerRef != null) {
            return;
        }

        // Example: two SIT_OUT updates in a row draw the away badge once; the second call returns
        // here.
        if (lastStateForBadge == simplifiedState) {
            return;
        }

        String text = null;

        // Only SIT_OUT and ALL_IN get a state badge, and both use the away icon.
        if (simplifiedState == PlayerState.SIT_OUT) {
            text = ResourcesManager.getString(RR_basepokerapp.string.table_player_state_away);
        } else if (simplifiedState == PlayerState.ALL_IN) {
            text = ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in);
        }

        if (text != null) {
            lastStateForBadge = simplifiedState;
            plateView.displayBadge(text.toUpperCase(), plateLookDef.badgeAwayResId);
        } else {
            // Other states clear the badge and leave the cache null, so the clear is sent again on
            // every call.
            lastStateForBadge = null;
            plateView.displayBadge(null, null);
        }
    }

    @Override
    public void setSeatTimeToAct(long clientTimeNanos, long hostTimeMillis, int msToAct, boolean needsReset) {
        // Each countdown update also dismisses the own player's action, using the same times.
        this.plateView.setTimeToAct(clientTimeNanos, hostTimeMillis, msToAct, needsReset);
        this.plateView.dismissOwnPlayerAction(clientTimeNanos, hostTimeMillis);
    }

    @Override
    public void setDealerVisible(boolean visible) {
        this.plateView.setDealerVisible(visible);
    }

    @Override
    public void resetPlayerPlate() {
        // Maps to the view's refreshPlayerPlate, not to its resetPlayerPlate.
        this.plateView.refreshPlayerPlate();
    }

    @Override
    public void setSeatActive(boolean isActive) {
        this.isActiveSeat = isActive;

        // Restyles from the new flag plus the stored simplified state, with and without the
        // avatar.
        plateView.applyStyle(getStyleForState());
        plateView.applyStyle(getStyleForState(), avatarImage);

        // Always clears the countdown, even when activating, so a caller that needs a countdown
        // must call setSeatTimeToAct after this.
        setSeatTimeToAct(-1, -1, 0, false);
    }

    @Override
    public void setFourColorDeck(boolean isFourColorDeck) {
        plateView.setFourColorDeck(isFourColorDeck);
    }

    @Override
    public void changeCardStyle(GameOptions settings) {
        plateView.changePlayerCard(settings);
    }

    @Override
    public void aboutToRemovePlayer() {
        plateView.aboutToRemovePlayer();
    }

    @Override
    public void endOfHand() {
        plateView.endOfHand();
    }

    @Override
    public void startOfHand() {
        plateView.startOfHand();
    }

    @Override
    public void setHighLightCards(Card[] cards) {
        plateView.setHighLightCards(cards);
    }

    @Override
    public void setShowDownPercentage(int chancePercentage) {
        plateView.showDownPercentage(chancePercentage);
    }

    @Override
    public void setBountyValues(PokerLong playerBounty, PokerLong teamBounty) {
        // A null or zero player bounty hides the bounty icon.
        if (playerBounty == null || playerBounty.value == 0) {
            plateView.setBountyIconValues(null, null, null);
        } else {
            R iconResId = plateLookDef.bountyIconResId;
            // Example: player 500, team 800 gives the grey icon; a null team bounty or an equal
            // value keeps the normal one.
            if (teamBounty != null && playerBounty.value != teamBounty.value) {
                iconResId = plateLookDef.bountyGreyIconResId;
            }

            plateView.setBountyIconValues(iconResId, playerBounty, teamBounty);
        }
    }

    @Override
    public void startPlateCoverAnimation(PlayerPlateCoverAnimType animType, String bountyText, boolean isBountyWon) {
        plateView.startPlateCoverAnimation(animType, bountyText, isBountyWon);
    }

    // Helpers

    private S getStyleForState() {
        // Active wins over every state; otherwise SIT_IN gives default, SIT_OUT away, FOLDED or
        // NOT_IN_GAME folded, and any other value, null included, away.
        return isActiveSeat ? plateLookDef.stateStyleActive :
            (simplifiedState == PlayerState.SIT_IN ? plateLookDef.stateStyleDefault :
                (simplifiedState == PlayerState.SIT_OUT ? plateLookDef.stateStyleAway
                    : (simplifiedState == PlayerState.FOLDED || simplifiedState == PlayerState.NOT_IN_GAME ? plateLookDef.stateStyleFolded
                    : plateLookDef.stateStyleAway)));
    }

}
