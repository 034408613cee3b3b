/*
 * Chooses a card view's atlas and back ids from the session's game settings while it is
 * constructed, before CardView.onFinishInflate builds the drawable from them. setCardStyle changes
 * one id later and rebuilds the drawable, keeping the shown card and the four-colour setting.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.droid.lib.R;

public class PortCardView extends CardView {

    public PortCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs in the constructor so the ids are set before inflation finishes; subclasses
        // override it to pick other images.
        initCardView();

    }

    protected void initCardView() {
        // Default back when no session settings exist; the atlas keeps CardView's default unless a
        // front style is set.
        cardBackResId = R.drawable.ptm_table_big_card_back;

        final SessionState state = BaseApplicationController.instance().appContext().sessionState();
        if( state != null && state.userSettings() != null ) {
            final GameSettingsVo vo = state.userSettings().gameSettings();
            // Each call changes only one id, so the front and back styles are applied separately.
            setCardId(vo.getCardFrontStyle());
            setCardId(vo.getCardBackStyle());
        }
    }

    public void setCardStyle(GameOptions options) {
        setCardId(options);
        portraitResetImageDrawable();
    }

    /**
     * Back styles set the back id and front styles set the atlas id; any other option changes
     * nothing.
     */
    protected void setCardId(GameOptions options) {
        switch (options) {
            case BACK_CARD_ONE:
                cardBackResId = R.drawable.card_back_red_floral;
                break;
            case BACK_CARD_TWO:
                cardBackResId = R.drawable.card_back_blue_floral;
                break;
            case BACK_CARD_THREE:
                cardBackResId = R.drawable.card_back_red_dots;
                break;
            case BACK_CARD_FOUR:
                cardBackResId = R.drawable.card_back_blue_dots;
                break;
            case FRONT_CARD_ONE:
                cardAtlasResId = R.drawable.ptm_player_cards;
                break;
            case FRONT_CARD_TWO:
                cardAtlasResId = R.drawable.player_cards_color;
                break;
            case FRONT_CARD_THREE:
                cardAtlasResId = R.drawable.ptm_player_cards_aged;
                break;
            case FRONT_CARD_FOUR:
                cardAtlasResId = R.drawable.player_cards_color2;
                break;
        }
    }

    public void portraitResetImageDrawable() {
        setAdjustViewBounds(false);
        setScaleType(ScaleType.MATRIX);
        // A new drawable is needed because its atlas and back are fixed when it is built; a cached
        // atlas is reused while still reachable.
        cardImageDrawable = new CardImageDrawable(getContext(), cardAtlasResId, cardBackResId);
        cardImageDrawable.setCardIndex(value);
        cardImageDrawable.setFourColorDeckCard(isFourColorDeck);
        setImageDrawable(cardImageDrawable);
    }

}
