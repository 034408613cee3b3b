/*
 * Plain holder of public, mutable per-template values for a jackpot lobby row. It has no
 * constructor, so numbers start at 0 and references start null until they are filled.
 * PGSngJpLobbyEntry reads these fields and writes ultraId, sngJpId and cardType.
 */
package com.zenrino.lobby.sngjp.vo;

import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.table.vo.BaseTableSpec;

import java.util.List;

public class PGSngJpLobbyTemplateInfo {

    public int sngJpId;

    public BaseTableSpec spec;

    public byte ticketType;

    public String currencyCode;

    public String name;

    public MtctType tournamentType;

    public int ultraId;

    public CardType cardType;

    public boolean isGoldCard;

    public boolean isRealNameGame;

    public MtctBuyInType buyInType;

    public MtctPayOutType payOutType;

    public String promotionTitle;

    public String promotionSubTitle;

    public long buyIn;

    /**
     * Added to buyIn to give the total shown as the buy-in.
     */
    public long tourneyFee;

    public int minMultiplier;

    public int maxMultiplier;

    public long winUpToAmount;

    public long defaultChips;

    public String moreInfoUrl;

    public String summary;

    public List ticketList;

    /**
     * Kept apart from ticketList and not derived from its size.
     */
    public int applicableTicketCount;

    public int cardPropertiesId;

    public long totalPrizeValue;
}
