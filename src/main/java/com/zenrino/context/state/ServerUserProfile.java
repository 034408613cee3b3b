package com.zenrino.context.state;

import com.zenrino.poker.vo.PokerGameMoneyType;

/**
 * The user as the game server knows them after the backend login.
 */
public class ServerUserProfile {

    private final String screenName;
    private final int userId;
    private final String accountCurrencyCode;
    private final String userCountry;
    private final PokerGameMoneyType accountType;

    public ServerUserProfile(String screenName, int userId, String accountCurrencyCode, String userCountry,
                             PokerGameMoneyType accountType) {
        this.screenName = screenName;
        this.userId = userId;
        this.accountCurrencyCode = accountCurrencyCode;
        this.userCountry = userCountry;
        this.accountType = accountType;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccountCurrencyCode() {
        return accountCurrencyCode;
    }

    public String getUserCountry() {
        return userCountry;
    }

    /**
     * REAL for a real-money account, PLAY for a play-money-only one.
     */
    public PokerGameMoneyType getAccountType() {
        return accountType;
    }

    @Override
    public String toString() {
        return "ServerUserProfile{" + screenName + ", " + userId + ", " + accountCurrencyCode + ", " + userCountry + ", " + accountType + "}";
    }
}
