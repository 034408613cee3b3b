/*
 * Draws one playing card by cutting its cell out of an atlas bitmap laid out as 13 columns by 6
 * rows, or draws a back drawable when there is no atlas or no card index. Atlas bitmaps are
 * decoded on demand and shared through a static map of weak references. Drawables made from the
 * same id therefore reuse one bitmap while it is still reachable.
 */
package com.zenrino.poker.table.ui.view.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CardImageDrawable extends Drawable {
	
	/**
	 * Shared by every instance; created on first use and keyed by atlas resource id.
	 */
	private static HashMap<Integer ,WeakReference<Bitmap>> cardAtlasBitmaps = null;
	
	private final Drawable backDrawable;
	private Paint paint;
	
	private final Bitmap atlasBitmap;
	private int cardIndex = -1;
	private Rect cardInAtlasRect;

	private int cardWidth = -1;
	private int cardHeight = -1;
	
	private boolean fourColorDeck = false;
	
	/**
	 * Row lookup used when four-colour mode is on: suits 0 to 3 go to atlas rows 4, 5, 2 and 3.
	 */
	private final int[] twoColorDeckMap = {4, 5, 2, 3};

	public CardImageDrawable(Context context, int atlasResId, int backResId) {
		backDrawable = ContextCompat.getDrawable(context, backResId);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		if( atlasResId != 0 ) {
			atlasBitmap = allocateAtlasBitmap(context, atlasResId);
			
			// Each atlas cell is one card, so a 1300 by 900 pixel atlas gives 100 by 150 pixel
			// cards.
			cardWidth = atlasBitmap.getWidth() / 13;
			cardHeight = atlasBitmap.getHeight() / 6;
		}
		else {
			atlasBitmap = null;
			
			cardWidth = backDrawable.getIntrinsicWidth();
			cardHeight = backDrawable.getIntrinsicHeight();
		}
		
		setBounds(new Rect(0, 0, cardWidth, cardHeight));
		backDrawable.setBounds(new Rect(0, 0, cardWidth, cardHeight));
		cardInAtlasRect = new Rect(0, 0, cardWidth, cardHeight);
	}

	/**
	 * Intrinsic size always follows the back image, even when the atlas cell size differs.
	 */
	@Override
	public int getIntrinsicHeight() {
		return backDrawable.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return backDrawable.getIntrinsicWidth();
	}

	public void setCardIndex(int cardIndex) {
		this.cardIndex = cardIndex;
		invalidateSelf();
	}
	
	/**
	 * Unlike setFourColorDeck, this does not request a redraw.
	 */
	public void setFourColorDeckCard(boolean useFourColorDeck) {
		fourColorDeck = useFourColorDeck;
	}

	public void setFourColorDeck(boolean useFourColorDeck) {
		fourColorDeck = useFourColorDeck;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		// A negative index, such as the initial -1, or a missing atlas shows the back.
		if( cardIndex < 0 || atlasBitmap == null ) {
			backDrawable.draw(canvas);
			return;
		}
		
		// Index 14, for example, gives column 1 and suit 1, drawn from row 1 normally or row 5 in
		// four-colour mode; the suit must stay below 4 in that mode since the map has four
		// entries.
		final int value = cardIndex % 13;
		final int suit = cardIndex / 13;
		int suitIndex;
		
		if (fourColorDeck) {
			suitIndex = twoColorDeckMap[suit];
		}
		else {
			suitIndex = suit;
		}
		
		cardInAtlasRect.left = value * cardWidth;
		cardInAtlasRect.right = cardInAtlasRect.left + cardWidth;
		
		cardInAtlasRect.top = suitIndex * cardHeight;
		cardInAtlasRect.bottom = cardInAtlasRect.top + cardHeight;

		canvas.drawBitmap(atlasBitmap, cardInAtlasRect, getBounds(), paint);
	}

	/**
	 * Paint settings reach only atlas drawing; the back drawable is drawn with its own paint.
	 */
	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Reports TRANSLUCENT, since the paint alpha or the card image may leave pixels see-through.
		return PixelFormat.TRANSLUCENT;
	}

	private Bitmap allocateAtlasBitmap(Context context, int atlasResId) {
		final WeakReference<Bitmap> cardAtlasReference;
		Bitmap cardAtlasBitmap = null;
		
		if( cardAtlasBitmaps == null ) {
			cardAtlasBitmaps = new HashMap<>();
			cardAtlasReference = null;
		}
		else {
			cardAtlasReference = cardAtlasBitmaps.get(atlasResId);
		}
		
		// A missing entry and a reference whose bitmap has been collected both lead to a fresh
		// decode that replaces the entry.
		if( cardAtlasReference == null || cardAtlasReference.get() == null ) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Decoding without density scaling keeps the bitmap at its resource pixel size, so the
			// divisions by 13 and 6 in the constructor match the atlas cells.
			options.inScaled = false;
				
			cardAtlasBitmap = BitmapFactory.decodeResource(context.getResources(),
					atlasResId, options);
			cardAtlasBitmaps.put(atlasResId, new WeakReference<>(cardAtlasBitmap));
		}
		else {
			cardAtlasBitmap = cardAtlasReference.get();
		}

		return cardAtlasBitmap;
	}
}
