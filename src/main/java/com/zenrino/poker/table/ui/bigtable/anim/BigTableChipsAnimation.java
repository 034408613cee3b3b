/*
 * Moves one overlay view between the anchors of two table elements, either frame by frame from the
 * interpolated progress of the value holder or, for the card types, with one composed view
 * animation. start first checks that the two anchors differ, then marks both elements as
 * animating, places the view at progress 0 and runs. The finish paths call afterAnim to hide the
 * view and leave animation mode, then report to the Listener, which is how the layer view moves on
 * to its next batch. Subclasses choose which element data to hide, how progress maps to position,
 * and whether startAnimation or start drives them.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;

import com.zenrino.core.ui.utils.BasePointF;
import com.zenrino.poker.table.ui.bigtable.IPlayerPlateAnimationElement;
import com.zenrino.ui.utils.AnimatedValueHolder;
import com.zenrino.utils.LoggerD;
import com.lib.other.SimpleAnimation;

public abstract class BigTableChipsAnimation extends AnimatedValueHolder {

	/**
	 * Milliseconds; the layer view passes it to start for value-holder types, and the card types
	 * hand it to translateView.
	 */
	protected int duration;
	/**
	 * updatePosition reads only whether this is null, to switch on the grow-and-shrink effect; the
	 * value itself does not set the size.
	 */
	protected Float scaleFactor;
	/**
	 * Rotation target handed to rotateTo in translateView.
	 */
	protected Float angle;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setScale(Float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public void setRotation(Float angle) {
		this.angle = angle;
	}

	protected final IPlayerPlateAnimationElement fromView;
	protected final IPlayerPlateAnimationElement toView;
	protected final View animatedView;
	protected Listener listener;

	/**
	 * Private, so only the nested subclasses can be built; the two anchor points are allocated
	 * once here and refilled on every frame.
	 */
	private BigTableChipsAnimation(View animatedView, IPlayerPlateAnimationElement fromView,
	                               IPlayerPlateAnimationElement toView, TimeInterpolator interpolator,
	                               Listener listener) {
		super(interpolator);
		this.animatedView = animatedView;
		this.toView = toView;
		this.fromView = fromView;
		this.listener = listener;
		fromLocation = new BasePointF(0f,0f);
		toLocation = new BasePointF(0f,0f);
	}

	protected BasePointF fromLocation;
	protected BasePointF toLocation;

	/**
	 * Empty here; Card and ReferenceCard override it, and the layer view calls it instead of start
	 * for those two types.
	 */
	public void startAnimation() {
	}

	protected void updatePosition(float progress) {
		fromView.getAnimationAchor(fromLocation);
		toView.getAnimationAchor(toLocation);
		// The anchors come in window coordinates, so the parent's window position is subtracted to
		// get translations relative to the parent. Example: from (100,200), to (300,400), parent
		// at (0,50), view 40x40, progress 0.5 gives x = 100 + 200*0.5 - 20 = 180 and y = 150 + 100
		// - 20 = 230, which centres the view on the path.
		final int[] location = {0,0};
		((View)animatedView.getParent()).getLocationInWindow(location);
		fromLocation.offset(-location[0],-location[1]);
		toLocation.offset(-location[0],-location[1]);
		final float x = fromLocation.x() + (toLocation.x()-fromLocation.x()) * progress - animatedView.getWidth() / 2;
		final float y = fromLocation.y() + (toLocation.y()-fromLocation.y()) * progress - animatedView.getHeight() / 2;
		LoggerD.d("path from location :x "+fromLocation.x()+" y : "+fromLocation.y());
		LoggerD.d("path to location :x "+toLocation.x()+" y : "+toLocation.y());
		animatedView.setTranslationX(x);
		animatedView.setTranslationY(y);
		if (scaleFactor != null) {
			float fl;
			// Triangle curve: progress 0.25 gives scale 1.25, 0.5 gives the peak 1.5, and 0.75
			// falls back to 1.25, so the view ends at scale 1.
			if (progress > 0.5) {
				fl = 1 - progress;
			} else {
				fl = progress;
			}
			float scale = 1 + fl * 1;
			animatedView.setScaleY(scale);
			animatedView.setScaleX(scale);
		}
	}

	@Override
	public void start(long l) {
		LoggerD.d("Dealer duration: " + l);
		// When both anchors coincide there is nothing to move, so onFinished is called straight
		// away; it still notifies the listener and the queue advances.
		if (!canPerformAnimationBetweenPoints(fromView, toView)) {
			onFinished();
		} else {
			initAnimation();
			// Applies progress 0 before the value holder starts so the first drawn frame already
			// sits at the start anchor.
			onUpdate(0);
			super.start(l);
		}
	}

	protected void initAnimation() {
		fromView.setAnimationMode(true);
		toView.setAnimationMode(true);
		showOrHideData();
		animatedView.setVisibility(View.VISIBLE);
	}

	protected void showOrHideData() {
		fromView.setAnimationData(null);
		toView.setAnimationData(null);
	}

	/**
	 * Returns at once when not active, so afterAnim and the parent cancel run at most once even if
	 * cancel is called again after completion.
	 */
	@Override
	public void cancel() {
		if (!isActive()) {
			return;
		}
		afterAnim();
		super.cancel();
	}

	/**
	 * Undoes initAnimation; ReferenceCard overrides it because it has no elements to touch.
	 */
	protected void afterAnim() {
		animatedView.setVisibility(View.INVISIBLE);
		fromView.setAnimationMode(false);
		toView.setAnimationMode(false);
	}

	@Override
	protected void onFinished() {
		afterAnim();
		if (listener != null) {
			listener.onComplete(this);
		}
	}

	/**
	 * Fades the view to alpha 0 while moving and rotating it to endLoc; completion is routed
	 * through CustomAnimationListener, not through onFinished.
	 */
	protected void translateView(View view, int[] endLoc, Float scale, Float rotation, int duration) {
		CustomAnimationListener l = new CustomAnimationListener(listener, this);

		// in case there is no distance to cover
		if ((view.getX() == endLoc[0]) && (view.getY() == endLoc[1])) {
			// A null Animator is passed because the listener ignores it; completion is still
			// reported so the caller's queue keeps moving.
			l.onAnimationEnd(null);
		} else {
			SimpleAnimation.Composer anim = new SimpleAnimation.Composer(view)
					.rotateTo(rotation)
					.alpha(0.f)
					.toX((float) endLoc[0]).toY((float) endLoc[1])
					.duration(duration).setListener(l);
			anim.start();
		}
	}

	/**
	 * Reads both anchors into fresh points so the shared from and to locations are not touched;
	 * true when x or y differ.
	 */
	private boolean canPerformAnimationBetweenPoints(IPlayerPlateAnimationElement from, IPlayerPlateAnimationElement to) {
		BasePointF fromLoc = new BasePointF(0f,0f);
		BasePointF toLoc = new BasePointF(0f,0f);
		from.getAnimationAchor(fromLoc);
		to.getAnimationAchor(toLoc);
		return (fromLoc.x() != toLoc.x()) || (fromLoc.y() != toLoc.y());
	}

	/**
	 * Adapts the platform animator callbacks to Listener; only the end callback does work.
	 */
	private class CustomAnimationListener implements Animator.AnimatorListener {


		private Listener mListener;

		private BigTableChipsAnimation caller;

		public CustomAnimationListener(Listener listener, BigTableChipsAnimation caller) {
			this.mListener = listener;
			this.caller = caller;
		}

		@Override
		public void onAnimationStart(Animator arg0) {

		}

		@Override
		public void onAnimationRepeat(Animator arg0) {

		}

		@Override
		public void onAnimationEnd(Animator arg0) {
			// Calls through caller, so a subclass override of afterAnim such as the one in
			// ReferenceCard applies.
			caller.afterAnim();
			if (mListener != null) {
				mListener.onComplete(caller);
			}
		}

		@Override
		public void onAnimationCancel(Animator arg0) {

		}
	}

	/**
	 * Called once an animation is done; the layer view uses it to count down its batch.
	 */
	public interface Listener {
		void onComplete(BigTableChipsAnimation animation);
	}


	/**
	 * Linear move from a seat's bet element to the pot.
	 */
	public static class ToPot extends BigTableChipsAnimation {

		public ToPot(View animatedView, IPlayerPlateAnimationElement fromView,
		             IPlayerPlateAnimationElement toView, Listener listener) {
			super(animatedView, fromView, toView, null, listener);
		}

		/**
		 * Clears only the source seat's data, keeping the pot's data visible during the move.
		 */
		@Override
		protected void showOrHideData() {
			fromView.setAnimationData(null);
		}

		@Override
		protected void onUpdate(float delta) {
			updatePosition(delta);
		}
	}

	public static class FromPot extends BigTableChipsAnimation {

		/**
		 * Shown on the target when the chips arrive, then nulled so it is set only once.
		 */
		private String winValue;
		
		public FromPot(View animatedView, IPlayerPlateAnimationElement fromView,
		               IPlayerPlateAnimationElement toView, String winValue, Listener listener) {
			super(animatedView, fromView, toView, null, listener);
			this.winValue = winValue;
		}
		
		@Override
		protected void showOrHideData() {
			toView.setAnimationData(null);
			fromView.setAnimationData(null);
		}

		@Override
		protected void onUpdate(float delta) {
			// The move uses the first 30% of progress: delta 0.15 maps to position 0.5; from delta
			// above 0.3 the view holds at the target, where the win value is shown on the first
			// such frame.
			if (delta > 0.3) {
				if (winValue != null) {
					updatePosition(1.f);
					toView.setAnimationData(winValue);
					winValue = null;
				}
			} else {
				updatePosition(delta/0.3f);
			}
		}
	}

	/**
	 * Plain linear move of the dealer button between two seats.
	 */
	public static class Dealer extends BigTableChipsAnimation {

		public Dealer(View animatedView, IPlayerPlateAnimationElement fromView,
		              IPlayerPlateAnimationElement toView, Listener listener) {
			super(animatedView, fromView, toView, null, listener);
		}

		@Override
		protected void onUpdate(float delta) {
			updatePosition(delta);
		}
	}

	/**
	 * Moves a card view with translateView instead of the value holder, so onUpdate stays empty.
	 */
	public static class Card extends BigTableChipsAnimation {

		public Card(View animatedView, IPlayerPlateAnimationElement fromView,
		            IPlayerPlateAnimationElement toView, Listener listener) {
			super(animatedView, fromView, toView, null, listener);
		}


		/**
		 * Alpha is reset to 1 because translateView fades the view to 0 and the same card view is
		 * reused.
		 */
		@Override
		public void startAnimation() {
			animatedView.setAlpha(1.f);
			initAnimation();
			translateView(animatedView, getViewPositions(), scaleFactor, angle, duration);
		}

		/**
		 * Offsets the target by half the view size so the card is centred on the target element's
		 * coordinates.
		 */
		private int[] getViewPositions() {
			int[] viewCoordinates = toView.getViewCoordinates();
			return new int[]{viewCoordinates[0] - animatedView.getWidth() / 2,
					viewCoordinates[1] - animatedView.getHeight() / 2};
		}

		@Override
		protected void onUpdate(float delta) {

		}

	}

	/**
	 * Moves a view straight to a given location with no anchor elements, so its elements are null
	 * and its afterAnim only hides the view.
	 */
	public static class ReferenceCard extends BigTableChipsAnimation {

		private int[] targetLoc;

		/**
		 * location is used as the end position as is, without centring.
		 */
		public ReferenceCard(View animatedView, int[] location, TimeInterpolator interpolator, Listener listener) {
			super(animatedView, null, null, interpolator, listener);
			this.targetLoc = location;
		}

		@Override
		protected void afterAnim() {
			animatedView.setVisibility(View.INVISIBLE);
		}

		@Override
		public void startAnimation() {
			animatedView.setAlpha(1.f);
			translateView(animatedView, targetLoc, scaleFactor, angle, duration);
		}

		@Override
		protected void onUpdate(float progress) {
		}

	}
}
