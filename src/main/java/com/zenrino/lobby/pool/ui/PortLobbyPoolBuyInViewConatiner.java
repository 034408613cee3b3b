/*
 * Buy-in panel that lets the user choose a per-seat amount with a slider and a seat count with
 * radio buttons, then either submits the buy-in or opens the cashier. Once inflation finishes it
 * binds its child views, fills the fixed labels and balance, and wires its listeners. An outside
 * presenter fills it through the interface setters and gets the user's choice back through the
 * Listener. After setMinMaxBuyIN stores the range, step, converter and balance, each slider move
 * or seat change works out the total and relabels the buy-in button. The same total, compared with
 * the stored balance, decides what a click on that button does.
 */
package com.zenrino.lobby.pool.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericBuyInProposal;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.common.proposals.dialog.ui.ITableDialogGenericBuyInView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.ProgressBarAnimated;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.CustomRadioButton.BaseCustomRadioButton;
import com.zenrino.ui.CustomRadioButton.ConstraintRadioGroup;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.NumberOfSeatsRadioButton;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

/**
 * Registers itself with the countdown bar in initListeners, so each tick of the countdown arrives
 * in onUpdate below.
 */
public class PortLobbyPoolBuyInViewConatiner extends ConstraintLayout implements ProgressBarAnimated.ProgressBarAnimatedListener, IPokerActionGenericBuyInView {
    private AppContext appContext;
    protected View buyInBtn;
    protected View closeBtn;
    private AutoResizeTextView gameTitleTV;
    private AutoResizeTextView gameTypeTV;
    private AutoResizeTextView stakesLabelTV;
    private AutoResizeTextView stakesValueTV;
    private AutoResizeTextView anteLabelTV;
    private AutoResizeTextView anteValueTV;
    private AutoResizeTextView autoRebuyLabelTV;
    private View autoRebuyInfo;
    private Switch autoRebuySwitch;
    private ProgressBarAnimated timeToActProgressBar;
    private AutoResizeTextView remainingTimeTV;

    private View buyInAmountLayout;
    private ConstraintRadioGroup numberOfSeatsRadioGroup;
    private AutoResizeTextView balanceLabelTV;
    private AutoResizeTextView balanceValueTV;
    private AutoResizeTextView numberOfSeatsLabel;
    private AutoResizeTextView exchangeRateTV;

    private View maxBuyInLayout;
    private View minBuyInLayout;
    private SeekBar buyInSeekbar;
    private AutoResizeTextView minBuyInValue;
    private AutoResizeTextView minBuyInValue2;
    private AutoResizeTextView maxBuyInValue;
    private AutoResizeTextView maxBuyInValue2;
    private AutoResizeTextView buyInAmountSeekbarValue;
    private View buyInAmountBottomIndicator;
    private View infoLayout;
    private Button infoLayoutButton;

    private ITableDialogGenericBuyInView container;
    private AutoResizeTextView buyInButtonText1;
    private AutoResizeTextView buyInButtonText2;
    private AutoResizeTextView divider;
    private TableActionGenericBuyInProposal proposal;
    private AppConsts.GameMode gameMode;
    private ImageView gameModeLogo;
    private TextView infoLayoutMsgTV;
    private LinearLayoutCompat buyin_alert_ll,bb_ll;
private AutoResizeTextView real_name_tv,bb_tv;

    private boolean isRealName;
    //dynamic values
    private long currentUserSelectedBuyInValue;
    /**
     * Per-seat amount times the selected seat count, still in game currency; for example 3 seats
     * at 450 gives 1350.
     */
    private long completeBuyINValue;
    private String userCurrency;
    private String gameCurrency;
    private long minBuyInValu;
    private long maxBuyInValu;
    private long playerBalance;
    /**
     * Rounding unit for slider amounts; sliderPosToBetValue replaces 0 with 1 in this field so
     * that its division cannot fail.
     */
    private long step;
    /**
     * Total in balance currency when the converter is multi-currency, otherwise the same as
     * completeBuyINValue; the button label and the click handler both compare it with
     * playerBalance.
     */
    private long actualCompleteBuyINValue;
    private CurrencyConverter converter;

    /**
     * Ids that updateTablesDisplay disables from the front of the array, so the rb4 entry is
     * disabled first and rb1 last.
     */
    private int arrayOfbuttons[] = {R.id.ptm_ff_buy_in_nos_rb4,R.id.ptm_ff_buy_in_nos_rb3,R.id.ptm_ff_buy_in_nos_rb2,R.id.ptm_ff_buy_in_nos_rb1};
    private TextView featured_label;


    public PortLobbyPoolBuyInViewConatiner(Context context) {
        super(context);
    }

    public PortLobbyPoolBuyInViewConatiner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortLobbyPoolBuyInViewConatiner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        // appContext is fetched before the edit-mode check so the field is set even in the layout
        // preview, where nothing else runs.
        super.onFinishInflate();
        appContext = BaseApplicationController.instance().appContext();
        if (isInEditMode())
            return;
        // Order matters: setInitialData and initListeners both use fields that initViews assigns,
        // so running them first would hit null views.
        initViews();
        setInitialData();
        initListeners();
    }

    /**
     * Fills labels whose text does not depend on the table; the presenter's setters fill the
     * table-specific ones later.
     */
    private void setInitialData() {
        stakesLabelTV.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.common_blinds)+":");
        autoRebuyLabelTV.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.cashier_autorebuy_to_max)+":");
        balanceLabelTV.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_available_balance_label));
        numberOfSeatsLabel.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_choose_number_of_seats_label));
        infoLayoutMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_auto_rebuy_info_msg));
        infoLayoutButton.setText(ResourcesManager.getString(RR_basepokerapp.string.common_ok));
        // Gives a first balance value; updatePlayerBalance can replace it later with a string from
        // the presenter.
        refreshBalance();
    }

    private void refreshBalance(){
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        AppContext context = BaseApplicationController.instance().appContext();
        String balance;
        // With no session the balance label keeps whatever text the layout gave it.
        if(sessionState != null) {
            // Real-money mode uses the user-currency formatter, while play money is formatted with
            // NumberFormatter.EMPTY.
            if (sessionState.userSettings().isMainMenuInRealMoneyMode()) {
                NumberFormatter userCurrencyNumberFormatter = ToolBox.userCurrencyNumberFormatterWithType(context);
                balance = userCurrencyNumberFormatter.format(sessionState.backendDataState().getRealMoneyBalance(), true);
            } else {
                NumberFormatter userCurrencyNumberFormatter = NumberFormatter.EMPTY;
                balance = userCurrencyNumberFormatter.format(sessionState.backendDataState().getPlayMoneyBalance(), true);
            }
            balanceValueTV.setAutoSizeText(balance);
        }
    }

    private void initViews(){
        buyInBtn = findViewById(R.id.ptm_ff_buy_in_button);
        closeBtn = findViewById(R.id.ptm_ff_buy_in_view_close_btn);
        gameTitleTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_title_tv);
        gameTypeTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_type_tv);
        stakesLabelTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_stakes_label_tv);
        stakesValueTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_stakes_value_tv);
        anteLabelTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_ante_label_tv);
        anteValueTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_ante_value_tv);
        autoRebuyLabelTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_auto_rebuy_label);
        autoRebuyInfo = findViewById(R.id.ptm_ff_buy_in_view_auto_rebuy_info_iv);
        autoRebuySwitch = (Switch) findViewById(R.id.ptm_ff_buy_in_view_auto_rebuy_switch);
        timeToActProgressBar = (ProgressBarAnimated) findViewById(R.id.ptm_ff_buy_in_view_time_to_act_progressbar);
        remainingTimeTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_remaining_time_tv);
        buyInAmountLayout = findViewById(R.id.ptm_ff_buy_in_view_buy_in_amount_layout);
        numberOfSeatsRadioGroup = (ConstraintRadioGroup) findViewById(R.id.ptm_ff_buy_in_nos_rg);
        balanceLabelTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_balance_label);
        balanceValueTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_balance_value);
        numberOfSeatsLabel = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_number_of_seats_label);
        exchangeRateTV = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_exchange_rate);
        maxBuyInLayout = findViewById(R.id.ptm_ff_buy_in_view_max_buy_in_layout);
        minBuyInLayout = findViewById(R.id.ptm_ff_buy_in_view_min_buy_in_layout);
        buyInSeekbar = (SeekBar) findViewById(R.id.ptm_ff_buy_in_view_buy_in_seekbar);
        minBuyInValue = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_min_buy_in_value);
        minBuyInValue2 = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_min_buy_in_value2);
        maxBuyInValue = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_max_buy_in_value);
        maxBuyInValue2 = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_max_buy_in_value2);
        buyInAmountSeekbarValue = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_buy_in_amount_value);
        buyInAmountBottomIndicator = findViewById(R.id.ptm_ff_buy_in_view_buy_in_amount_bottom_indicator);
        infoLayout = findViewById(R.id.ptm_ff_buy_in_view_info_layout);
        infoLayoutButton = (Button) findViewById(R.id.ptm_ff_buy_in_view_info_layout_button);
        infoLayoutMsgTV = (TextView) findViewById(R.id.ptm_ff_buy_in_view_info_layout_msg_tv);
        buyInButtonText1 = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_button_text1);
        buyInButtonText2 = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_button_text2);
        divider = (AutoResizeTextView) findViewById(R.id.ptm_ff_buy_in_view_game_stakes_ante_divider);
        gameModeLogo = (ImageView) findViewById(R.id.ptm_ff_buy_in_view_logo);
        buyin_alert_ll=(LinearLayoutCompat)findViewById(R.id.buyin_alert_ll);
        bb_ll=(LinearLayoutCompat)findViewById(R.id.bb_ll);
        real_name_tv=(AutoResizeTextView)findViewById(R.id.real_name_tv);
        bb_tv=(AutoResizeTextView)findViewById(R.id.bb_tv);
        featured_label = (TextView) findViewById(R.id.ptm_buy_in_view_featured_label_tv);
        // Runs here because it looks up the seat buttons by id, which requires the hierarchy to be
        // inflated.
        updateTablesDisplay();
    }


    private void initListeners() {
        buyInBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the total last computed by updateBuyInValue, so this branch always matches
                // what the button label is showing.
                if (actualCompleteBuyINValue > playerBalance)
                    listener.onOpenCashier(PortLobbyPoolBuyInViewConatiner.this);
                else
                    listener.onBuyInResponseClicked(PortLobbyPoolBuyInViewConatiner.this, autoRebuySwitch.isChecked(),getSelectedNumberOfSeats(),currentUserSelectedBuyInValue);
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClicked(PortLobbyPoolBuyInViewConatiner.this);
            }
        });

        autoRebuyInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info panel stays visible until its OK button hides it again.
                infoLayout.setVisibility(View.VISIBLE);
            }
        });

        autoRebuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        numberOfSeatsRadioGroup.setOnSelectionChangeListener(new ConstraintRadioGroup.OnSelectionChangeListener() {
            @Override
            public void onSelectionChange(BaseCustomRadioButton selectedView) {
                // Other kinds of radio button are ignored; for a seat button the stored count is
                // refreshed before the total is recomputed, because updateBuyInValue reads the
                // stored field.
                if (selectedView instanceof NumberOfSeatsRadioButton) {
                    numberOFSeatsSelected = getSelectedNumberOfSeats();
                    updateBuyInValue();
                }
            }
        });

        minBuyInLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting progress fires onProgressChanged, which recomputes the amount; the
                // selection flags are set here as well so the highlight updates at once.
                buyInSeekbar.setProgress(0);
                maxBuyInLayout.setSelected(false);
                minBuyInLayout.setSelected(true);
            }
        });

        maxBuyInLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the bar's own maximum, which sliderPosToBetValue treats as the top of
                // the range only when that maximum is 100.
                buyInSeekbar.setProgress(buyInSeekbar.getMax());
                minBuyInLayout.setSelected(false);
                maxBuyInLayout.setSelected(true);
            }
        });

        buyInSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic setProgress calls, so every path that
                // moves the slider recomputes the amount.
                updateProgressValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        timeToActProgressBar.setAnimatedListener(this);
        infoLayoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoLayout.setVisibility(GONE);
            }
        });
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE removes the panel from layout rather than just hiding it, so surrounding views
        // reflow.
        setVisibility(GONE);
    }

    /**
     * Stays at 1 until the user changes the radio selection; updateBuyInValue multiplies by this
     * value and not by the live group state.
     */
    private int numberOFSeatsSelected = 1;

    IPokerActionGenericBuyInView.Listener listener;

    @Override
    public void setListener(IPokerActionGenericBuyInView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setMinMaxBuyIN(String minBuyInString, String maxBuyInString, long maxBuyInAmount, long minBuyInAmount, long step, CurrencyConverter converter, long playerbalance) {
        // Parameter order is max before min. The selection starts at the maximum, which matches
        // the slider being set to 100 below.
        currentUserSelectedBuyInValue = maxBuyInValu = maxBuyInAmount;
        minBuyInValu = minBuyInAmount;
        playerBalance = playerbalance;
        this.step = step;
        // Must be set before any slider or seat callback, because updateBuyInValue and the posted
        // label update both dereference converter.
        this.converter = converter;
        if (minBuyInString != null && minBuyInString.length()>0) {
            minBuyInValue.setText(minBuyInString);
            minBuyInValue.setVisibility(VISIBLE);
            // In multi-currency mode a second line shows the same bound converted to balance
            // currency, in brackets.
            if(this.converter.isMultiCurrency()) {
                minBuyInValue2.setText("(" + this.converter.gameToBalanceStr(minBuyInValu) + ")");
                minBuyInValue2.setVisibility(VISIBLE);
            }else minBuyInValue2.setVisibility(GONE);
        } else {
            minBuyInValue.setText(minBuyInString);
            // INVISIBLE rather than GONE keeps the view's space in the ConstraintLayout, so
            // constrained neighbours do not move.
            minBuyInValue.setVisibility(INVISIBLE);
            minBuyInValue2.setVisibility(GONE);
        }

        if (maxBuyInString != null && maxBuyInString.length()>0) {
            maxBuyInValue.setText(maxBuyInString);
            maxBuyInValue.setVisibility(VISIBLE);
            if(this.converter.isMultiCurrency()) {
                maxBuyInValue2.setText("(" + this.converter.gameToBalanceStr(maxBuyInAmount) + ")");
                maxBuyInValue2.setVisibility(VISIBLE);
            }else maxBuyInValue2.setVisibility(GONE);
        } else {
            maxBuyInValue.setText(minBuyInString);
            maxBuyInValue.setVisibility(INVISIBLE);
            maxBuyInValue2.setVisibility(GONE);
        }
        int progress = 100;
        buyInSeekbar.setProgress(progress);
        // Called directly as well because setProgress does not notify the listener when the bar is
        // already at 100, so the label and button would otherwise go stale.
        updateProgressValue(progress);
        updateBuyInValue();

        // Run last so the range check sees the new min and max.
        updateBuyInLayout();
    }

    @Override
    public void updatePlayerBalance(String balance) {
        // An empty or null balance hides the value but keeps its space, like the min and max
        // labels.
        if (balance != null && balance.length()>0) {
            balanceValueTV.setText(balance);
            balanceValueTV.setVisibility(VISIBLE);
        } else {
            balanceValueTV.setText(balance);
            balanceValueTV.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void tableTitle(String tableTitleStr) {
        if (tableTitleStr != null){
            gameTitleTV.setVisibility(View.VISIBLE);
            gameTitleTV.setText(tableTitleStr);
        } else {
            gameTitleTV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setGameType(String gameType) {
        if (gameType != null){
            gameTypeTV.setText(gameType);
            gameTypeTV.setVisibility(View.VISIBLE);
        } else {
            gameTypeTV.setText("");
            gameTypeTV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCurrency(String userCurrency, String gameCurrency) {
        this.userCurrency = userCurrency;
        // A null game currency becomes empty so the text appended in setStakes, setAnte and
        // updateBuyInValue does not read "null"; the value is read when those run, so call this
        // first.
        this.gameCurrency = gameCurrency != null? gameCurrency : "";
    }

    @Override
    public void setStakes(String stakes) {
        if (stakes != null && stakes.length()>0) {
            stakesValueTV.setText(stakes + " " + gameCurrency);
            stakesValueTV.setVisibility(View.VISIBLE);
        } else {
            stakesValueTV.setText("");
            stakesValueTV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setAnte(String anteString) {
        if (anteString != null && anteString.length() > 0){
            anteValueTV.setText(anteString + " "+ gameCurrency);
            anteValueTV.setVisibility(View.VISIBLE);
            divider.setVisibility(VISIBLE);
        } else {
            anteValueTV.setText("");
            // Ante and divider are removed together, so with no ante the stakes text stands alone
            // without a separator.
            anteValueTV.setVisibility(View.GONE);
            divider.setVisibility(GONE);
        }
    }

    @Override
    public void setTimeToAct(long duration, long start) {
        // Starts the animation only when start exceeds duration; otherwise the bar is left as it
        // was.
        if(start-duration>0)
        timeToActProgressBar.animateProgressPeriod(duration, start);
    }

    @Override
    public void setGameMode(AppConsts.GameMode mode) {
        gameMode = mode;
        // Only CASH_GAME and FF change the logo; any other mode leaves its current visibility.
        if (gameMode == AppConsts.GameMode.CASH_GAME){
            gameModeLogo.setVisibility(View.GONE);
        } else if(gameMode == AppConsts.GameMode.FF){
            gameModeLogo.setVisibility(View.VISIBLE);
        }
        if (mode == AppConsts.GameMode.CASH_GAME){
            // The seat choice is hidden but keeps its space, and nothing here shows it again.
            numberOfSeatsRadioGroup.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void isRealName(boolean isRealName) {
        this.isRealName=isRealName;
        // Shares buyin_alert_ll and real_name_tv with setRealNameInfo, so whichever of the two
        // runs last decides the banner's visibility and text.
        if(isRealName)
        {
            buyin_alert_ll.setVisibility(VISIBLE);
            real_name_tv.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.real_name_game_display_msg));


        }
        else {
            buyin_alert_ll.setVisibility(GONE);
        }
    }

    @Override
    public void tableProfileType(int profileType) {
        // profile type 1 marks a featured table
        if(profileType==1){
            featured_label.setVisibility(VISIBLE);
            featured_label.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_feature_table));
        }
        else{
            featured_label.setVisibility(GONE);
        }
    }

    @Override
    public void setRealNameInfo(boolean isShowMessage, String infoMessage) {
        if (isShowMessage)
        {
            buyin_alert_ll.setVisibility(VISIBLE);
            real_name_tv.setAutoSizeText(infoMessage);
        }
        else {
            buyin_alert_ll.setVisibility(GONE);
        }
    }

    /**
     * Casts the group's selected button; this throws a ClassCastException if the selected button
     * is not a NumberOfSeatsRadioButton.
     */
    private int getSelectedNumberOfSeats(){
        return ((NumberOfSeatsRadioButton) numberOfSeatsRadioGroup.getSelectedButton()).getNumberOfSeats();
    }

    @Override
    public void onUpdate(long millis) {
        // Integer division truncates, so 4999 ms shows as 4 seconds.
        long seconds = millis / 1000;
        String secondsStr = ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_seconds);
        String reservedStr = ResourcesManager.getString(RR_basepokerapp.string.ptm_pool_buy_in_seat_reserved_for);
        // Text is the reserved-seat string, the whole seconds, then the seconds word, separated by
        // spaces.
        remainingTimeTV.setText(String.format("%s %d %s", reservedStr, seconds, secondsStr));
    }

    private long sliderPosToBetValue(int sliderValue) {
        // The ends are returned exactly, so the minimum and maximum are always reachable even when
        // they are not multiples of step.
        if (sliderValue == 100) return maxBuyInValu;
        if (sliderValue == 0) return minBuyInValu;
        float multiplyCoef = sliderValue / 100.0f;
        // Linear interpolation: min 200, max 1000, slider 37 gives 200 + 800 × 0.37 = 496.
        long value = (long) (minBuyInValu + (maxBuyInValu - minBuyInValu) * multiplyCoef);

        if (step==0) step=1;
        // Rounds down to a multiple of step counted from zero, not from the minimum: 496 with step
        // 50 becomes 450.
        return value / step * step ;
    }

    private void updateProgressValue(int progress) {
        // Stored at once so updateBuyInValue below uses the new amount; only the floating label is
        // deferred.
        currentUserSelectedBuyInValue = sliderPosToBetValue(progress);
        // Posted to the view's message queue so the thumb bounds and the label width are read
        // after this call returns, not in the middle of the progress change.
        buyInSeekbar.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = buyInSeekbar.getThumb().getBounds();
                // The thumb bounds are relative to the seekbar, so adding its left edge gives an x
                // in the parent's coordinates; the label and indicator are then centred on it by
                // subtracting half their widths.
                int position = buyInSeekbar.getLeft()+bounds.centerX();
                buyInAmountSeekbarValue.setX(position - buyInAmountSeekbarValue.getWidth()/2);
                buyInAmountBottomIndicator.setX(position - buyInAmountBottomIndicator.getWidth()/2);
                String newString = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in)
                        + "\n"+converter.gameStr(currentUserSelectedBuyInValue);

                buyInAmountSeekbarValue.setAutoSizeText(newString);
            }
        });
        updateBuyInValue();

        // Highlights the min or max shortcut only when the slider sits exactly at that end; any
        // position in between clears both.
        if (progress == 0) {
            minBuyInLayout.setSelected(true);
            maxBuyInLayout.setSelected(false);
        } else if (progress == buyInSeekbar.getMax()) {
            maxBuyInLayout.setSelected(true);
            minBuyInLayout.setSelected(false);
        } else {
            minBuyInLayout.setSelected(false);
            maxBuyInLayout.setSelected(false);
        }
    }

    private void updateBuyInValue() {
        // Multiplies the stored seat count by the per-seat amount; with 1 seat the total equals
        // the slider amount.
        completeBuyINValue = numberOFSeatsSelected * currentUserSelectedBuyInValue;

        if (converter.isMultiCurrency()) {
            // Converted to balance currency before comparing with playerBalance, so that both
            // sides use the same currency.
            actualCompleteBuyINValue = converter.gameToBalance(completeBuyINValue);
        } else {
            actualCompleteBuyINValue = completeBuyINValue;
        }

        // An unaffordable total turns the button into a cashier button with one line; the click
        // handler makes the same comparison.
        if (actualCompleteBuyINValue > playerBalance){
            buyInButtonText1.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_cashier_title));
            buyInButtonText2.setVisibility(GONE);
        } else {
            buyInButtonText1.setText(converter.gameStr(completeBuyINValue) + " " + gameCurrency);
            if(converter.isMultiCurrency()){
                // In multi-currency mode the second line shows the converted total with the user
                // currency in brackets.
                buyInButtonText2.setText("("+converter.gameToBalanceStr(completeBuyINValue)+" "+userCurrency+")");
                buyInButtonText2.setVisibility(VISIBLE);
            } else {
                buyInButtonText2.setVisibility(GONE);
            }
        }
    }

    private void updateExchnageRate() {
        if (converter.isMultiCurrency()) {
            String from = converter.balanceStr(100);
            String to = converter.balanceToGameStr(100, false);
            exchangeRateTV.setText(String.format("%s = %s", from, to));
            exchangeRateTV.setVisibility(VISIBLE);
        } else {
            exchangeRateTV.setVisibility(GONE);
        }
    }

    private void updateBuyInLayout() {
        boolean isSeekbarDisplayEnb = BaseApplicationController.instance().appContext() != null
                && BaseApplicationController.instance().appContext().appConfig() != null
                && BaseApplicationController.instance().appContext().appConfig().isDisplayBuyInSeekbar().booleanValue();
        // Hidden when the config flag is off or when min equals max, since the slider would then
        // have nothing to choose between.
        boolean displayLayout = isSeekbarDisplayEnb && (maxBuyInValu != minBuyInValu);
        buyInAmountLayout.setVisibility(displayLayout ? VISIBLE : GONE);
    }

    private void updateTablesDisplay() {
        if(BaseApplicationController.instance().appContext() != null && BaseApplicationController.instance().appContext().sessionState() != null &&
                BaseApplicationController.instance().appContext().sessionState().gameManager() != null) {
            int currentTableCounttemp = BaseApplicationController.instance().appContext().sessionState().gameManager().getCurrentTableCount();
            // One less than the current table count: with 3 tables the first 2 ids in
            // arrayOfbuttons are disabled.
            int currentTableCount = currentTableCounttemp-1;
                for (int i = 0; i < currentTableCount; i++) {
                    findViewById(arrayOfbuttons[i]).setEnabled(false);
                    // Disabled buttons are also drawn at half opacity; nothing in this code
                    // enables them again.
                    findViewById(arrayOfbuttons[i]).setAlpha(0.5f);
                }
        }
    }
}
