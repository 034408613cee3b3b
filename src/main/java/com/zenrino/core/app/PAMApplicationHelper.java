package com.zenrino.core.app;

/**
 * Keeps the player account data shown outside the poker screens (the formatted balance) and
 * forgets it on disconnect.
 */
public class PAMApplicationHelper {

    private String balance;

    public synchronized void updateBalance(String balance) {
        this.balance = balance;
    }

    public synchronized String getBalance() {
        return balance;
    }

    public synchronized void clearData() {
        balance = null;
    }
}
