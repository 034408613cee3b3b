/*
 * Describes one SNG JP card as a Message subtype: identity and name, buy-in and fee settings, game
 * type and seat limits, multiplier range, ticket list, prize amounts, promotional text, image and
 * card display settings. It is a flat value holder: each full constructor sets all thirty-four
 * fields in one call, one also handing a message number up to Message, while the empty constructor
 * leaves every field at its default for setters to fill. No method checks or relates one field to
 * another, and toString renders all of them in one tagged line for logging.
 */
package messages;

import common.Message;
import common.StringEx;

import java.util.List;

public class SNGJPCard extends Message
{
	// Attributes
	private int sngJPId=0;
	/**
	 * A StringEx rather than a String, like summary; when logged, its text comes from StringEx's
	 * own toString, or null if unset.
	 */
	private StringEx name=null;
	private int buyIn=0;
	private int tourneyFee=0;
	/**
	 * Stored apart from trnyFeePercent and tourneyFee; nothing in this class derives one of these
	 * from the others.
	 */
	private boolean isTrnyFeeTypePercent=false;
	/**
	 * A short, so the stored value must fit in -32768 to 32767.
	 */
	private short trnyFeePercent=0;
	private String gameCurrency=null;
	private byte sngJPType=0;
	private int gameType=0;
	private int limitType=0;
	private int maxSeats=0;
	/**
	 * Byte-sized, so values above 127 cannot be stored here, unlike maxSeats, which is an int.
	 */
	private byte maxRegistrations=0;
	private byte gamePlayType=0;
	/**
	 * minMultiplier and maxMultiplier are kept as given; nothing here keeps the minimum at or
	 * below the maximum.
	 */
	private int minMultiplier=0;
	private int maxMultiplier=0;
	/**
	 * A long, like winUptoAmount and totalPrizeValue, whereas buyIn and tourneyFee are int.
	 */
	private long defaultChips=0L;
	private byte buyInType=0;
	/**
	 * Raw List kept by reference: the list passed in and the one the getter returns are the same
	 * object, so edits on either side change this card.
	 */
	private List tournmentTicketList=null;
	private boolean isPasswordProtected=false;
	private int serverPeerId=0;
	private long winUptoAmount=0L;
	private String promotionalTitle=null;
	private String promotionalSubTitle=null;
	private byte payOutType=0;
	private long totalPrizeValue=0L;	
	private int jackpotTemplateId=0;
	private StringEx summary=null;
	private String moreInfoUrl=null;
	private int blindDuration=0;
	private int subLiquidityType=0;
	/**
	 * imageId and customisedImage are set separately; no code here ties one to the other.
	 */
	private String imageId = null;
	private boolean customisedImage = false;
	private int cardType = 0;
	private int cardPropertiesId = 0;

		//Name of the message
	private final static String MESSAGE_NAME="SNGJPCard";


		//Constructors
	public SNGJPCard()
	{
		// Leaves all fields at their defaults, zeros, false and nulls, until setters run.
		;
	}
	
	/**
	 * Assigns every field from its argument in declared order with no checks, so null name,
	 * summary, strings or list stay null; msgNumber is left to Message's no-argument constructor.
	 */
	public SNGJPCard(int sngJPId,StringEx name,int buyIn,int tourneyFee,boolean isTrnyFeeTypePercent,short trnyFeePercent,
				String gameCurrency,byte sngJPType,int gameType,int limitType,int maxSeats,byte maxRegistrations,byte gamePlayType,
				int minMultiplier,int maxMultiplier,long defaultChips,byte buyInType,List tournmentTicketList,
				boolean isPasswordProtected,int serverPeerId,long winUptoAmount,String promotionalTitle,
				String promotionalSubTitle,byte payOutType,long totalPrizeValue,int jackpotTemplateId,
				StringEx summary,String moreInfoUrl,int blindDuration,int subLiquidityType, String imageId, boolean customisedImage, int cardType, int cardPropertiesId)
	{
		this.sngJPId=sngJPId;
		this.name=name;
		this.buyIn=buyIn;
		this.tourneyFee=tourneyFee;
		this.isTrnyFeeTypePercent=isTrnyFeeTypePercent;
		this.trnyFeePercent=trnyFeePercent;
		this.gameCurrency=gameCurrency;
		this.sngJPType=sngJPType;
		this.gameType=gameType;
		this.limitType=limitType;
		this.maxSeats=maxSeats;
		this.maxRegistrations=maxRegistrations;
		this.gamePlayType=gamePlayType;
		this.minMultiplier=minMultiplier;
		this.maxMultiplier=maxMultiplier;
		this.defaultChips=defaultChips;
		this.buyInType=buyInType;
		this.tournmentTicketList=tournmentTicketList;
		this.isPasswordProtected=isPasswordProtected;
		this.serverPeerId=serverPeerId;
		this.winUptoAmount=winUptoAmount;
		this.promotionalTitle=promotionalTitle;
		this.promotionalSubTitle=promotionalSubTitle;
		this.payOutType=payOutType;
		this.totalPrizeValue=totalPrizeValue;		
		this.jackpotTemplateId=jackpotTemplateId;
		this.summary=summary;
		this.moreInfoUrl=moreInfoUrl;
		this.blindDuration=blindDuration;
		this.subLiquidityType=subLiquidityType;
		this.imageId=imageId;
		this.customisedImage=customisedImage;
		this.cardType=cardType;
		this.cardPropertiesId = cardPropertiesId;
	}
	
	/**
	 * Same thirty-four assignments as the constructor above, but msgNumber goes to Message first;
	 * both constructors list each field by hand, so a new field must be added to both.
	 */
	public SNGJPCard(int msgNumber,int sngJPId,StringEx name,int buyIn,int tourneyFee,boolean isTrnyFeeTypePercent,short trnyFeePercent,
				String gameCurrency,byte sngJPType,int gameType,int limitType,int maxSeats,byte maxRegistrations,byte gamePlayType,
				int minMultiplier,int maxMultiplier,long defaultChips,byte buyInType,List tournmentTicketList,
				boolean isPasswordProtected,int serverPeerId,long winUptoAmount,String promotionalTitle,
				String promotionalSubTitle,byte payOutType,long totalPrizeValue,int jackpotTemplateId,
				StringEx summary,String moreInfoUrl,int blindDuration,int subLiquidityType, String imageId, boolean customisedImage, int cardType, int cardPropertiesId)
	{
		super(msgNumber);
		this.sngJPId=sngJPId;
		this.name=name;
		this.buyIn=buyIn;
		this.tourneyFee=tourneyFee;
		this.isTrnyFeeTypePercent=isTrnyFeeTypePercent;
		this.trnyFeePercent=trnyFeePercent;
		this.gameCurrency=gameCurrency;
		this.sngJPType=sngJPType;
		this.gameType=gameType;
		this.limitType=limitType;
		this.maxSeats=maxSeats;
		this.maxRegistrations=maxRegistrations;
		this.gamePlayType=gamePlayType;
		this.minMultiplier=minMultiplier;
		this.maxMultiplier=maxMultiplier;
		this.defaultChips=defaultChips;
		this.buyInType=buyInType;
		this.tournmentTicketList=tournmentTicketList;
		this.isPasswordProtected=isPasswordProtected;
		this.serverPeerId=serverPeerId;
		this.winUptoAmount=winUptoAmount;
		this.promotionalTitle=promotionalTitle;
		this.promotionalSubTitle=promotionalSubTitle;
		this.payOutType=payOutType;
		this.totalPrizeValue=totalPrizeValue;		
		this.jackpotTemplateId=jackpotTemplateId;
		this.summary=summary;
		this.moreInfoUrl=moreInfoUrl;
		this.blindDuration=blindDuration;
		this.subLiquidityType=subLiquidityType;
		this.imageId=imageId;
		this.customisedImage = customisedImage;
		this.cardType=cardType;
		this.cardPropertiesId = cardPropertiesId;
	}

		//Methods
	public final String _getMessageName()
	{
		// Final, so subclasses keep reporting the SNGJPCard name.
		return MESSAGE_NAME;
	}
	
	public int getBlindDuration()
	{
		return blindDuration;
	}

	public int getBuyIn()
	{
		return buyIn;
	}

	public byte getBuyInType()
	{
		return buyInType;
	}

	public int getCardPropertiesId()
	{
		return cardPropertiesId;
	}

	public int getCardType()
	{
		return cardType;
	}

	/**
	 * Boolean getter named with get rather than is, as are getIsPasswordProtected and
	 * getIsTrnyFeeTypePercent.
	 */
	public boolean getCustomisedImage()
	{
		return customisedImage;
	}

	public long getDefaultChips()
	{
		return defaultChips;
	}

	public String getGameCurrency()
	{
		return gameCurrency;
	}

	public byte getGamePlayType()
	{
		return gamePlayType;
	}

	public int getGameType()
	{
		return gameType;
	}

	public String getImageId()
	{
		return imageId;
	}

	public boolean getIsPasswordProtected()
	{
		return isPasswordProtected;
	}

	public boolean getIsTrnyFeeTypePercent()
	{
		return isTrnyFeeTypePercent;
	}

	public int getJackpotTemplateId()
	{
		return jackpotTemplateId;
	}

	public int getLimitType()
	{
		return limitType;
	}

	public int getMaxMultiplier()
	{
		return maxMultiplier;
	}

	public byte getMaxRegistrations()
	{
		return maxRegistrations;
	}

	public int getMaxSeats()
	{
		return maxSeats;
	}

	public int getMinMultiplier()
	{
		return minMultiplier;
	}

	public String getMoreInfoUrl()
	{
		return moreInfoUrl;
	}

	public StringEx getName()
	{
		return name;
	}

	public byte getPayOutType()
	{
		return payOutType;
	}

	public String getPromotionalSubTitle()
	{
		return promotionalSubTitle;
	}

	public String getPromotionalTitle()
	{
		return promotionalTitle;
	}

	public int getServerPeerId()
	{
		return serverPeerId;
	}

	public int getSngJPId()
	{
		return sngJPId;
	}

	public byte getSngJPType()
	{
		return sngJPType;
	}

	public int getSubLiquidityType()
	{
		return subLiquidityType;
	}

	public StringEx getSummary()
	{
		return summary;
	}

	public long getTotalPrizeValue()
	{
		return totalPrizeValue;
	}

	public int getTourneyFee()
	{
		return tourneyFee;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List getTournmentTicketList()
	{
		return tournmentTicketList;
	}

	public short getTrnyFeePercent()
	{
		return trnyFeePercent;
	}

	public long getWinUptoAmount()
	{
		return winUptoAmount;
	}

	public void setBlindDuration(int blindDuration)
	{
		this.blindDuration=blindDuration;
	}

	public void setBuyIn(int buyIn)
	{
		this.buyIn=buyIn;
	}

	public void setBuyInType(byte buyInType)
	{
		this.buyInType=buyInType;
	}

	public void setCardPropertiesId(int cardPropertiesId)
	{
		this.cardPropertiesId=cardPropertiesId;
	}

	public void setCardType(int cardType)
	{
		this.cardType=cardType;
	}

	public void setCustomisedImage(boolean customisedImage)
	{
		this.customisedImage=customisedImage;
	}

	public void setDefaultChips(long defaultChips)
	{
		this.defaultChips=defaultChips;
	}

	public void setGameCurrency(String gameCurrency)
	{
		this.gameCurrency=gameCurrency;
	}

	public void setGamePlayType(byte gamePlayType)
	{
		this.gamePlayType=gamePlayType;
	}

	public void setGameType(int gameType)
	{
		this.gameType=gameType;
	}

	public void setImageId(String imageId)
	{
		this.imageId=imageId;
	}

	public void setIsPasswordProtected(boolean isPasswordProtected)
	{
		this.isPasswordProtected=isPasswordProtected;
	}

	public void setIsTrnyFeeTypePercent(boolean isTrnyFeeTypePercent)
	{
		this.isTrnyFeeTypePercent=isTrnyFeeTypePercent;
	}

	public void setJackpotTemplateId(int jackpotTemplateId)
	{
		this.jackpotTemplateId=jackpotTemplateId;
	}

	public void setLimitType(int limitType)
	{
		this.limitType=limitType;
	}

	public void setMaxMultiplier(int maxMultiplier)
	{
		this.maxMultiplier=maxMultiplier;
	}

	public void setMaxRegistrations(byte maxRegistrations)
	{
		this.maxRegistrations=maxRegistrations;
	}

	public void setMaxSeats(int maxSeats)
	{
		this.maxSeats=maxSeats;
	}

	public void setMinMultiplier(int minMultiplier)
	{
		this.minMultiplier=minMultiplier;
	}

	public void setMoreInfoUrl(String moreInfoUrl)
	{
		this.moreInfoUrl=moreInfoUrl;
	}

	public void setName(StringEx name)
	{
		this.name=name;
	}

	public void setPayOutType(byte payOutType)
	{
		this.payOutType=payOutType;
	}

	public void setPromotionalSubTitle(String promotionalSubTitle)
	{
		this.promotionalSubTitle=promotionalSubTitle;
	}

	public void setPromotionalTitle(String promotionalTitle)
	{
		this.promotionalTitle=promotionalTitle;
	}

	public void setServerPeerId(int serverPeerId)
	{
		this.serverPeerId=serverPeerId;
	}

	public void setSngJPId(int sngJPId)
	{
		this.sngJPId=sngJPId;
	}

	public void setSngJPType(byte sngJPType)
	{
		this.sngJPType=sngJPType;
	}

	public void setSubLiquidityType(int subLiquidityType)
	{
		this.subLiquidityType=subLiquidityType;
	}

	public void setSummary(StringEx summary)
	{
		this.summary=summary;
	}

	public void setTotalPrizeValue(long totalPrizeValue)
	{
		this.totalPrizeValue=totalPrizeValue;
	}

	public void setTourneyFee(int tourneyFee)
	{
		this.tourneyFee=tourneyFee;
	}

	/**
	 * Stores the given reference, so later changes to that list show through this card.
	 */
	public void setTournmentTicketList(List tournmentTicketList)
	{
		this.tournmentTicketList=tournmentTicketList;
	}

	public void setTrnyFeePercent(short trnyFeePercent)
	{
		this.trnyFeePercent=trnyFeePercent;
	}

	public void setWinUptoAmount(long winUptoAmount)
	{
		this.winUptoAmount=winUptoAmount;
	}

	public String toString()
	{
		// Fields print in constructor order, each after a short tag, e.g.
		// |bI-100|tF-10|iTFTP-false|tFP-0; minMultiplier and maxMultiplier share the tag mM, so
		// only position tells them apart, and unset strings, StringEx values or the list print as
		// null.
		return "|MN-"+MESSAGE_NAME+"|mN-"+msgNumber+"|sJPI-"+sngJPId+"|n-"+name+"|bI-"+buyIn+"|tF-"+tourneyFee+"|iTFTP-"+isTrnyFeeTypePercent+"|tFP-"+trnyFeePercent+"|gC-"+gameCurrency+"|sJPT-"+sngJPType+"|gT-" + gameType + "|lT-" + limitType + "|mS-" + maxSeats + "|mR-" + maxRegistrations + "|gPT-" + gamePlayType + "|mM-" + minMultiplier + "|mM-" + maxMultiplier + "|dC-" + defaultChips + "|bIT-" + buyInType + "|tTL-" + tournmentTicketList + "|iPP-" + isPasswordProtected + "|sPI-" + serverPeerId + "|wUA-" + winUptoAmount + "|pT-" + promotionalTitle + "|pST-" + promotionalSubTitle + "|pOT-" + payOutType + "|tPV-" + totalPrizeValue + "|jTI-"+ jackpotTemplateId + "|s-" + summary + "|mIU-" + moreInfoUrl + "|bD-" + blindDuration + "|sLT-" + subLiquidityType + "|iI-" + imageId + "|cI-" + customisedImage + "|cT-" + cardType + "|cPI-" + cardPropertiesId;
	}

}
