/*
 * Brand config that turns on the newer SnG jackpot animation, anonymous SnG player names and the
 * dot-com label, and reports live poker as unsupported.
 */
package com.zenrino.customization;

public class CoralPokerBrandCustomizationConfig extends WhiteLabelBrandCustomizationConfig {

    public boolean pokerLiveSupported() {
        return  false;
    }

    @Override
    public boolean isNewAnimationSngjpEnabled() {
        return true;
    }

    @Override
    public boolean isAnonymousSnGPlayerName() {
        return true;
    }

    @Override
    public boolean isDotComLabel() {
        return true;
    }

}
