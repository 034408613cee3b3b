/*
 * Displays one card through a CardImageDrawable that onFinishInflate builds from the atlas and
 * back ids, which subclasses may change before then. setCardValue and setFourColorDeck use that
 * drawable, so they need inflation to have finished outside the layout editor.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.Card;

public class CardView extends AppCompatImageView {

	protected CardImageDrawable cardImageDrawable;

	protected boolean isFourColorDeck;

	protected int cardAtlasResId = R.drawable.table_big_card_atlas;
	protected int cardBackResId = R.drawable.table_big_card_back;

	protected int value;

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		setAdjustViewBounds(false);
		// With MATRIX scaling and no bounds adjustment, the drawable is drawn at its own bounds
		// rather than fitted to the view.
		setScaleType(ScaleType.MATRIX);

		if( !isInEditMode() ) {
			cardImageDrawable = new CardImageDrawable(getContext(),
					cardAtlasResId, cardBackResId);
			setImageDrawable(cardImageDrawable);
		}
		else {
			setImageResource(cardBackResId);
		}

		super.onFinishInflate();
	}

	public void setCardValue(Card card) {
		value = card.getTotalCardValue();
		
		cardImageDrawable.setCardIndex(value);
		setVisibility(VISIBLE);
	}

	public int getCardValue() {
		return value;
	}
	
	/**
	 * Only hides the view; the stored value stays.
	 */
	public void clear() {
		setVisibility(INVISIBLE);
	}

	public void setFourColorDeck(boolean flag) {
		isFourColorDeck = flag;
		
		cardImageDrawable.setFourColorDeck(isFourColorDeck);
	}
	
	public void setCardStyle(GameOptions options) {

	}
}
