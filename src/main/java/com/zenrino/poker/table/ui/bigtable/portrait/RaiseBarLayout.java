/*
 * Runs the portrait raise panel: a bet slider, an avatar image that confirms the raise, a
 * countdown timer and a pot label. After inflation, init finds the child views, registers this
 * layout as the slider's progress listener and as click listener, and reads the auto-confirm
 * setting. Slider progress from 0 to 100 is turned into a bet, linear or exponential as the app
 * config says, then shown in the label and passed to the listener. Clicking the avatar sends the
 * action type stored in its tag and hides the panel. setListener must come before any slider move
 * or click, and setupSlider before makeVisible, because the conversion reads the slider's range
 * fields.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.core.ui.utils.UiUtils;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.RaiseBar;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

/**
 * Layout class that shows Bet slider and player's avatar.
 */
public class RaiseBarLayout extends FrameLayout implements RaiseBar.IProgress,
		View.OnClickListener, IPortPokerActionRaiseButtonFunctionality {

	/**
	 * Dereferenced without a null check in onProgressChanged, sendToServer and onClick.
	 */
	private IPortPokerActionRaiseButtonFunctionality.Listener listener;
	/**
	 * When null, updateBetTextValue falls back to dividing by 100, but calculateNonDecimalValue
	 * dereferences it unconditionally on the exponential path.
	 */
	private NumberFormatter formatter;

	private ImageView playerPlateImageVIew;
	private CountDownTimerView timeToActBar;
	private RaiseBar raiseBarView;
	private TextView raiseBarValue, potValue;
	/**
	 * Starts from the user's game settings in init and can be overridden by
	 * updateRaiseAutoConfirmStatus.
	 */
	private boolean isAutoConfirm=false;


	/**
	 * Compared against getConfigurationValue; any value other than these two modes falls back to
	 * linear.
	 */
	private final int BET_SLIDER_LINEAR=1;
	/**
	 * Progress endpoints map exactly to the slider's range max and min in both conversions.
	 */
	private final int BET_SLIDER_MAX_PROGRESS=100;
	private final int BET_SLIDER_MIN_PROGRESS=0;
	private final int BET_SLIDER_EXPONETIAL=2;

	public RaiseBarLayout(@NonNull Context context) {
		super(context);
	}

	public RaiseBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RaiseBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In edit mode init is skipped, so the view fields stay null.
		if (!isInEditMode()) {
			init();
		}
	}

	private void init() {
		playerPlateImageVIew = (ImageView) findViewById(R.id.player_avatar_img);
		timeToActBar = (CountDownTimerView) findViewById(R.id.ptm_table_seat_time_to_act);

		raiseBarView = (RaiseBar)findViewById(R.id.raise_bar);
		raiseBarValue = (TextView)findViewById(R.id.raise_bar_value);
		potValue = (TextView) findViewById(R.id.raise_bet_pot_value);
		raiseBarView.setListener(this);
		playerPlateImageVIew.setOnClickListener(this);

		// Clicks on the layout background reach onClick and only dismiss the panel.
		setOnClickListener(this);
		SessionState sessionState= BaseApplicationController.instance().appContext().sessionState();
		// If the session or its settings are absent, auto-confirm stays false.
		if(sessionState!=null && sessionState.userSettings()!=null){
			isAutoConfirm =  sessionState.userSettings().gameSettings().isRaiseBarEnabled();
		}
	}

	@Override
	public void onProgressChanged(int progress) {
		long progressBetValue = sliderPosToBetValue(progress);
		updateBetTextValue(progressBetValue);
		this.listener.onBetSliderPosChanged(this,progressBetValue);
	}

	private void updateBetTextValue(long progressBetValue){
		LoggerD.d("progressBetValue : " + progressBetValue + " sliderRangeMax :" + raiseBarView.sliderRangeMax);
		// A bet of zero or less clears the label.
		if (progressBetValue > 0) {
			// A bet equal to the range max shows the all-in text instead of an amount.
			if (progressBetValue == raiseBarView.sliderRangeMax) {
				raiseBarValue.setText(ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in));
			} else if (formatter != null) {
				raiseBarValue.setText("" + formatter.format(progressBetValue));
			} else {
				// Integer division, so 2550 shows as "25".
				raiseBarValue.setText("" + progressBetValue / 100);
			}
		} else {
			raiseBarValue.setText("");
		}
	}


	@Override
	public void sendToServer() {
		// Does nothing unless auto-confirm is on; it then submits the action type that
		// setupRaiseButton stored in the avatar's tag.
		if(isAutoConfirm){
			listener.onPokerTurnActionButtonClick(this,(ActionType) playerPlateImageVIew.getTag());
			dismiss();
		}
	}

	@Override
	public void setListener(Listener listener) {
		this.listener=listener;
	}

	@Override
	public void setupSlider(long sliderRangeMin, long sliderRangeMax, long stepVal, long currentBet) {
		raiseBarView.setupSlider(sliderRangeMin,sliderRangeMax,stepVal,currentBet);
	}

	@Override
	public void setupRaiseButton(ActionType raiseType, String raiseButtonLabel, String valueStr) {
		// Read back in onClick and sendToServer; a null valueStr leaves the label as it was.
		playerPlateImageVIew.setTag(raiseType);

		if (valueStr != null) {
			raiseBarValue.setText("" + valueStr);
		}
	}

	@Override
	public void setSliderPosition(long value) {
	}

	@Override
	public void setNumberFormatter(NumberFormatter formatter) {
		this.formatter=formatter;
	}

	@Override
	public void setSeatTimeToAct(long timeToActStart, long timeToActEnd, int timeBankFlag) {
		// A negative start hides the timer.
		if(timeToActStart<0){
			timeToActBar.setVisibility(GONE);
			timeToActBar.clearAnimation();
		}else{
			long totalTime = timeToActEnd - timeToActStart;
			if (totalTime>0) {
				// A non-zero time bank flag switches the timer to the time bank colour.
				timeToActBar.setColorMap(timeBankFlag != 0 ? new Integer[]{R.color.ptm_avatar_timer_time_bank} : null);

				// Example: start 1000, end 31000, now 11000 gives total 30000, passed 10000, left
				// (1 - 1/3) * 30000 = 20000; clamping now to the end keeps the time left from
				// going negative.
				long timePassed = Math.min(TimerUtils.timeStamp(), timeToActEnd) - timeToActStart;
				long timeLeft = (long) ((1.f - (float) timePassed / totalTime) * totalTime);
				timeToActBar.setVisibility(VISIBLE);
				timeToActBar.start(timeLeft, totalTime);
			} else {
				if(timeToActBar!=null) {
					timeToActBar.stop();
				}
			}
		}
	}

	@Override
	public void onPokerTurnRaiseBarTouchListener(int action, int xRaise, int yRaise) {

		// Touches are forwarded only while the slider is visible.
		if (raiseBarView != null && raiseBarView.getVisibility() == View.VISIBLE) {
			 raiseBarView.onPokerTurnRaiseBarTouchListener(action,xRaise,yRaise);
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar confirms and hides; the background only hides; other ids are ignored.
		if(v.getId()==playerPlateImageVIew.getId()){
			listener.onPokerTurnActionButtonClick(this,(ActionType)playerPlateImageVIew.getTag());
			dismiss();
		}else if(v.getId()==getId()){
			dismiss();
		}
	}

	@Override
	public void makeVisible() {
		setVisibility(VISIBLE);
		// The label starts at the bet for progress 0, the range min.
		updateBetTextValue(sliderPosToBetValue(0));
		raiseBarView.setSliderPosition(1);
	}

	@Override
	public void dismiss() {
		// INVISIBLE keeps the panel's layout space.
		setVisibility(INVISIBLE);
	}


	private long sliderPosToBetLinear(int progress) {

		if (progress == BET_SLIDER_MAX_PROGRESS) {
			return raiseBarView.sliderRangeMax;
		}

		if (progress == BET_SLIDER_MIN_PROGRESS) {
			return raiseBarView.sliderRangeMin;
		}

		// Example: min 200, max 10200, progress 25 gives 200 + 10000 * 0.25 = 2700.
		long bet = (long) (raiseBarView.sliderRangeMin + (float) (raiseBarView.sliderRangeMax - raiseBarView.sliderRangeMin) * ((float) progress / BET_SLIDER_MAX_PROGRESS));

		// A step of 0 would divide by zero below, so it is set to 1, and this writes back into the
		// slider's own field.
		if (raiseBarView.sliderRangeStep == 0){
			raiseBarView.sliderRangeStep = 1;
		}

		// Floors to a multiple of the step without going below min: with step 500, 2700 becomes
		// 2500; progress 1 gives 300, which floors to 0 and is raised to 200.
		return Math.max((bet/ raiseBarView.sliderRangeStep) * raiseBarView.sliderRangeStep, raiseBarView.sliderRangeMin);
	}


	private long sliderPosToBetValue(int progress) {
		// Read from the app config on every conversion.
		int value = getConfigurationValue();
		long betValue;

		if (value == BET_SLIDER_LINEAR) {

			betValue = sliderPosToBetLinear(progress);

		} else if (value == BET_SLIDER_EXPONETIAL) {

			betValue = sliderPosTOBetValueExponent(progress);

		} else {
			betValue = sliderPosToBetLinear(progress);
		}

		return betValue;

	}

	private int getConfigurationValue(){
		return BaseApplicationController.instance().appContext().appConfig().getBetSliderConfiguration();
	}

	private float getExponentValue(){
		return BaseApplicationController.instance().appContext().appConfig().getExponentValue();
	}


	private long sliderPosTOBetValueExponent(int progress) {

		long bet;
		long minBetVal =raiseBarView.sliderRangeMin;
		long maxBetVal = raiseBarView.sliderRangeMax;

		if (progress == BET_SLIDER_MAX_PROGRESS) {
			bet = maxBetVal;
		}
		else if (progress == BET_SLIDER_MIN_PROGRESS) {
			bet = minBetVal;
		}
		else {
			float b =getExponentValue();
			/*
			1. get min and max bet values
			2. get root of the bet range by power of 1/b
			3. get slider factor as ratio of progress to max progress
			4. multiply above with slider factor and raise the product to power b
			 */
			float a = (float) Math.pow((maxBetVal-minBetVal),(1/b)); // get number raised to 1/b
			float division_factor = (progress/100f); // get ratio of slider progress to max progress
			double y = Math.pow(((a*division_factor)),b); // apply ratio to above quantity and finally raise to power b
			y += raiseBarView.sliderRangeMin; // adding minBetRange to y as bet is minBetRange + y value
			// Unlike the linear path, no step rounding is applied here.
			bet = calculateNonDecimalValue(Math.round(y));
		}

		return bet;
	}

	private long calculateNonDecimalValue(long bet) {
			// With no currency symbol, the bet is floored to a multiple of 100: bet / 100 is long
			// division, so 2550 becomes 2500; zero or less becomes 0.
			if (formatter.getCurrencySymbol() == null) {
				// need to round to whole number
				if (bet > 0) {
					bet = Math.round(bet / 100) * 100;
				}
				else {
					bet = 0;
				}
			}

			return bet;
	}

	public void updateRaiseAutoConfirmStatus(boolean isEnabled){
		this.isAutoConfirm=isEnabled;
	}

	public void setPotValue(String potVal){
		// The prefix comes from resources, and a null amount is shown as "0".
		final String rewardText = ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot)+ ": ";

		if(potVal==null){
			potVal = "0";
		}
		// The bold attribute starts at the end of the prefix and is given the amount's length, so
		// the amount is emphasized.
		Spannable potFormatted = UiUtils.applyTextFormat(rewardText +potVal , new TextFormatterAttribute[]{new TextFormatterAttribute.Bold(rewardText.length(), potVal.length())});
		potValue.setText(potFormatted);

	}

}
