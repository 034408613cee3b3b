/*
 * An overlay FrameLayout that turns table events into animation batches: bets to the pot, winnings
 * back to seats, the dealer button, pocket and exhibit cards, and a reference card for community
 * cards. Seats register their animation elements first; each public method then builds an
 * AnimationMeta and hands it to addRequestToQueue. Batches run one at a time in FIFO order:
 * processNextRequest sets how many completions to wait for, and onComplete, reached through this
 * view as the Listener, counts them down and starts the next batch. Overlay views for chips, cards
 * and the dealer button are created on first use, added to this layout and reused.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.poker.table.ui.view.cards.PortCommunityBackCardImageView;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.LoggerD;
import com.lib.other.SimpleAnimation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PortBigTableChipsAnimationLayerView extends FrameLayout implements BigTableChipsAnimation.Listener {

	/**
	 * Holder slot for the local player's seat; the holder arrays have 11 entries so seats 0 to 9
	 * and this slot all fit.
	 */
	private final int ownPlateViewHolderIdx = 10;
	private final int VOID_ANIM_DURATION = 100;
	private final int ANIM_DURATION = 300;

	/**
	 * Batches waiting to run; created lazily on the first request.
	 */
	private Queue<AnimationMeta> mQueuedAnimations;
	private boolean mIsAnimationInProgress;
	/**
	 * Completions still expected from the running batch; the next batch starts when it reaches
	 * zero.
	 */
	private int mPendingCompletions;
	
	private IPlayerPlateAnimationElement[] viewHolderBackCards = new IPlayerPlateAnimationElement[11];
	private IPlayerPlateAnimationElement[] viewHolderPots = new IPlayerPlateAnimationElement[11];
	private IPlayerPlateAnimationElement[] viewHolderDealer = new IPlayerPlateAnimationElement[11];
	/**
	 * Indexed by seat number, not holder slot, so the own seat's chip view lives at its real seat
	 * index.
	 */
	private ImageView[] seatChips = new ImageView[10];
	private PortCommunityBackCardImageView[] showCards = new PortCommunityBackCardImageView[10];

	private IPlayerPlateAnimationElement mainPot;
	private IPlayerPlateAnimationElement tableCenter;
	private IPlayerPlateAnimationElement virtualCenter;
	
	private PortCommunityBackCardImageView mReferenceCard;

	private GameOptions gameOptions;

	private ImageView dealerButton;

	public PortBigTableChipsAnimationLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * seat is a holder slot; registerOwnSeatViewHolder uses slot 10 for the local player.
	 */
	public void registerSeatViewHolder(int seat, IPlayerPlateAnimationElement element, IPlayerPlateAnimationElement dealer, IPlayerPlateAnimationElement cards) {
		this.viewHolderBackCards[seat] = cards;
		this.viewHolderPots[seat] = element;
		this.viewHolderDealer[seat] = dealer;
	}
	
	public void registerOwnSeatViewHolder(IPlayerPlateAnimationElement element, IPlayerPlateAnimationElement dealer, IPlayerPlateAnimationElement cards) {
		registerSeatViewHolder(ownPlateViewHolderIdx, element, dealer, cards);
	}
	public void registerMainPot(IPlayerPlateAnimationElement viewElement) {
		this.mainPot = viewElement;
	}
	
	public void registerForTableCenter(IPlayerPlateAnimationElement viewElement) {
		this.tableCenter = viewElement;
	}

	public void registerForVirtualCenter(IPlayerPlateAnimationElement viewElement) {
		this.virtualCenter = viewElement;
	}
	
	
	/**
	 * commitedAmounts is indexed by seat; seats with a null or zero amount, or with no registered
	 * bet element, get no animation, and an all-skipped batch is dropped by addRequestToQueue.
	 */
	public void moveChipsToPot(PokerLong[] commitedAmounts, int ownSeatId) {
		if (commitedAmounts==null) return;
		if (mainPot == null) return;
		
		AnimationMeta list = new AnimationMeta();
		list.queue = new ArrayList<BigTableChipsAnimation>();
		
		for(int i=0;i<commitedAmounts.length;i++) {
			final PokerLong amount=commitedAmounts[i];
			if(amount == null || amount.value == 0) {
				continue;
			}

			
			// The local seat reads its elements from the own slot, while the chip view still uses
			// seat index i.
			final IPlayerPlateAnimationElement fromView = viewHolderPots[i==ownSeatId ? ownPlateViewHolderIdx:i];
			if(fromView!= null) {
				// The chip view is shared with moveChipsFromPot, so its drawable is set by
				// whichever of the two methods first creates it for that seat.
				if (seatChips[i] == null) {
					seatChips[i] = new ImageView(getContext());
					seatChips[i].setImageResource(R.drawable.chip);
					seatChips[i].setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					PortBigTableChipsAnimationLayerView.this.addView(seatChips[i]);
				}
				
				BigTableChipsAnimation anim = new BigTableChipsAnimation.ToPot(seatChips[i], fromView,
						mainPot, this);
				int animDuration = ANIM_DURATION; 
				anim.setDuration(animDuration);	
				list.queue.add(anim);
			}

		}
		
		addRequestToQueue(list);

	}

	/**
	 * Card batches wait for one completion because only one card in them gets a listener; other
	 * batches wait for each animation.
	 */
	private void processNextRequest(AnimationMeta request) {
		mIsAnimationInProgress = true;
		// Card batches report completion through a single animation; other batches through each one.
		mPendingCompletions = request.queue.get(0) instanceof BigTableChipsAnimation.Card ? 1 : request.queue.size();
		for(BigTableChipsAnimation anim : request.queue) {
			// Card types move with translateView through startAnimation; the others run the value
			// holder for their duration.
			if (anim instanceof BigTableChipsAnimation.Card ||
					anim instanceof BigTableChipsAnimation.ReferenceCard) { //cards animation must wait
				anim.startAnimation();
			} else {
				anim.start(anim.getDuration());
			}

		}
	}
	
	private void addRequestToQueue(AnimationMeta req) {
		// Empty batches are dropped here, which also keeps processNextRequest from reading the
		// first element of an empty list.
		if (req.queue == null || req.queue.isEmpty()) {
			return;
		}
		
		if (mQueuedAnimations == null) {
			mQueuedAnimations = new LinkedList<AnimationMeta>();
		}
		
		mQueuedAnimations.add(req);
		// Starts at once only when idle; otherwise onComplete picks the batch up later.
		if (!mIsAnimationInProgress) {
			processNextRequest(mQueuedAnimations.remove());
		}
	}	
	
	/**
	 * Same seat rules as moveChipsToPot, with the pot as source and the seat's element as target.
	 */
	public void moveChipsFromPot(PokerLong[] winAmounts, int ownSeatId) {
		if (winAmounts==null) return;
		if (mainPot == null) return;
		
		AnimationMeta list = new AnimationMeta();
		list.queue = new ArrayList<BigTableChipsAnimation>();

		for(int i=0;i<winAmounts.length;i++) {
			final PokerLong amount=winAmounts[i];
			if(amount == null || amount.value == 0) {
				continue;
			}
			
			final IPlayerPlateAnimationElement toView = viewHolderPots[i==ownSeatId ? ownPlateViewHolderIdx:i];
			if(toView!= null) {
				if (seatChips[i] == null) {
					seatChips[i] = new ImageView(getContext());
					seatChips[i].setImageResource(R.drawable.chipsstack);
					seatChips[i].setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					PortBigTableChipsAnimationLayerView.this.addView(seatChips[i]);
				}
				
				// Shown on the seat's element when the chips arrive.
				final String winVal = amount.asString();
				BigTableChipsAnimation anim = new BigTableChipsAnimation.FromPot(seatChips[i], mainPot,
						toView, winVal, this);
				anim.setDuration(ANIM_DURATION);
				list.queue.add(anim);
			}
		}
		
		addRequestToQueue(list);

	}
	
	public void moveDealerButton(int fromSeatId, int toSeatId, int ownSeatId) {
		// -1 marks no seat; both ends must also have a registered dealer element, else nothing is
		// queued.
		if (fromSeatId == -1 || toSeatId == -1) return;
		
		if (dealerButton == null) {
			dealerButton = new ImageView(getContext());
			dealerButton.setImageResource(R.drawable.dealer);
			dealerButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			PortBigTableChipsAnimationLayerView.this.addView(dealerButton);
		}
		final IPlayerPlateAnimationElement fromView = viewHolderDealer[fromSeatId == ownSeatId ? ownPlateViewHolderIdx:fromSeatId];
		final IPlayerPlateAnimationElement toView = viewHolderDealer[toSeatId == ownSeatId ? ownPlateViewHolderIdx:toSeatId];
		
		if (fromView != null && toView != null) {
			BigTableChipsAnimation anim = new BigTableChipsAnimation.Dealer(dealerButton, fromView, toView, this);
			anim.setDuration(ANIM_DURATION);
			addRequestToQueue(new AnimationMeta(anim));
		}

	}

	/**
	 * Returns a new hidden card view styled with the current options if any; callers add it to the
	 * layout.
	 */
	public PortCommunityBackCardImageView getShowCard() {
		PortCommunityBackCardImageView newCard = new PortCommunityBackCardImageView(getContext());
		newCard.setVisibility(View.INVISIBLE);
		newCard.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		if (gameOptions != null) {
			newCard.setCardStyle(gameOptions);
		}
		return newCard;
	}

	/**
	 * Snaps each listed card view to the table centre with a direct 100 ms animation that bypasses
	 * the batch queue.
	 */
	public void moveCardsToCenter(int[] cardSlots) {
		final int[] cardLoc = tableCenter.getViewCoordinates();

		for (int i : cardSlots) {
			if (showCards[i] == null) {
				showCards[i] = getShowCard();
				addView(showCards[i]);
			}
			showCards[i].animate().x(cardLoc[0]).y(cardLoc[1]).setDuration(VOID_ANIM_DURATION).start();
		}
	}

	public void animatePocketCards(List<Integer> cardSlots, float scale, int duration) {
		AnimationMeta animationQueue = new AnimationMeta();
		animationQueue.queue = new ArrayList<BigTableChipsAnimation>();

		// Finds the last non-null slot; for slots [2, null, 7, null] lastSlot is 2, so both cards
		// are queued but only slot 7's card reports completion, matching the count of 1 in
		// processNextRequest.
		int lastSlot = cardSlots.size() - 1;
		while (lastSlot >= 0 && cardSlots.get(lastSlot) == null) {
			lastSlot--;
		}

		for (int i = 0; i < cardSlots.size(); i++) {
			Integer cardSlot = cardSlots.get(i);

			if (cardSlot == null) {
				continue;
			}

			BigTableChipsAnimation.Listener listener = null; //no need to fire listener at start animation

			//animation might not be triggered, add callback to at least one of them.
			if (i == lastSlot) {
				listener = this;
			}

			// true makes the card travel from the table centre to the seat's card element.
			BigTableChipsAnimation.Card ctc = getCardAnimationInstance(cardSlot, scale, duration, true, listener);
			animationQueue.queue.add(ctc);
		}

		addRequestToQueue(animationQueue);
	}

	public void animateExhibitCards(int animSlot, float scale, int duration) {
		AnimationMeta animQueue = new AnimationMeta();
		animQueue.queue = new ArrayList<BigTableChipsAnimation>();

		BigTableChipsAnimation.Card ctc = getCardAnimationInstance(animSlot, scale, duration, false, this);
		animQueue.queue.add(ctc);

		addRequestToQueue(animQueue);
	}

	/**
	 * Reuses or creates the card view for the slot and builds a Card animation between the table
	 * centre and the seat's card element, in the direction fallFromCenter gives.
	 */
	private BigTableChipsAnimation.Card getCardAnimationInstance(int cardSlot, Float scale, int duration, boolean fallFromCenter, BigTableChipsAnimation.Listener listener) {
		if (showCards[cardSlot] == null) {
			showCards[cardSlot] = getShowCard();
			addView(showCards[cardSlot]);
		}
		// Card slot 5 reads the holder in the own slot; every other slot reads its own index.
		IPlayerPlateAnimationElement fromView = viewHolderBackCards[cardSlot == 5 ? ownPlateViewHolderIdx:cardSlot];
		showCards[cardSlot].setNumberOfCards(PortCommunityBackCardImageView.NumberOfCards.TWO);

		BigTableChipsAnimation.Card ctc;
		if (fallFromCenter) {
			ctc = new BigTableChipsAnimation.Card(showCards[cardSlot], tableCenter, fromView, listener);
		} else {
			ctc = new BigTableChipsAnimation.Card(showCards[cardSlot], fromView, tableCenter, listener);
		}
		ctc.setScale(scale);
		ctc.setDuration(duration);
		return ctc;
	}

	/**
	 * transVector is the end location of the reference card and originalPos where it is moved back
	 * to after completion; mListener is told before the queue advances.
	 */
	public void startCardsAnimation(Card[] cards, int[] transVector, int[] originalPos, boolean visible, BigTableChipsAnimation.Listener mListener) {
		LoggerD.d("RABBIT PortBigTableViewContainer addCommunityCards");

		if (mReferenceCard == null) {
			mReferenceCard = getShowCard();
			addView(mReferenceCard);
		}
		mReferenceCard.setVisibility(cards != null && visible ? View.VISIBLE : View.INVISIBLE);

		BigTableChipsAnimation.ReferenceCard refCard = new BigTableChipsAnimation.ReferenceCard(mReferenceCard, transVector, null, new AnimationSetListener(mListener, originalPos));
		// With visible false the move runs with duration 0, so the completion chain still runs
		// without a visible move.
		refCard.setDuration(visible ? ANIM_DURATION : 0);
		refCard.setRotation(360.f);

		addRequestToQueue(new AnimationMeta(refCard));
	}

	/**
	 * Wraps the caller's listener so the reference card is reset before the caller and the queue
	 * are notified.
	 */
	private class AnimationSetListener implements BigTableChipsAnimation.Listener {

		private BigTableChipsAnimation.Listener listener;
		private int[] returnLocation;

		public AnimationSetListener(BigTableChipsAnimation.Listener l, int[] loc) {
			listener = l;
			returnLocation = loc;
		}

		@Override
		public void onComplete(BigTableChipsAnimation animationHandler) {
			mReferenceCard.setVisibility(View.INVISIBLE);
			// Moves the hidden card back to its starting position for the next use.
			mReferenceCard.animate().x(returnLocation[0]).y(returnLocation[1]).start();

			if (listener != null) {
				listener.onComplete(animationHandler);
			}

			// Runs last so the caller's listener is notified before the next batch may start.
			PortBigTableChipsAnimationLayerView.this.onComplete(animationHandler);
		}
	}
	
	/**
	 * Hides every created card view and moves it to the table centre over 200 ms.
	 */
	public void resetCardsPosition() {
		int[] invisiblePos = tableCenter.getViewCoordinates();
		for (int i=0; i<showCards.length; i++) {

			if (showCards[i] != null) {
				showCards[i].setVisibility(View.INVISIBLE);
				new SimpleAnimation.Composer(showCards[i]).toX((float) invisiblePos[0]).toY((float) invisiblePos[1]).duration(200L).start();
			}
		}
	}

	/**
	 * Cancels each animation in the batches still waiting in the queue; the running batch is not
	 * touched.
	 */
	public void clearAnimations() {
		if (mQueuedAnimations == null || mQueuedAnimations.isEmpty()) {
			return;
		}

		for (AnimationMeta meta: mQueuedAnimations) {
			meta.cancelAllAnimations();
		}
	}

	// implement BigTableChipsAnimation listener
	@Override
	public void onComplete(BigTableChipsAnimation finishedAnim) {
		// Cancelling first restores the finished animation's views when it is still active.
		// Example: a batch of three ToPot moves sets the count to 3, and only the third completion
		// lets the next batch start.
		finishedAnim.cancel();
		if (--mPendingCompletions > 0) {
			return;
		}
		mIsAnimationInProgress = false;

		if (mQueuedAnimations != null && !mQueuedAnimations.isEmpty()) {
			processNextRequest(mQueuedAnimations.remove());
		}
	}

	/**
	 * Stored options are also applied to card views that getShowCard creates later.
	 */
	public void changeCardStyle(GameOptions options) {
		gameOptions = options;
		for(PortCommunityBackCardImageView card : showCards) {
			if (card != null) {
				card.setCardStyle(gameOptions);
			}
		}
		if (mReferenceCard != null) {
			mReferenceCard.setCardStyle(gameOptions);
		}
	}
}
