/*
 * Fills an info-on-table view from an INFO_ON_TABLE proposal and keeps its time-based text current
 * with a one-second timer. handleProposal stores the proposal and, when a provider is attached,
 * allocates the view and calls updateWithProposal. That method stops the timer, writes the blinds,
 * table name, jackpot, clock, hand number, tournament info and players, and restarts the timer
 * when there is a clock delegate or a positive next-level value. Each tick redraws the next-level
 * text, and the clock text when it changed, then schedules the next tick. The level fields copied
 * from the latest proposal are read by every tick. detached stops the timer and drops the view but
 * keeps the proposal, so attached can redraw it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.customization.delegates.TableClockDelegate;
import com.zenrino.lobby.mtct.utils.MtctTimeUtils;
import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

public class PokerActionInfoOnTableHandler implements PokerActionTableContainer.IHandler, TimerUtils.Callback {

    private PokerTableActionInfoOnTableProposal activeProposal;
    private IPokerActionInfoOnTableView container;
    private IPokerActionTableViewProvider provider;
    private TimerUtils.Cancelable updateTimer;

    private TableClockDelegate clockDelegate;
    /**
     * When this is 2, nextLevelValue is a timestamp to count down to, compared against
     * TimerUtils.timeStamp(). Otherwise nextLevelValue is passed as an argument to a static label
     * format.
     */
    private long blindLevelType;
    /**
     * A value of zero or less suppresses both next-level texts. It is set to 0 when a proposal
     * carries no level.
     */
    private long nextLevelValue;
    private int currentLevel = 0;
    /**
     * Static, so all instances share it. It holds the last hand number written and starts empty.
     */
    public static String HANDNUMBER="";

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.INFO_ON_TABLE;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
        }
    }

    @Override
    public void detached() {
        // Stopping the timer first keeps a pending tick from touching the view after it is
        // dismissed.
        stopTimer();
        if (container != null) {
            container.dismiss();
            container = null;
        }

        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        if (activeProposal == proposal) {
            return;
        }

        // Any other proposal type, including null, is ignored, so the view is not removed here
        // when a proposal clears.
        if (!(proposal instanceof PokerTableActionInfoOnTableProposal)) {
            return;
        }

        activeProposal = (PokerTableActionInfoOnTableProposal) proposal;

        // With no provider the proposal is only stored, and attached draws it later.
        if (provider == null) {
            return;
        }

        if (container == null) {
            allocateContainer();
        }

        updateWithProposal();
    }

    private void allocateContainer() {
        if (provider == null) {
            return;
        }

        container = provider.getInfoOnTableView();
        String totalPrize = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_table_total_prize);
        String bounty = ResourcesManager.getString(RR_basepokerapp.string.sng_jp_table_bounty);
        // If the provider supplies no view, container stays null and later updates only log and
        // return.
        if(container == null){
            return;
        }
        container.setupTitles(totalPrize, bounty);
        container.makeVisible();
    }

    private void updateWithProposal() {
        // Stopping before each redraw keeps at most one pending tick, because startUpdateTimer may
        // run again below.
        stopTimer();
        if (container == null) {
            LoggerD.d("PortraitMode change");
            return;
        }
        // Clears the next-level text, so an old countdown does not stay when the new level has no
        // positive value.
        container.setNextLevelTime(null);
        if (activeProposal == null) {
           container.dismiss();
        } else {
            InfoOnTableEntryVo entry = activeProposal.getEntry();

            // This must run before the timer check below, because it sets nextLevelValue. Likewise
            // updateTableInfoClockView sets clockDelegate.
            updateNextLevelInfo(entry.getLevelVo());
            updateTableName();
            updateSngJpInfo(entry.getSngJpVo());
            updateTableInfoClockView(activeProposal.getClock());

            container.setHandNumber(entry.getHandNumber());
            HANDNUMBER = entry.getHandNumber();
            container.setTournamentInfo(entry.getTournamentInfo());
            container.setPlayers(entry.getPlayers());

            // The timer runs only when something on screen changes with time.
            if (clockDelegate != null || nextLevelValue > 0 ) {
                startUpdateTimer();
            }
        }
    }

    private void updateNextLevelInfo(InfoOnTableEntryVo.LevelVo level){
        if(level != null) {
            NumberFormatter numberFormatter = NumberFormatter.EMPTY;

            // For example, with low stake 50, high stake 100 and ante 10, the text is the
            // formatted 50, a slash, the formatted 100 and the blinds label. A new line then
            // follows with the ante label and the formatted 10.
            String curLevelBlinds = numberFormatter.format(level.getNextLevelLowStake(), true) + "/"
                    + numberFormatter.format(level.getNextLevelHighStake(), true) + " " + ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_blinds);

            // The ante line is added only when the ante is positive.
            if (level.getNextLevelAnte() > 0) {
                curLevelBlinds += "\n" + ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_ante) + " "
                        + numberFormatter.format(level.getNextLevelAnte(), true);
            }

            if (container == null) {
                LoggerD.d("PortraitMode change");
                return;
            }
            container.setBlinds(curLevelBlinds);
            blindLevelType = level.getBlindLevelType();
            nextLevelValue = level.getNextLevelValue();
            currentLevel = level.getCurrentLevel();
            // Both next-level texts are drawn at once, rather than waiting for the first tick.
            updateNextLevelTitle();
            updatePortNextLevelTimeAndBlinds();

        }else{
            container.setBlinds(null);
            // Without a level, a zero nextLevelValue turns off the next-level texts. Unless there
            // is also a clock, it stops the timer from starting.
            nextLevelValue = 0L;

        }
    }

    private void updateSngJpInfo(InfoOnTableEntryVo.SngJpVo sngJp) {
        BaseBrandCustomizationConfig brandCustomization = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        if (sngJp != null) {
            // With fewer than 4 total seats and either brand flag on, the holder manager shows the
            // prize and bounty. The panel's values are then cleared, so they appear in only one
            // place.
            if(provider != null && provider.getTableContainerHolderManager() != null && sngJp.getTotalSeat() < 4
                    && (brandCustomization.isDotComLabel() || brandCustomization.isNewAnimationSngjpEnabled())) {
                provider.getTableContainerHolderManager().showSngjpTotalPrize(sngJp.getTotalPrize(), sngJp.getBountyAmount());
                if (container == null) {
                    LoggerD.d("PortraitMode change");
                    return;
                }
                container.setSngJpValues(null, null);
            } else {
                if (container == null) {
                    LoggerD.d("PortraitMode change");
                    return;
                }
                container.setSngJpValues(sngJp.getTotalPrize(), sngJp.getBountyAmount());
            }
        } else {
            if (container == null) {
                LoggerD.d("PortraitMode change");
                return;
            }
            // With no jackpot data the panel values are cleared. The holder manager's display is
            // also cleared when a brand flag applies.
            container.setSngJpValues(null, null);
            if(provider != null && provider.getTableContainerHolderManager() != null
                    && (brandCustomization.isDotComLabel() || brandCustomization.isNewAnimationSngjpEnabled())){
                provider.getTableContainerHolderManager().showSngjpTotalPrize(null, null);
            }
        }
    }

    private void updateTableInfoClockView(TableClockDelegate clockDelegate) {
        // Stored before the container check. onTimer reads it on every tick, and
        // updateWithProposal checks it when deciding whether to start the timer.
        this.clockDelegate = clockDelegate;
        if (container == null) {
            LoggerD.d("PortraitMode change");
            return;
        }
        if (this.clockDelegate != null) {
            container.regulationDisplayTime(this.clockDelegate.getTime());
        } else {
            container.regulationDisplayTime(null);
        }
    }

    private void startUpdateTimer() {
        stopTimer();

        // This schedules a single callback one second later. onTimer reschedules itself, which
        // gives a repeating tick until stopTimer cancels it.
        updateTimer = TimerUtils.delayMS(TimerUtils.SECOND, this);
    }

    private void stopTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    @Override
    public void onTimer(TimerUtils.Cancelable cancelable) {
        // A callback from a timer that was cancelled or replaced is dropped, so only the current
        // chain continues.
        if (updateTimer != cancelable) {
            return;
        }

        updateNextLevelTitle();
        updatePortNextLevelTimeAndBlinds();
        // Returning here skips the rescheduling below, so the tick chain ends once there is no
        // view.
        if (container == null) {
            LoggerD.d("PortraitMode change");
            return;
        }
        if (clockDelegate != null) {
            // The clock text is rewritten only when the delegate reports a change.
            if (clockDelegate.isChanged()) {
                container.regulationDisplayTime(clockDelegate.getTime());
            }
        }

        updateTimer = TimerUtils.delayMS(TimerUtils.SECOND, this);
    }

    private void updateNextLevelTitle(){
        if( nextLevelValue <= 0) {
            return;
        }
        String nextLevelTimeText = null;
        // Countdown case: with nextLevelValue 10000 and timeStamp 9000, timeLeft is 1000 and goes
        // to getLeftTimeString. Once timeLeft reaches 0 nothing is written, so the last countdown
        // text stays on screen.
        if(blindLevelType == 2) {
            long timeLeft = Math.max(0, nextLevelValue - TimerUtils.timeStamp());

            if(timeLeft > 0) {
                nextLevelTimeText = ResourcesManager.getString(RR_basepokerapp.string.table_next_level_title) + "\n" +  MtctTimeUtils.getLeftTimeString(timeLeft);
                if (container == null) {
                    LoggerD.d("PortraitMode change");
                    return;
                }
                container.setNextLevelTime(nextLevelTimeText);
            }
        } else if( nextLevelValue >= 1 ){
            nextLevelTimeText = ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_static_text);
            if (container == null) {
                LoggerD.d("PortraitMode change");
                return;
            }
            container.setNextLevelTime(String.format(nextLevelTimeText, nextLevelValue));

        }else{
            nextLevelTimeText = ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_static_text);
            if (container == null) {
                LoggerD.d("PortraitMode change");
                return;
            }
            container.setNextLevelTime(nextLevelTimeText);
        }
    }

    private void updatePortNextLevelTimeAndBlinds(){
        if(nextLevelValue <= 0){
            return;
        }

        // The portrait line is written only for the countdown type. It joins the remaining time
        // and the next-level blinds with spaces on one line.
        if (blindLevelType == 2){
            // Clamped at 0, so a level time already passed shows zero remaining.
            long timeLeft = Math.max(0, nextLevelValue - TimerUtils.timeStamp());
            String nextLevelText;
            if(timeLeft >= 0) {
                nextLevelText = ResourcesManager.getString(RR_basepokerapp.string.table_next_level_title) + " " +  MtctTimeUtils.getLeftTimeString(timeLeft);
                container.setPortNextLevelAndBlinds(nextLevelText + " " + getNextLevelBlinds());
            } else if( nextLevelValue >= 1 ){

                nextLevelText = ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_static_text);
                container.setPortNextLevelAndBlinds(String.format(nextLevelText, nextLevelValue) + " " + getNextLevelBlinds());
            }else{
                nextLevelText = ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_static_text);
                container.setPortNextLevelAndBlinds(String.format(nextLevelText, nextLevelValue) + " " + getNextLevelBlinds());
            }
        }
    }

    /**
     * Reads the level again from the current proposal. It builds the same blinds text as
     * updateNextLevelInfo, but joins the ante with a space for the single portrait line.
     */
    private String getNextLevelBlinds(){
        InfoOnTableEntryVo.LevelVo level = activeProposal.getEntry().getLevelVo();
        NumberFormatter numberFormatter = NumberFormatter.EMPTY;
        String nextLevelBlinds = numberFormatter.format(level.getNextLevelLowStake(), true) + "/"
                + numberFormatter.format(level.getNextLevelHighStake(), true) + " " + ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_blinds);

        if (level.getNextLevelAnte() > 0) {
            nextLevelBlinds += " " +ResourcesManager.getString(RR_basepokerapp.string.table_sng_next_game_label_ante) + " "
                    + numberFormatter.format(level.getNextLevelAnte(), true);
        }

        return nextLevelBlinds;
    }

    private void updateTableName(){
        if(provider != null && provider.getGameMode() != null) {
            // The combined name and buy-in is written only in SNG_JP game mode.
            if (provider.getGameMode() == AppConsts.GameMode.SNG_JP) {
                InfoOnTableEntryVo entry = activeProposal.getEntry();
                BaseTableSpec spec = entry.getSpec();
                String gameNameAndBuyIn = null;

                if(spec != null) {
                    String limitType = getLimitType(spec.limitType);
                    String gameType = gameType(spec.pokerType);
                    String buyIn = entry.getBuyIn();
                    String tableName = entry.getGameName();

                    // Pieces are joined with no separator, for example "NL", "H" and then the
                    // buy-in, with " - " and the table name appended. A null spec passes null to
                    // the view.
                    gameNameAndBuyIn = "";
                    if (limitType != null && limitType.length() > 0) {
                        gameNameAndBuyIn = gameNameAndBuyIn.concat(limitType);
                    }
                    if (gameType != null && gameType.length() > 0) {
                        gameNameAndBuyIn = gameNameAndBuyIn.concat(gameType);
                    }
                    if (buyIn != null && buyIn.length() > 0) {
                        gameNameAndBuyIn = gameNameAndBuyIn.concat(buyIn);
                    }
                    if (tableName != null && tableName.length() > 0) {
                        gameNameAndBuyIn = gameNameAndBuyIn.concat(" - " + tableName);
                    }
                }
                container.setPortGameNameAndBuyIN(gameNameAndBuyIn);
            }
        }
    }

    /**
     * Maps a limit type to a two-letter abbreviation. Any other value gives an empty string.
     */
    private String getLimitType(PokerBettingLimitType PokerBettingLimitType) {
        String limitType = "";
        if (PokerBettingLimitType == PokerBettingLimitType.FIXED_LIMIT) {
            limitType = "FL";
        } else if (PokerBettingLimitType == PokerBettingLimitType.NO_LIMIT) {
            limitType = "NL";
        } else if (PokerBettingLimitType == PokerBettingLimitType.POT_LIMIT) {
            limitType = "PL";
        }
        return limitType;
    }

    /**
     * Hold'em variants give "H", Omaha variants "O" and stud variants "7H". Any other type gives
     * an empty string.
     */
    private String gameType(PokerGameType PokerGameType) {
        String gameType = "";

        if(PokerGameType == PokerGameType.TEXAS_HOLDEM || PokerGameType == PokerGameType.DOUBLE_HOLDEM
                || PokerGameType == PokerGameType.EASY_HOLDEM || PokerGameType == PokerGameType.DOUBLE_HOLDEM)
        {
            gameType = "H";
        } else if(PokerGameType == PokerGameType.OMAHA_HI || PokerGameType == PokerGameType.OMAHA_HI_LOW) {
            gameType = "O";
        } else if(PokerGameType == PokerGameType.STUD || PokerGameType == PokerGameType.STUD_HI_LOW) {
            gameType = "7H";
        }

        return gameType;
    }
}
