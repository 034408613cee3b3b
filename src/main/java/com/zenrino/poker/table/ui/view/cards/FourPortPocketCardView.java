/*
 * Draws only card backs: with the atlas id set to 0 its drawable always shows the back. The back
 * is the four-card image for the style in the session's game settings, and setCardStyle can change
 * it later.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.droid.lib.R;

public class FourPortPocketCardView extends PortPocketCardView {

    private GameSettingsVo vo;

    public FourPortPocketCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initCardView() {
        cardAtlasResId = 0;
        cardBackResId = R.drawable.card4_red_floral;

        final SessionState state = BaseApplicationController.instance().appContext().sessionState();
        if( state != null && state.userSettings() != null ) {
            vo = state.userSettings().gameSettings();
            setCardId(vo.getCardBackStyle());
        }
    }

    @Override
    public void setCardStyle(GameOptions options) {
        setCardId(options);
        // The drawable is rebuilt so the new back id takes effect.
        portraitResetImageDrawable();
    }

    @Override
    protected void setCardId(GameOptions options) {
        // Only back styles are handled; any other option leaves the back id as it is.
        switch (options) {
            case BACK_CARD_ONE:
                cardBackResId = R.drawable.card4_red_floral;
                break;
            case BACK_CARD_TWO:
                cardBackResId = R.drawable.card4_blue_floral;
                break;
            case BACK_CARD_THREE:
                cardBackResId = R.drawable.card4_red_dots;
                break;
            case BACK_CARD_FOUR:
                cardBackResId = R.drawable.card4_blue_dots;
                break;
        }
    }
}
