/*
 * Lays out its CardView children in a row. showCards binds cards to the children in order and
 * rebuilds workingCards. onLayout then places those cards either spaced and centred or, when the
 * row is too wide, overlapped so they fit. Every child must be a CardView, and the first child's
 * size is used for all of them.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.Card;

public class CardsViewContainer extends RelativeLayout {

    protected boolean allowOverlap = true;
    protected boolean centerCards = true;
    
	protected float mCardSpacing;
    
	protected CardView[] availableCards;
	/**
	 * One entry per slot, at most the child count; a null card leaves a null entry that still
	 * takes a place in the row.
	 */
	public CardView[] workingCards;

	public CardsViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		availableCards = new CardView[getChildCount()];

		for (int i = 0; i < availableCards.length; ++i) {
			availableCards[i] = (CardView) getChildAt(i);
			availableCards[i].setVisibility(INVISIBLE);
		}
		
		if( isInEditMode() ) {
			showCards(new Card[] {
					new Card(Card.Value.NINE, Card.Suit.CLUBS),
					new Card(Card.Value.KING, Card.Suit.HEARTS),
					Card.FACE_DOWN, Card.FACE_DOWN, Card.FACE_DOWN},
					false);
		}
		mCardSpacing = getResources().getDimension(R.dimen.table_card_spacing);
	}

	/**
	 * The animated flag is not used, and workingCards is kept as it was.
	 */
	public void hideCards(boolean animated) {
		for(CardView availableCard : availableCards) {
			availableCard.setVisibility(INVISIBLE);
		}
	}

	public void showCards(Card[] cards, boolean animated) {
		if (cards == null) {
			hideCards(animated);
			return;
		}

		workingCards = new CardView[Math.min(cards.length,
				availableCards.length)];
		// Every child is reset to full alpha and the same colour filter, whether shown or hidden.
		for (int i = 0; i < availableCards.length; ++i) {
			if (i < cards.length && cards[i] != null) {
				workingCards[i] = availableCards[i];
				
				if (!isInEditMode()) {
					workingCards[i].setCardValue(cards[i]);
				}
				workingCards[i].setVisibility(VISIBLE);
				workingCards[i].setAlpha(1f);
				workingCards[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
			}
			else {
				availableCards[i].setVisibility(INVISIBLE);
				availableCards[i].setAlpha(1f);
				availableCards[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.ptm_table_card_alpha_color_code_remove));
			}
		}

		// Positions are set only in onLayout, so a new layout pass is needed.
		requestLayout();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// RelativeLayout places the children first; the working cards are then moved to the row
		// positions computed below.
		super.onLayout(changed, l, t, r, b);

		int count = workingCards != null ? workingCards.length : 0;

		if( count == 0 ) {
			return;
		}

		int cardHeight = availableCards[0].getHeight();
		int cardWidth = availableCards[0].getWidth();

		// With 100 pixel cards, 10 pixel spacing and 5 cards, the row needs 100*5 + 10*4 = 540
		// pixels.
		int totalWidth = (int) (cardWidth * count + mCardSpacing * (count - 1));

		int itemOffset = 0;
		int width = getWidth();
		if( allowOverlap && count > 1 && width < totalWidth ) {
			// Not enough room: spread the cards evenly so they overlap
			final float overlapMargin = (width - cardWidth) / ((float) (count - 1));
			
			// In a 400 pixel wide view those cards step by (400-100)/4 = 75, landing at 0, 75,
			// 150, 225 and 300, so the last one ends at the right edge.
			float overlapOffset = 0.f;
			for (CardView w : workingCards) {
				int offset = ((int) overlapOffset);
				
				if( w != null ) {
					w.layout(offset, 0, offset + cardWidth, cardHeight);
				}
				overlapOffset += overlapMargin;
			}
		}
		else {
			int marginOffset = 0;
			// In a 600 pixel wide view the row starts at (600-540)/2 = 30, giving lefts 30, 140,
			// 250, 360 and 470; when overlap is off and the row is too wide, this start is
			// negative.
			itemOffset = centerCards ? (width - totalWidth) / 2 : 0;
			for (CardView child : workingCards) {
				if( child != null ) {
					child.layout(itemOffset, marginOffset, itemOffset + cardWidth, marginOffset + cardHeight);
				}
				itemOffset = (int) (itemOffset + cardWidth + mCardSpacing);
			}
		}
	}
	
	public void setFourColorDeck(boolean flag) {
		for (CardView availableCard : availableCards) {
			if (availableCard != null) {
				availableCard.setFourColorDeck(flag);
			}
		}
	}

	public void setCardStyle(GameOptions options) {
		for (CardView c : availableCards) {
			if (c != null) {
				c.setCardStyle(options);
			}
		}
	}
}
