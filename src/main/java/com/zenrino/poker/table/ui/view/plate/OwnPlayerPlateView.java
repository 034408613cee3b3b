/*
 * Specializes PlayerPlateView with own-plate drawables and no action badges. Pocket cards and
 * exposed cards both go straight to internalSetPocketCards, without the parent's four-slot
 * centering. Folding leaves the cards as they are, and the avatar always uses the per-seat image.
 */
package com.zenrino.poker.table.ui.view.plate;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.vo.Card;

public class OwnPlayerPlateView extends PlayerPlateView {
    public OwnPlayerPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No badge resource ids are assigned here, unlike the parent look, which fits displayBadge
     * doing nothing for this plate.
     */
    @Override
    public PlayerPlateViewState.LookDef<Integer, StateStyle> getLookDef() {
        PlayerPlateViewState.LookDef<Integer, StateStyle> lookDef = new PlayerPlateViewState.LookDef<>();
        lookDef.stateStyleDefault = new StateStyle(R.drawable.table_own_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_default, 1, 1));
        lookDef.stateStyleActive = new StateStyle(R.drawable.table_own_plate_active, getResources().getFraction(R.fraction.table_plate_opacity_active, 1, 1));
        lookDef.stateStyleFolded = new StateStyle(R.drawable.table_own_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_folded, 1, 1));
        lookDef.stateStyleAway = new StateStyle(R.drawable.table_own_plate_default, getResources().getFraction(R.fraction.table_plate_opacity_away, 1, 1));
        lookDef.bountyGreyIconResId = R.drawable.table_bounty_icon_grey;
        lookDef.bountyIconResId = R.drawable.table_bounty_icon_normal;
        return lookDef;
    }

    @Override
    public void displayBadge(String option, Integer optionId) {

    }

    /**
     * Exposed cards replace the pocket cards in place instead of going to the separate exhibition
     * container; optionId and name are ignored.
     */
    @Override
    public void exhibitCards(Card[] exposeCards, String optionId, String name) {
        setPocketCards(exposeCards, false);
    }

    /**
     * Skips the parent's centering into four slots and ignores showAnim, so cards show in their
     * given order and count.
     */
    @Override
    public void setPocketCards(Card[] cards, boolean showAnim) {
        internalSetPocketCards(cards);
    }

    /**
     * Empty override: folding does not hide this plate's pocket cards.
     */
    @Override
    public void foldPocketCards() {
    }

    /**
     * The flag is forced to false, so the parent never takes its default-avatar branch and always
     * picks from AvatarResourceList by seat number.
     */
    @Override
    public void setAvatarSeatNo(int seatNo, boolean animated) {
        super.setAvatarSeatNo(seatNo, false);
    }
}
