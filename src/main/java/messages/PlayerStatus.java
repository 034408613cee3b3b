/*
 * Holds one player's seat, money, cards, avatar and identity details as a message built on
 * Message, and renders them as a pipe-delimited string. Values go in through a full constructor,
 * or through the no-argument constructor followed by setters, and come back out unchanged through
 * the getters. Nothing here validates, converts or derives a value. Only the constructor that
 * takes msgNumber passes it up to Message; the other two leave it to Message's no-argument
 * constructor. toString reads that inherited msgNumber alongside the fields declared here.
 */
package messages;

import common.Message;

import java.util.List;

public class PlayerStatus extends Message {
    /**
     * Both _getMessageName and the first entry of toString read this one constant, so the reported
     * name and the printed name always match.
     */
    private static final String MESSAGE_NAME = "PlayerStatus";

    private String playerId;
    private int seatingPosition;
    private String country;
    private String imageURL;
    /**
     * Bet and balance are held as long, so amounts beyond the int range fit; no unit or scaling is
     * applied anywhere in this class.
     */
    private long bet;
    private long balance;
    private int state;
    /**
     * Raw List with no element type, so the compiler checks nothing about what it holds; the list
     * passed in is kept by reference, and getCards returns that same object.
     */
    private List cards;
    private String sex;
    private String city;
    /**
     * Like cards, this is a raw List kept by reference, so a change made through getBetVector
     * changes this message's contents too.
     */
    private List betVector;
    private boolean isSeatedPlayer;
    private boolean chatIndicator;
    private boolean isCustomAvatar;
    private String avatarImage;
    /**
     * Stored as a byte, so only values from -128 to 127 fit; toString prints it as a signed
     * decimal number.
     */
    private byte pointCardStatus;
    private String brandId;
    private String avatarImageName;
    private String avatarImagePath;
    private byte forceSitOutReasonId;
    /**
     * Unlike the other fields, this name starts with a capital letter, and its getter, setter and
     * the toString key PAI- follow that same spelling.
     */
    private int PlayerAccountId;
    private String playerFullName;
    private String playerRealName;
    private String playerNoteId;

    /**
     * Leaves every field at its Java default (null, 0 or false) so the caller can fill it through
     * setters; msgNumber is left to Message's no-argument constructor.
     */
    public PlayerStatus() {     }

    /**
     * Assigns each argument to the field of the same name and copies no list. Because there is no
     * explicit super call, Java runs Message's no-argument constructor first.
     */
    public PlayerStatus(String playerId, int seatingPosition, String country, String imageURL, long bet, long balance, int state, List cards, String sex, String city, List betVector, boolean isSeatedPlayer, boolean chatIndicator, boolean isCustomAvatar, String avatarImage, byte pointCardStatus, String brandId, String avatarImageName, String avatarImagePath, byte forceSitOutReasonId, int PlayerAccountId, String playerFullName, String playerRealName, String playerNoteId){
        this.playerId = playerId;
        this.seatingPosition = seatingPosition;
        this.country = country;
        this.imageURL = imageURL;
        this.bet = bet;
        this.balance = balance;
        this.state = state;
        this.cards = cards;
        this.sex = sex;
        this.city = city;
        this.betVector = betVector;
        this.isSeatedPlayer = isSeatedPlayer;
        this.chatIndicator = chatIndicator;
        this.isCustomAvatar = isCustomAvatar;
        this.avatarImage = avatarImage;
        this.pointCardStatus = pointCardStatus;
        this.brandId = brandId;
        this.avatarImageName = avatarImageName;
        this.avatarImagePath = avatarImagePath;
        this.forceSitOutReasonId = forceSitOutReasonId;
        this.PlayerAccountId = PlayerAccountId;
        this.playerFullName = playerFullName;
        this.playerRealName = playerRealName;
        this.playerNoteId = playerNoteId;
    }

    /**
     * Same as the constructor above, except that msgNumber is handed to Message first, since Java
     * requires the super call to come before any field assignment.
     */
    public PlayerStatus(int msgNumber, String playerId, int seatingPosition, String country, String imageURL, long bet,long balance,int state,List cards,String sex,String city,List betVector,boolean isSeatedPlayer,boolean chatIndicator,boolean isCustomAvatar,String avatarImage,byte pointCardStatus,String brandId,String avatarImageName,String avatarImagePath,byte forceSitOutReasonId,int PlayerAccountId,String playerFullName,String playerRealName,String playerNoteId){
        super(msgNumber);
        this.playerId = playerId;
        this.seatingPosition = seatingPosition;
        this.country = country;
        this.imageURL = imageURL;
        this.bet = bet;
        this.balance = balance;
        this.state = state;
        this.cards = cards;
        this.sex = sex;
        this.city = city;
        this.betVector = betVector;
        this.isSeatedPlayer = isSeatedPlayer;
        this.chatIndicator = chatIndicator;
        this.isCustomAvatar = isCustomAvatar;
        this.avatarImage = avatarImage;
        this.pointCardStatus = pointCardStatus;
        this.brandId = brandId;
        this.avatarImageName = avatarImageName;
        this.avatarImagePath = avatarImagePath;
        this.forceSitOutReasonId = forceSitOutReasonId;
        this.PlayerAccountId = PlayerAccountId;
        this.playerFullName = playerFullName;
        this.playerRealName = playerRealName;
        this.playerNoteId = playerNoteId;
    }

    /**
     * Declared final, so no subclass can change the name this type reports.
     */
    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public String getAvatarImage(){
        return avatarImage;
    }

    public String getAvatarImageName(){
        return avatarImageName;
    }

    public String getAvatarImagePath(){
        return avatarImagePath;
    }

    public long getBalance(){
        return balance;
    }

    public long getBet(){
        return bet;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes elements
     * alters this message.
     */
    public List getBetVector(){
        return betVector;
    }

    public String getBrandId(){
        return brandId;
    }

    public List getCards(){
        return cards;
    }

    public boolean getChatIndicator(){
        return chatIndicator;
    }

    public String getCity(){
        return city;
    }

    public String getCountry(){
        return country;
    }

    public byte getForceSitOutReasonId(){
        return forceSitOutReasonId;
    }

    public String getImageURL(){
        return imageURL;
    }

    public boolean getIsCustomAvatar(){
        return isCustomAvatar;
    }

    public boolean getIsSeatedPlayer(){
        return isSeatedPlayer;
    }

    public int getPlayerAccountId()   {
        return PlayerAccountId;
    }

    public String getPlayerFullName(){
        return playerFullName;
    }

    public String getPlayerId(){
        return playerId;
    }

    public String getPlayerNoteId(){
        return playerNoteId;
    }

    public String getPlayerRealName(){
        return playerRealName;
    }

    public byte getPointCardStatus(){
        return pointCardStatus;
    }

    public int getSeatingPosition(){
        return seatingPosition;
    }

    public String getSex(){
        return sex;
    }

    public int getState(){
        return state;
    }

    public void setAvatarImage(String avatarImage){
        this.avatarImage = avatarImage;
    }

    public void setAvatarImageName(String avatarImageName){
        this.avatarImageName = avatarImageName;
    }

    public void setAvatarImagePath(String avatarImagePath){
        this.avatarImagePath = avatarImagePath;
    }

    public void setBalance(long balance){
        this.balance = balance;
    }

    public void setBet(long bet){
        this.bet = bet;
    }

    public void setBetVector(List betVector){
        this.betVector = betVector;
    }

    public void setBrandId(String brandId){
        this.brandId = brandId;
    }

    public void setCards(List cards){
        this.cards = cards;
    }

    public void setChatIndicator(boolean chatIndicator){
        this.chatIndicator = chatIndicator;
    }

    public void setCity(String city){
        this.city = city;
    }

    public void setCountry(String country){
        this.country = country;
    }

    public void setForceSitOutReasonId(byte forceSitOutReasonId){
        this.forceSitOutReasonId = forceSitOutReasonId;
    }

    public void setImageURL(String imageURL){
        this.imageURL = imageURL;
    }

    public void setIsCustomAvatar(boolean isCustomAvatar){
        this.isCustomAvatar = isCustomAvatar;
    }

    /**
     * Setting this flag changes nothing else, such as seatingPosition; any agreement between the
     * two is up to the caller.
     */
    public void setIsSeatedPlayer(boolean isSeatedPlayer){
        this.isSeatedPlayer = isSeatedPlayer;
    }

    public void setPlayerAccountId(int PlayerAccountId){
        this.PlayerAccountId = PlayerAccountId;
    }

    public void setPlayerFullName(String playerFullName){
        this.playerFullName = playerFullName;
    }

    public void setPlayerId(String playerId){
        this.playerId = playerId;
    }

    public void setPlayerNoteId(String playerNoteId){
        this.playerNoteId = playerNoteId;
    }

    public void setPlayerRealName(String playerRealName){
        this.playerRealName = playerRealName;
    }

    public void setPointCardStatus(byte pointCardStatus){
        this.pointCardStatus = pointCardStatus;
    }

    public void setSeatingPosition(int seatingPosition){
        this.seatingPosition = seatingPosition;
    }

    public void setSex(String sex){
        this.sex = sex;
    }

    public void setState(int state){
        this.state = state;
    }
    
    public String toString(){
        StringBuffer s = new StringBuffer();
        // Output begins |MN-PlayerStatus|mN-<msgNumber>, then one |key-value entry per field in
        // declaration order. A null reference prints as the text null.
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|pI-").append(this.playerId);
        s.append("|sP-").append(this.seatingPosition);
        s.append("|c-").append(this.country);
        s.append("|iURL-").append(this.imageURL);
        // The keys b-, c- and s- each appear more than once (bet and balance; country, cards and
        // city; state and sex), so anything reading this text must tell those entries apart by
        // position, not by key.
        s.append("|b-").append(this.bet);
        s.append("|b-").append(this.balance);
        s.append("|s-").append(this.state);
        // Appending a List writes the list's own toString output, so the format of this entry
        // depends on the List implementation passed in.
        s.append("|c-").append(this.cards);
        s.append("|s-").append(this.sex);
        s.append("|c-").append(this.city);
        s.append("|bV-").append(this.betVector);
        s.append("|iSP-").append(this.isSeatedPlayer);
        s.append("|cI-").append(this.chatIndicator);
        s.append("|iCA-").append(this.isCustomAvatar);
        s.append("|aI-").append(this.avatarImage);
        // A byte prints as a signed decimal: a pointCardStatus of 3 gives |pCS-3, and -1 gives
        // |pCS--1.
        s.append("|pCS-").append(this.pointCardStatus);
        s.append("|bI-").append(this.brandId);
        s.append("|aIN-").append(this.avatarImageName);
        s.append("|aIP-").append(this.avatarImagePath);
        s.append("|fSORI-").append(this.forceSitOutReasonId);
        s.append("|PAI-").append(this.PlayerAccountId);
        s.append("|pFN-").append(this.playerFullName);
        s.append("|pRN-").append(this.playerRealName);
        s.append("|pNI-").append(this.playerNoteId);
        return s.toString();
    }
}
