/*
 * A message holding two double factors that AccountServiceSerializer carries under id 12302. Its
 * body is the message number followed by the forward factor and then the reverse factor. Neither
 * setter derives one factor from the other; they are stored independently.
 */
package common.messages;

import common.Message;

/**
 * Exchange rates between the table's currency and the player's account currency.
 */
public class FXConversionFactor extends Message {
    private static final String MESSAGE_NAME = "FXConversionFactor";
    private double conversionFactor4Client;
    private double reverseConversionFactor4Client;

    /**
     * PGMessageFactory.newMessage creates instances through getDeclaredConstructor(), so without
     * this no-argument constructor decoding id 12302 would fail with an IOException.
     */
    public FXConversionFactor() {
    }

    public FXConversionFactor(double conversionFactor4Client, double reverseConversionFactor4Client) {
        this.conversionFactor4Client = conversionFactor4Client;
        this.reverseConversionFactor4Client = reverseConversionFactor4Client;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public double getConversionFactor4Client() {
        return conversionFactor4Client;
    }

    public void setConversionFactor4Client(double conversionFactor4Client) {
        this.conversionFactor4Client = conversionFactor4Client;
    }

    public double getReverseConversionFactor4Client() {
        return reverseConversionFactor4Client;
    }

    public void setReverseConversionFactor4Client(double reverseConversionFactor4Client) {
        this.reverseConversionFactor4Client = reverseConversionFactor4Client;
    }

    /**
     * Extends the base text with both factors. With message number 5 and factors 0.5 and 2.0 it
     * gives |MN-FXConversionFactor|mN-5|cF4C-0.5|rCF4C-2.0.
     */
    public String toString() {
        return "|MN-" + MESSAGE_NAME + "|mN-" + msgNumber + "|cF4C-" + conversionFactor4Client + "|rCF4C-" + reverseConversionFactor4Client;
    }
}
