/*
 * Holds the default brand feature switches. Each method returns a fixed flag or number format, and
 * brand subclasses override only the switches they change. EMPTY is built once during class
 * initialization from an anonymous subclass, and callers read its flags through the same methods
 * as any other brand config.
 */
package com.zenrino.customization;

import com.zenrino.utils.NumberFormatter;

public class BaseBrandCustomizationConfig {

    public NumberFormatter.FormatType currencyFormatType() {
        // NORMAL is the default here, and EMPTY keeps the same value.
        return NumberFormatter.FormatType.NORMAL;
    }

    public boolean inAppNotificationAllowedOnAnyState() {
        return true;
    }

    public boolean isUniversalSitoutEnabled() {
        return true;
    }

    public boolean shouldRequestBalanceInfo() {
        return false;
    }

    public boolean shouldPreventSleepMode() {
        return false;
    }

    public boolean pokerT$Supported() {
        return false;
    }

    public boolean pokerLiveSupported() {
        return false;
    }


    public boolean sngJackpotsSupported() {
        return true;
    }


    public boolean isSpinsLobbyEnabled() {
        return false;
    }

    public boolean isPortraitDialogEnabled() {
        return false;
    }

    public boolean isPoolLobbyEnabled() {
        return false;
    }

    public boolean isNewAnimationSngjpEnabled() {
        return false;
    }

    public boolean isPortRingLobbyEnabled() {
        return false;
    }

    public boolean isAnonymousSnGPlayerName() {
        return false;
    }

    public boolean isDotComLabel() {
        return false;
    }

    public boolean isM2Brand() {
        return false;
    }

    public boolean isNJBrand() {
        return false;
    }

    /**
     * Assigned when the class is first initialized. Of the eight methods its anonymous subclass
     * overrides, only isUniversalSitoutEnabled differs from the defaults here: it returns false
     * instead of true. EMPTY therefore answers every other switch exactly as the base class does.
     */
    public static BaseBrandCustomizationConfig EMPTY = buildEmptyConfig();
    private static BaseBrandCustomizationConfig buildEmptyConfig() {
        // An anonymous subclass, so these overrides apply only to this one instance.
        BaseBrandCustomizationConfig config = new BaseBrandCustomizationConfig() {

            @Override
            public NumberFormatter.FormatType currencyFormatType() {
                return NumberFormatter.FormatType.NORMAL;
            }

            @Override
            public boolean inAppNotificationAllowedOnAnyState() {
                return true;
            }

            @Override
            public boolean isUniversalSitoutEnabled() {
                return false;
            }

            @Override
            public boolean sngJackpotsSupported() {
                return true;
            }

            @Override
            public boolean shouldRequestBalanceInfo() {
                return false;
            }

            @Override
            public boolean shouldPreventSleepMode() {
                return false;
            }

            @Override
            public boolean pokerLiveSupported() {
                return false;
            }

            @Override
            public boolean isAnonymousSnGPlayerName() {
                return false;
            }
        };

        return config;
    }
    
    
    
}
