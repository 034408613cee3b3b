/*
 * Pairs a template, fixed for the life of the entry, with the fields that change as the lobby
 * updates: status, participant count, collected prize pool, and the late-registration, ticket and
 * registered flags, which are public and set directly. Getters read fixed facts from the template
 * or its table spec. Two values are derived: the final buy-in and the prize pool shown. Filters,
 * sortings and the details screen all read entries through these getters.
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.vo.FlightedMttType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.lobby.vo.MtctSubType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

/**
 * A tournament (MTT or sit and go) of the lobby: the template plus its changing state
 * (status, registrations, prize pool, late registration).
 */
public class PGMtctLobbyEntry {

    /**
     * Final reference, but the template's own fields are public and not final.
     */
    private final PGMtctLobbyTemplate template;

    /**
     * A new entry starts as REGISTERING until another status is set.
     */
    public MtctStatus mtctStatus = MtctStatus.REGISTERING;
    public int participantCount;
    public long prizePool;
    public boolean isLateRegistration;
    public boolean hasTicket;
    public boolean isUserRegistered;

    public PGMtctLobbyEntry(PGMtctLobbyTemplate template) {
        this.template = template;
    }

    public PGMtctLobbyTemplate getTemplate() {
        return template;
    }

    public BaseTableSpec getSpec() {
        return template.spec;
    }

    public int getMtctId() {
        return template.mtctId;
    }

    public String getName() {
        return template.name;
    }

    /**
     * Same value as getName; the name sorting and the details screen use this one.
     */
    public String getEntryName() {
        return template.name;
    }

    public MtctCategory getMtctCategory() {
        return template.category;
    }

    public MtctType getMtctType() {
        return template.mtctType;
    }

    public MtctSubType getMtctSubType() {
        return template.subType;
    }

    public MtctBuyInType getBuyInType() {
        return template.buyInType;
    }

    public MtctBountyType getBountyType() {
        return template.bountyType;
    }

    public MtctEntryType getEntryType() {
        return template.entryType;
    }

    public FlightedMttType getFlightedMttType() {
        return template.flightedMttType;
    }

    public MtctStatus getMtctStatus() {
        return mtctStatus;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public int getMaxParticipantCount() {
        return template.maxParticipantCount;
    }

    public long getBuyIn() {
        return template.buyIn;
    }

    public long getBuyInEntryFee() {
        return template.buyInEntryFee;
    }

    /**
     * Buy-in plus entry fee, what a registration costs.
     */
    public long getFinalBuyIn() {
        // E.g. buy-in 1000 and fee 100 give 1100; the buy-in filters and the buy-in sorting use
        // this sum, not the bare buy-in.
        return template.buyIn + template.buyInEntryFee;
    }

    public long getPartyPointBuyIn() {
        return template.partyPointBuyIn;
    }

    public boolean hasTicket() {
        return hasTicket;
    }

    public boolean isUserRegistered() {
        return isUserRegistered;
    }

    public boolean isLateRegistration() {
        return isLateRegistration;
    }

    public boolean isRealNameGame() {
        return template.isRealNameGame;
    }

    public boolean isPasswordProtected() {
        return template.isPasswordProtected;
    }

    public long getStartTime() {
        return template.startTime;
    }

    /**
     * The larger of the guarantee and the collected prize pool.
     */
    public long getPrizePool() {
        // E.g. 40000 collected against a 50000 guarantee shows 50000; once collections reach
        // 60000, that amount is shown instead.
        return Math.max(prizePool, template.guaranteedPrize);
    }

    public int getMixMaxInfo() {
        return template.mixMaxInfo;
    }

    public int getServerPeerId() {
        return template.serverPeerId;
    }

    public PokerGameMoneyType getMoneyType() {
        // Money type, currency, game type, limit, speed and seats all come from the template's
        // spec, so spec must be set before these getters are called.
        return template.spec.moneyType;
    }

    public String getGameCurrencyCode() {
        return template.spec.currencyCode;
    }

    public PokerGameType getPokerGameType() {
        return template.spec.pokerType;
    }

    public PokerBettingLimitType getLimitType() {
        return template.spec.limitType;
    }

    public PokerGameSpeedType getGameSpeedType() {
        return template.spec.speedType;
    }

    public int getTableSeatCount() {
        return template.spec.tableSeatCount;
    }

    /**
     * The buy-in plus fee as text, e.g. "€10.00"; with the label "Buy-in for €10.00".
     */
    public String makeBuyInText(NumberFormatter numberFormatter, boolean withLabel) {
        // Formats the final buy-in, fee included, with the caller's formatter, so currency and
        // decimals are its choice.
        String buyinText = numberFormatter.format(getFinalBuyIn());
        if (withLabel) {
            // The label is a resource string joined to the amount by a single space.
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for) + " " + buyinText;
        }
        return buyinText;
    }
}
