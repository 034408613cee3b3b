/*
 * Supplies Android drawable resource ids, returned as Object through the ResourceIdFactory
 * overrides, for the splash background, for the table felt chosen by game mode, and for the
 * background behind the felt.
 */
package com.zenrino.factory;

import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;
import com.zenrino.factories.ResourceIdFactory;
import com.zenrino.poker.droid.lib.R;

public class DroidResourceIdFactory extends ResourceIdFactory {

    @Override
    public Object defaultBackgroundImageId() {
        return R.drawable.splash_bkg;
    }

    @Override
    public Object defaultTableFeltId(TableFeltGameMode tableFeltGameMode) {
        // Stays null when none of the branches below matches, which is how unlisted modes and a
        // null mode reach the default felt.
        Integer ref = null;
        if (tableFeltGameMode == TableFeltGameMode.CASUAL_CASH_GAME) {
            ref = R.drawable.table_felt_ccg;
        } else if (tableFeltGameMode == TableFeltGameMode.FASTFORWARD) {
            ref = R.drawable.table_felt_ff;
        } else if (tableFeltGameMode == TableFeltGameMode.MTT_WPT || tableFeltGameMode == TableFeltGameMode.MTT_DTD) {
            ref = R.drawable.table_felt_dtd;
        } else if (tableFeltGameMode == TableFeltGameMode.SNGJP) {
            ref = R.drawable.table_felt_sng_jp;
        } else if (tableFeltGameMode == TableFeltGameMode.SPINS_ULTRA) {
            ref = R.drawable.table_felt_sng_jp_ultra;
        }
        return (ref == null) ? R.drawable.table_felt_default : ref;
    }

    @Override
    public Object defaultBackgroundTableFeltId( TableFeltGameMode tableFeltGameMode ) {
        return R.drawable.table_background;
    }
}
