/*
 * String identifiers for table dialog views, each value spelled exactly as its field name.
 */
package com.zenrino.poker.table.ui.consts;

public class TableDialogViewIds {

    /**
     * Lookups by these keys must use the exact text, including the spelling Intial.
     */
    public final static String IntialCashReduceFundsView ="IntialCashReduceFundsView";
    public final static String PortIntialCashReduceFundsView ="PortIntialCashReduceFundsView";
    public final static String MtctCommonRankDialogView = "MtctCommonRankDialogView";
    public final static String MtctRebuyAddonDialogView = "MtctRebuyAddonDialogView";
    public final static String InitialCashBuyInView = "InitialCashBuyInView";
    public final static String  PlayAnotherTableView = "PlayAnotherTableView";

}
