/*
 * Names brand identifier constants and answers two brand checks by comparing the current brand id
 * from the application config against them.
 */
package com.zenrino.config;

import com.zenrino.context.AppContext;
import com.zenrino.poker.common.proposals.state.PayPalStateHelper;

public class LocalBrandConfig {
       /*
         - SE: PARTYSE (Party SE)
          - ES: PARTYES (Party ES)
          - FR: PARTYFR (Party FR)
         */

    public static final String PMU = "PMU";
    public static final String BWIN_COM = "BWINCOM";
    public static final String BWIN_BE = "BWINBE";
    public static final String BWIN_DK = "BWINDK";
    public static final String BWIN_IT = "BWINIT";
    public static final String BWIN_GR = "BWINGR";
    public static final String PARTY_POKER = "PARTYPOKER";
    public static final String BWIN_FR = "BWINFR";
    public static final String GIOCOD = "GIOCOD";
    public static final String PREMIUM = "PREMIUM";
    public static final String BOR_POKER = "BORPOKER";
    public static final String PARTY_FR = "PARTYFR";
    public static final String PARTY_SE = "PARTYSE";
    public static final String PARTY_ES = "PARTYES";
    public static final String PPNJ = "PPNJ";
    public static final String PRTY_PREM = "PRTYPREM";
    public static final String PLAY_MGM = "PLAYMGM";
    public static final String DANSKESPIL = "DANSKESPIL";

    /**
     * True for a PayPal transfer brand or for BWIN_GR. The brand id is compared only when the
     * PayPal check is false, and a null id would then throw.
     */
    public static boolean shouldShowBalance(AppContext context) {
        String brand = context.appConfig().getPgBrandId();
        return (PayPalStateHelper.isPayPalTransferBrand() || brand.equals(BWIN_GR));
    }

    /**
     * Exact, case-sensitive match on BWIN_IT or GIOCOD; a null brand id throws because equals is
     * called on it.
     */
    public static boolean isITBrand(AppContext context) {
        String pgbrand = context.appConfig().getPgBrandId();
        return (pgbrand.equals(BWIN_IT) || pgbrand.equals(GIOCOD));
    }
}
