/*
 * Presents one Sit and Go jackpot lobby row by joining a template part with an optional dynamic
 * part and reading their fields through getters. Most values come from the template, some through
 * its BaseTableSpec. When the dynamic part is null, status falls back to SEATING and remaining
 * players to 1. The copy constructor shares both parts, so the setters for ultraId, sngJpId and
 * cardType change the shared template and are seen by every entry built from it. Only
 * isUltraClicked belongs to a single entry.
 */
package com.zenrino.lobby.sngjp.vo;

import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.util.List;

public class PGSngJpLobbyEntry {

    private final PGSngJpLobbyTemplateInfo templateInfo;
    private final PGSngJpLobbyDynamicInfo dynamicInfo;
    /**
     * Belongs to this entry alone; it starts false and is not carried over by the copy
     * constructor.
     */
    private boolean isUltraClicked;

    public PGSngJpLobbyEntry(PGSngJpLobbyTemplateInfo templateInfo,
                             PGSngJpLobbyDynamicInfo dynamicInfo) {
        this.templateInfo = templateInfo;
        this.dynamicInfo = dynamicInfo;
    }

    /**
     * Copies the references rather than the objects, so both entries read and write the same
     * template and dynamic info.
     */
    public PGSngJpLobbyEntry(PGSngJpLobbyEntry entry) {
        this(entry.templateInfo, entry.dynamicInfo);
    }

    public BaseTableSpec getSpec() {
        return templateInfo.spec;
    }

    public int getSngJpId() {
        return templateInfo.sngJpId;
    }

    public byte getTicketype() {
        return templateInfo.ticketType;
    }

    /**
     * Reads through templateInfo.spec, so the spec must be set for this getter and the other
     * spec-based getters.
     */
    public PokerGameMoneyType getMoneyType() {
        return templateInfo.spec.moneyType;
    }

    public String getGameCurrencyCode() {
        return templateInfo.currencyCode;
    }

    public String getName() {
        return templateInfo.name;
    }

    public MtctType getTournyType() {
        return templateInfo.tournamentType;
    }

    public PokerGameSpeedType getSpeedType() {
        return templateInfo.spec.speedType;
    }

    public MtctBuyInType getBuyInType() {
        return templateInfo.buyInType;
    }

    public MtctPayOutType getPayOutType() {
        return templateInfo.payOutType;
    }

    public String getPromotionTitle() {
        return templateInfo.promotionTitle;
    }

    public String getPromotionSubTitle() {return templateInfo.promotionSubTitle;}

    public long getBuyIn() {
        return templateInfo.buyIn;
    }

    /**
     * Sum of buy-in and fee. For example, buyIn 100 and tourneyFee 10 give 110.
     */
    public long getFinalBuyIn() {
        return templateInfo.buyIn + templateInfo.tourneyFee;
    }

    public long getTourneyFee() {
        return templateInfo.tourneyFee;
    }

    public int getMinMultiplier() {
        return templateInfo.minMultiplier;
    }

    public int getMaxMultiplier() {
        return templateInfo.maxMultiplier;
    }

    public long getWinUpToAmount() {
        return templateInfo.winUpToAmount;
    }

    public long getDefaultChips() {
        return templateInfo.defaultChips;
    }

    public String getMoreInfoUrl() {
        return templateInfo.moreInfoUrl;
    }

    public String getSummary() {
        return templateInfo.summary;
    }

    public int getMaxSeats() {
        return templateInfo.spec.tableSeatCount;
    }

    /**
     * When this is false, getMtctStatus and getRemainingPlayers return their fixed defaults.
     */
    public boolean hasDynaData() {
        return dynamicInfo != null;
    }
    /**
     * Raw List, passed through unchanged from the template. It is separate from getTicketCount,
     * which reads its own field.
     */
    public List getTicketList() {
        return templateInfo.ticketList;
    }
    public int getTicketCount(){
        return templateInfo.applicableTicketCount;
    }

    public int getSubLiquidityType() {
        return templateInfo.spec.subLiquidityType;
    }

    public MtctStatus getMtctStatus() {
        if (dynamicInfo == null) {
            // Without dynamic data the entry is reported as SEATING.
            return MtctStatus.SEATING;
        }

        return dynamicInfo.mtctStatus;
    }

    public int getRemainingPlayers() {
        if (dynamicInfo == null) {
            // Without dynamic data, 1 is returned as the remaining player count.
            return 1;
        }

        return dynamicInfo.remainingPlayers;
    }

    public long getPrizePoolValue() {
        return templateInfo.totalPrizeValue;
    }

    public String makeBuyInText(NumberFormatter numberFormatter, boolean withLabel) {
        // Formats the same total as getFinalBuyIn. For example, 100 plus 10 is passed to the
        // formatter as 110.
        String buyinText = numberFormatter.format(getBuyIn() + getTourneyFee());

        if (withLabel) {
            // Adds the localized label and a single space in front of the amount.
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for) + " " + buyinText;
        }
        return buyinText;
    }

    public boolean isGoldCard() {
        return templateInfo.isGoldCard;
    }

    public boolean isRealNameGame() {
        return templateInfo.isRealNameGame;
    }

    public int getCardPropertiesId() {
        return templateInfo.cardPropertiesId;
    }

    public CardType getCardType() {
        return templateInfo.cardType;
    }

    public int getUltraId() {
        return templateInfo.ultraId;
    }

    public void setUltraId(int ultraId) {
        // Writes the shared template, so copies made with the copy constructor see the new value
        // too.
        templateInfo.ultraId = ultraId;
    }

    public void setSngJpId(int sngJpId) {
        templateInfo.sngJpId = sngJpId;
    }

    public void setCardType(CardType cardType) {
        templateInfo.cardType = cardType;
    }

    public boolean getUltraClicked() {
        return isUltraClicked;
    }

    public void setUltraClicked(boolean ultraClicked) {
        isUltraClicked = ultraClicked;
    }

    @Override
    public String toString() {
        // Starts from Object.toString, giving the class name and hash, then appends pipe-separated
        // fields, for example "|SNGJPID=5|ULTRAID=0|PROPID=0|CARDTYPE=null".
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append("|SNGJPID=").append(this.getSngJpId()).append("|ULTRAID=").append(this.getUltraId()).append("|PROPID=").append
                (this.getCardPropertiesId()).append("|CARDTYPE=").append(this.getCardType());
        return builder.toString();
    }
}
