/*
 * Holds the reply to a login: a response code, a StringEx message, and account details such as
 * pin, screen name, account id, currency code, country, account type and server time. The two
 * constructors differ only in whether msgNumber goes to Message. Fields are stored by reference
 * with no checks, and toString prints all nine after the name and msgNumber.
 */
package messages;

import common.Message;
import common.StringEx;

public class ResponseLogin extends Message {
    private static final String MESSAGE_NAME = "ResponseLogin";
    private int responseCode;
    /**
     * A StringEx rather than a String; toString appends it through StringEx's own toString, and a
     * null prints as null.
     */
    private StringEx message;
    private String pin;
    private String screenName;
    /**
     * An int id, separate from the int accountType code; the class gives no meaning to either
     * value.
     */
    private int accountId;
    private String accountCurrencyCode;
    private String userCountry;
    private int accountType;
    /**
     * A long stamp copied as given; nothing in this class converts it.
     */
    private long serverTime;

    public ResponseLogin() {
    }

    /**
     * Arguments map one to one onto fields in declaration order, so a call that swaps two
     * neighbouring String arguments, such as pin and screenName, still compiles and stores them in
     * the wrong fields.
     */
    public ResponseLogin(int msgNumber, int responseCode, StringEx message, String pin, String screenName, int accountId, String accountCurrencyCode, String userCountry, int accountType, long serverTime) {
        super(msgNumber);
        this.responseCode = responseCode;
        this.message = message;
        this.pin = pin;
        this.screenName = screenName;
        this.accountId = accountId;
        this.accountCurrencyCode = accountCurrencyCode;
        this.userCountry = userCountry;
        this.accountType = accountType;
        this.serverTime = serverTime;
    }

    /**
     * Mirrors the ten-argument constructor without msgNumber, which keeps whatever Message's
     * no-argument constructor sets.
     */
    public ResponseLogin(int responseCode, StringEx message, String pin, String screenName, int accountId, String accountCurrencyCode, String userCountry, int accountType, long serverTime) {
        this.responseCode = responseCode;
        this.message = message;
        this.pin = pin;
        this.screenName = screenName;
        this.accountId = accountId;
        this.accountCurrencyCode = accountCurrencyCode;
        this.userCountry = userCountry;
        this.accountType = accountType;
        this.serverTime = serverTime;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public StringEx getMessage() {
        return message;
    }

    public void setMessage(StringEx message) {
        this.message = message;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountCurrencyCode() {
        return accountCurrencyCode;
    }

    public void setAccountCurrencyCode(String accountCurrencyCode) {
        this.accountCurrencyCode = accountCurrencyCode;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String toString() {
        // Fields appear in declaration order under initial-letter keys, for example
        // accountCurrencyCode as |aCC- and userCountry as |uC-.
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|rC-" + responseCode + "|m-" + message + "|p-" + pin + "|sN-" + screenName + "|aI-" + accountId + "|aCC-" + accountCurrencyCode + "|uC-" + userCountry + "|aT-" + accountType + "|sT-" + serverTime;
    }
}
