/*
 * Plain holder of a tournament's fixed data, filled field by field and read through
 * PGMtctLobbyEntry. Unset kinds default to a regular cash MTT with no bounty, regular entry and a
 * regular flight. subType and spec have no default and stay null until set.
 */
package com.zenrino.lobby.mtct.vo;

import com.zenrino.lobby.vo.FlightedMttType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctSubType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.table.vo.BaseTableSpec;

/**
 * What the server tells about a tournament once: its kind, table spec, buy-in and schedule.
 */
public class PGMtctLobbyTemplate {

    public int mtctId;

    public String name;

    public MtctCategory category = MtctCategory.MTCT;

    public MtctType mtctType = MtctType.REGULAR_MTCT;

    public MtctSubType subType;

    public MtctBuyInType buyInType = MtctBuyInType.CASH;

    public MtctBountyType bountyType = MtctBountyType.NONE;

    public MtctEntryType entryType = MtctEntryType.REGULAR;

    public FlightedMttType flightedMttType = FlightedMttType.REGULAR;

    public BaseTableSpec spec;

    /**
     * Buy-in and entry fee are kept apart; PGMtctLobbyEntry adds them together for the final
     * buy-in.
     */
    public long buyIn;

    public long buyInEntryFee;

    public long partyPointBuyIn;

    public int maxParticipantCount;

    public int minParticipantCount;

    /**
     * Start time on the TimerUtils.timeStamp() clock.
     */
    public long startTime;

    /**
     * Lower bound for the prize pool that PGMtctLobbyEntry reports.
     */
    public long guaranteedPrize;

    public boolean isRealNameGame;

    public boolean isPasswordProtected;

    public int mixMaxInfo;

    public int serverPeerId;
}
