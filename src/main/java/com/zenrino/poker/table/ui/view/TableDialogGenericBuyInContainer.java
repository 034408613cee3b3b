/*
 * Shows the cash-table buy-in popup and turns slider moves and button taps into listener calls.
 * After the layout is attached, the presenter pushes the limits through setMinMaxBuyIN. That sets
 * the slider range in whole steps above the minimum and preselects the maximum. Slider moves map
 * back to an amount clamped into [min, max], and the buy-in button reports that amount. The stakes
 * line is rebuilt from game type, blinds and ante whenever any of the three is set. Several
 * interface methods do nothing here.
 */
package com.zenrino.poker.table.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.dialog.ui.ITableDialogGenericBuyInView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.utils.CurrencyConverter;

/**
 * The buy-in popup of a cash table: table, stakes and balance, a slider between the minimum and
 * the maximum buy-in, and buy-in / cancel / cashier buttons. The presenter listens (when it
 * implements the listener) and fills the view through IPokerActionGenericBuyInView.
 */
@DialogIdTag("InitialCashBuyInView")
public class TableDialogGenericBuyInContainer extends AppDialogContainer implements ITableDialogGenericBuyInView,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView titleView;
    private TextView stakesView;
    private TextView balanceView;
    private TextView amountView;
    private TextView minView;
    private TextView maxView;
    private TextView timerView;
    private SeekBar slider;
    private Button buyInButton;
    private Button cancelButton;
    private Button cashierButton;
    /**
     * Taken from the presenter when it implements Listener, or set by setListener; whichever runs
     * last wins, and clicks are ignored while it is null.
     */
    private Listener listener;
    /**
     * Null until setMinMaxBuyIN; setAmount then shows the plain number instead.
     */
    private CurrencyConverter formatter;
    private long minBuyIn;
    private long maxBuyIn;
    /**
     * Never stored as zero or less, so the division in setMinMaxBuyIN is defined.
     */
    private long step = 1;
    /**
     * Always inside [minBuyIn, maxBuyIn] once setAmount has run; this is the value the buy-in
     * click sends.
     */
    private long amount;
    /**
     * Kept so that each of setGameType, setStakes and setAnte can redraw the whole stakes line.
     */
    private String gameType;
    private String stakes;
    private String ante;

    @Override
    protected void onAttachedToView(View view) {
        titleView = (TextView) view.findViewById(R.id.buyin_table_title);
        stakesView = (TextView) view.findViewById(R.id.buyin_stakes);
        balanceView = (TextView) view.findViewById(R.id.buyin_balance);
        amountView = (TextView) view.findViewById(R.id.buyin_amount);
        minView = (TextView) view.findViewById(R.id.buyin_min);
        maxView = (TextView) view.findViewById(R.id.buyin_max);
        timerView = (TextView) view.findViewById(R.id.buyin_timer);
        slider = (SeekBar) view.findViewById(R.id.buyin_slider);
        buyInButton = (Button) view.findViewById(R.id.buyin_ok_button);
        cancelButton = (Button) view.findViewById(R.id.buyin_cancel_button);
        cashierButton = (Button) view.findViewById(R.id.buyin_cashier_button);
        // The dialog itself handles the slider and all three buttons; onClick tells the buttons
        // apart by identity.
        slider.setOnSeekBarChangeListener(this);
        buyInButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cashierButton.setOnClickListener(this);
    }

    @Override
    protected void onPresenterAttached() {
        // A presenter that is not a Listener leaves the field as it was, so an earlier setListener
        // still holds.
        if (getPresenter() instanceof Listener) {
            listener = (Listener) getPresenter();
        }
    }

    @Override
    protected void onViewDestroyed() {
        slider = null;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrency(String accountCurrencyCode, String buyInCurrency) {
    }

    @Override
    public void setMinMaxBuyIN(String minBuyIn, String maxBuyIn, long totalHighBuyIn, long totalLowBuyIn, long step,
                               CurrencyConverter formatter, long balance) {
        // Needs onAttachedToView to have run first, since it writes to the views. The min/max
        // labels show the given strings, while the slider works on the long totals.
        this.formatter = formatter;
        this.minBuyIn = totalLowBuyIn;
        // The maximum is raised to at least the minimum, so the range is never negative.
        this.maxBuyIn = Math.max(totalLowBuyIn, totalHighBuyIn);
        this.step = step > 0 ? step : 1;
        minView.setText(word(RR_basepokerapp.string.common_math_min, minBuyIn));
        maxView.setText(word(RR_basepokerapp.string.common_math_max, maxBuyIn));
        // Whole steps from min to max, capped before the int cast. For example, min 1000, max 5000
        // and step 500 give 8 steps; with max 5200 it is still 8, since the remainder is dropped.
        int steps = (int) Math.min(Integer.MAX_VALUE, (this.maxBuyIn - this.minBuyIn) / this.step);
        slider.setMax(steps);
        slider.setProgress(steps);
        // Set directly, because a programmatic setProgress reaches onProgressChanged with fromUser
        // false and is ignored there.
        setAmount(this.maxBuyIn);
        // Buy-in is enabled only when the balance covers the lowest total.
        buyInButton.setEnabled(balance >= totalLowBuyIn);
    }


    private void setAmount(long value) {
        // Clamps into [minBuyIn, maxBuyIn] before display, so any slider or caller value lands in
        // range.
        amount = Math.max(minBuyIn, Math.min(maxBuyIn, value));
        amountView.setText(word(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for,
                formatter != null ? formatter.format(amount) : String.valueOf(amount)));
    }

    /** A figure behind its word, as the portrait buy-in view labels it. */
    private static String word(String key, String figure) {
        return ResourcesManager.getString(key) + " " + figure;
    }

    @Override
    public void updatePlayerBalance(String balance) {
        balanceView.setText(word(RR_basepokerapp.string.ptm_pool_buy_in_available_balance_label, balance));
    }

    @Override
    public void isRealName(boolean isRealName) {
    }

    @Override
    public void setRealNameInfo(boolean isRealName, String json) {
    }

    @Override
    public void tableTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setGameType(String gameType) {
        this.gameType = gameType;
        showStakes(stakes);
    }

    @Override
    public void setStakes(String stakes) {
        this.stakes = stakes;
        showStakes(stakes);
    }

    /**
     * Joins the non-null parts: game type, then two spaces and the localised blinds word with the
     * stakes, then one space and the ante. For example, "NLH", "1/2" and an empty ante give "NLH
     * <blinds>: 1/2"; an empty ante is skipped.
     */
    private void showStakes(String stakes) {
        StringBuilder text = new StringBuilder();
        if (gameType != null) {
            text.append(gameType);
        }
        if (stakes != null) {
            text.append(text.length() > 0 ? "  " : "").append(ResourcesManager.getString(RR_basepokerapp.string.common_blinds)
                    + ": " + stakes);
        }
        if (ante != null && ante.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(ante);
        }
        stakesView.setText(text.toString());
    }

    @Override
    public void setTimeToAct(long timeToAct, long totalTime) {
        // the callers pass the offer's start and end times (TimerUtils.timeStamp() clock)
        long left = totalTime - com.zenrino.utils.TimerUtils.timeStamp();
        // Rounds the remainder up to whole thousands: 1500 left shows 2, 1 left shows 1. When zero
        // or less remains, the text is cleared.
        timerView.setText(left > 0 ? word(RR_basepokerapp.string.ptm_pool_buy_in_seat_reserved_for, (left + 999) / 1000
                + " " + ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_seconds)) : null);
    }

    @Override
    public void setAnte(String ante) {
        this.ante = ante;
        showStakes(stakes);
    }

    @Override
    public void tableProfileType(int profileType) {
    }

    @Override
    public void setGameMode(AppConsts.GameMode gameMode) {
    }

    @Override
    public void makeVisible() {
    }

    @Override
    public void dismiss() {
        // Closing goes through the presenter; with no presenter attached, nothing happens.
        if (getPresenter() != null) {
            getPresenter().dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == buyInButton) {
            // Sends the clamped amount currently shown, not the raw slider position.
            listener.onBuyInResponseClicked(this, false, 0, amount);
        } else if (v == cancelButton) {
            listener.onCancelClicked(this);
        } else if (v == cashierButton) {
            listener.onOpenCashier(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags change the amount. Progress counts steps above the minimum, so with
            // min 1000 and step 500, progress 3 gives 2500.
            setAmount(minBuyIn + progress * step);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
