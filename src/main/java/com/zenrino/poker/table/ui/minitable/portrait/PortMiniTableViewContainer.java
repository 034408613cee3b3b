/*
 * Portrait mini table: a constraint layout that shows a table image, the player's cards, a status
 * overlay and a turn countdown, and lets MiniTableState drive it through the
 * IMiniTableViewContainer and IMiniTableView interfaces. Child views are bound in onFinishInflate,
 * so state must not push data before inflation finishes. Tapping the table image either asks the
 * add-same-table listener to add a table, with a label built from the stored game entry, or
 * reports a plain mini-table click to the container listener. A left swipe asks the container
 * listener to hide the table, and selection swaps the table image between two drawables.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.bigtable.portrait.PortMiniTableCountDownTimerView;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.MiniTableState;
import com.zenrino.poker.table.ui.view.cards.CardsViewContainer;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

public class PortMiniTableViewContainer extends ConstraintLayout implements
        View.OnClickListener,
        MiniTableState.IMiniTableViewContainer,
        TimerUtils.Callback,
        MiniTableState.IMiniTableView<Drawable> {

    private AutoResizeTextView miniTableGameIdentifier;
    private ImageView mMiniTableView;

    MiniTableState state;
    private CardsViewContainer mCardsViewContainer;
    private PortMiniTableCountDownTimerView mProgressViewObject;
    private View playerStateBg; // Overlay shown on the mini table when the user is away or sitting out
    private MiniTableListeners.Container listener;
    private IGameTableEntry mGameEntry;
    private MiniTableListeners.AddSameTable addSameTableListener;
    /**
     * Set by setCasinoWebIcon and read by setPlayerStatusText to choose how status text is shown;
     * starts at 0.
     */
    private int mGameType = 0;

    /**
     * Last selection pushed through setMiniTableSelected; setMiniTableIdentifier reuses it to
     * redraw the table image.
     */
    public boolean isSelected;
    /**
     * Gates right swipes only; left swipes are handled either way. It is read on each swipe, so
     * enableMiniSwipe takes effect at once.
     */
    boolean enableSwipe = false;


    public PortMiniTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableMiniSwipe(boolean swipe) {
        enableSwipe = swipe;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container also sends its own clicks here, but onClick acts only on the table image's
        // id, so taps on the container itself do nothing.
        setOnClickListener(this);
        initViews();
        // Passing false leaves the right-swipe gate to depend on enableSwipe alone.
        enableSwipes(false);
    }

    private void initViews() {
        miniTableGameIdentifier = (AutoResizeTextView) findViewById(R.id.mini_table_game_state);
        mMiniTableView = (ImageView) findViewById(R.id.ptm_mini_table_add_table_iv);
        mProgressViewObject = (PortMiniTableCountDownTimerView) findViewById(R.id.table_seat_time_to_act);
        mCardsViewContainer = (CardsViewContainer) findViewById(R.id.ptm_mini_table_card_container);
        playerStateBg = findViewById(R.id.player_state_bg);
        mMiniTableView.setOnClickListener(this);
        mMiniTableView.setTag(Integer.valueOf(0));
    }


    @Override
    public void setPlayerData(int tag, Drawable[] setup) {

    }

    @Override
    public void onClick(View v) {
        // The add-same-table listener takes priority; the container listener hears the click only
        // when no add-same-table listener is set.
        if (v.getId() == R.id.ptm_mini_table_add_table_iv) {
            if (addSameTableListener != null) {
                // Needs setGameTableEntry to have been called first, because the label is built
                // from mGameEntry.
                addSameTableListener.onAddSameTable(getLabelForAddSameTableButton(mGameEntry));
            } else if (listener != null){
                listener.onMiniTableClicked();
            }
        }
    }

    /**
     * Builds the add-similar text from the entry's game mode. Cash and fast-forward entries give
     * the formatted maximum buy-in, a space and a suffix, and SNG_JP gives the formatted final
     * buy-in followed by a jackpot title. Tournaments and sit-and-go give a fixed menu string, and
     * any other mode throws IllegalArgumentException.
     */
    private String getLabelForAddSameTableButton(IGameTableEntry gameEntry) {
        StringBuilder sb = new StringBuilder();
        NumberFormatterMap numberFormatterMap = BaseApplicationController.instance().appContext().sessionState().backendDataState().numberFormatterMap();
        switch (gameEntry.getGameMode()) {
            case CASH_GAME:
                final CashGameTableEntry cashGameTableEntry = (CashGameTableEntry) gameEntry;
                CashTableInfo cashTableInfo = cashGameTableEntry.getTableInfo();
                // The formatter is picked by the table's currency code and by whether the entry is
                // play money. Short-deck tables get the suffix SD instead of the localized ring
                // label, so a short-deck cash table yields the formatted max buy-in followed by "
                // SD".
                sb.append(numberFormatterMap.formatterForEntry(cashTableInfo.spec.currencyCode, cashGameTableEntry.getGameMoneyType() == PokerGameMoneyType.PLAY).format(cashTableInfo.maxBuyInAmount)).
                        append(" ").
                        append(cashTableInfo.spec.pokerType == PokerGameType.SHORT_DECK
                                ? "SD" :
                                ResourcesManager.getString(RR_basepokerapp.string.lobby_gameentry_title_ring));
                break;

            case FF:
                final PoolGameTableEntry poolGameTableEntry = (PoolGameTableEntry)gameEntry;
                PoolTableInfo poolTableInfo = poolGameTableEntry.getPoolInfo();
                sb.append(numberFormatterMap.formatterForEntry(poolTableInfo.spec.currencyCode, poolGameTableEntry.getGameMoneyType() == PokerGameMoneyType.PLAY).format(poolTableInfo.maxBuyInAmount)).
                        append(" ").
                        append(ResourcesManager.getString(RR_basepokerapp.string.ptm_ff));
                break;

            case TOURNAMENTS:
                sb.append(ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn));
                break;
            case SIT_AND_GO:
                sb.append(ResourcesManager.getString(RR_basepokerapp.string.main_menu_sng_btn));
                break;

            case SNG_JP:
                final SngJpGameTableEntry sngJpGameTableEntry = (SngJpGameTableEntry) gameEntry;
                sb.append(numberFormatterMap.formatterForEntry(sngJpGameTableEntry.getLobbyEntry().getGameCurrencyCode(), sngJpGameTableEntry.getGameMoneyType() == PokerGameMoneyType.PLAY).format(sngJpGameTableEntry.getLobbyEntry().getFinalBuyIn()));
                // The ultra flag picks which of two jackpot strings follows the buy-in.
                if (sngJpGameTableEntry.getLobbyEntry().getUltraClicked()) {
                    sb.append(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot_title));
                } else {
                    sb.append(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot));
                }
                break;
            default:
                throw new IllegalArgumentException("No game type found");
        }

        return sb.toString();
    }

    @Override
    public void setTableSize(int value) {

    }

    @Override
    public void setState(MiniTableState state) {
        this.state = state;
    }

    @Override
    public void setOwnCards(Card[] value, boolean visible) {
        mCardsViewContainer.showCards(value, false);
    }

    @Override
    public void setPlayerDealMakingTimeText(String msg, long finishTimeFake, long animationDurationFake, DealMakingDetailsVo dealMakingStats) {

    }

    @Override
    public void miniTableSetupFoldButton(boolean enabled, Boolean checkChooser, String callAmount, boolean clickedFold) {

    }

    @Override
    public void setDMPlayerStatusText() {

    }

    @Override
    public void setPlayerStatusText(String msg) {
        // game type 4 keeps the identifier text but always shows the away overlay
        if (msg != null || mGameType == 4) {
            // Any non-null message switches the overlay to the away drawable. A null message
            // outside game type 4 restores the grey drawable and leaves the identifier text as it
            // was.
            if (mGameType != 4) {
                miniTableGameIdentifier.setText(msg);
            }
            playerStateBg.setBackgroundResource(R.drawable.mini_table_away);
        } else {
            playerStateBg.setBackgroundResource(R.drawable.mini_table_grey);
        }
    }

    @Override
    public void setCasinoWebIcon(boolean available, int gameType) {
        // Stores the game type for setPlayerStatusText.
        this.mGameType = gameType;
    }

    @Override
    public void setFourColorDeck(boolean isEnabled) {
        if (mCardsViewContainer != null)
            mCardsViewContainer.setFourColorDeck(isEnabled);
    }

    @Override
    public void setMiniTableIdentifier(String ident) {
        // A non-empty identifier shows the label, resets the overlay to grey and sizes the text to
        // fit. An empty one hides the label without changing its text or the overlay.
        if (ident != null) {
            miniTableGameIdentifier.setVisibility(ident.isEmpty() ? GONE : VISIBLE);
            if (ident.length() > 0) {
                playerStateBg.setBackgroundResource(R.drawable.mini_table_grey);
                miniTableGameIdentifier.setAutoSizeText(ident);
                // Lets the parent measure again after the text size changes.
                miniTableGameIdentifier.requestLayout();
            }

        } else {
            miniTableGameIdentifier.setVisibility(StringUtils.isNullOrEmpty(ident) ? GONE : VISIBLE);
        }
        // Runs in every case, so an identifier update also redraws the table image for the current
        // selection.
        updateImage(isSelected);
    }

    @Override
    public void setCardBackUserSelected(GameOptions gameOptions) {
        if (mCardsViewContainer != null)
            mCardsViewContainer.setCardStyle(gameOptions);
    }

    @Override
    public void setCardFrontUserSelected(GameOptions gameOptions) {
        if (mCardsViewContainer != null)
            mCardsViewContainer.setCardStyle(gameOptions);
    }

    @Override
    public void setMiniTableSelected(boolean isSelected) {
        this.isSelected = isSelected;
        updateImage(isSelected);
    }

    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        this.mGameEntry = gameTableEntry;
    }

    /**
     * Each of the selected and unselected states maps to one drawable; no other method in this
     * class sets the table image.
     */
    private void updateImage(boolean isSelected) {
        if (isSelected) {
            mMiniTableView.setImageResource(R.drawable.port_mini_table_selected);
        } else {
            mMiniTableView.setImageResource(R.drawable.port_mini_table_bg);
        }
    }

    public void setListener(MiniTableListeners.Container listener) {
        this.listener = listener;
    }

    protected void enableSwipes(final boolean isDealmaking) {
        // The anonymous listener captures isDealmaking when it is created but reads enableSwipe on
        // every swipe.
        final GestureDetectorCompat gestureDetectorCompat =
                new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
                    @Override
                    public void onSwipeRight() {
                        if (!isDealmaking && enableSwipe) {
                            swipeLeftToRight();
                        }
                    }

                    @Override
                    public void onSwipeLeft() {
                        swipeRightToLeft();
                    }
                });
        // When the detector returns true, the event is consumed, and the view's own touch
        // handling, including its click, does not run for it.
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorCompat.onTouchEvent(event);
            }
        });
    }

    /**
     * Does nothing here, so a right swipe that passes the gate has no effect unless a subclass
     * overrides this.
     */
    public void swipeLeftToRight() {
    }

    public void swipeRightToLeft() {
        // Without a container listener, a left swipe has no effect.
        if (listener != null) {
            listener.onSwipeToHide();
        }
    }

    @Override
    public void dmAnimateProgressBar(long finishTimeFake, long animationDurationFake, long totalDurationFake) {

    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {

    }

    /**
     * The container is its own table view, so state updates meant for the container and for the
     * table reach the same object.
     */
    public MiniTableState.IMiniTableView<Drawable> getTableView() {
        return this;
    }

    @Override
    public MiniTableState.SeatDrawableSetup<Drawable> getDrawableSetup() {
        // A new sitout_dot drawable is fetched on each call and shared by all five seat states, so
        // seats look the same whatever their state.
        Drawable sitoutView = ContextCompat.getDrawable(getContext(), R.drawable.sitout_dot);
        MiniTableState.SeatDrawableSetup<Drawable> drawableSetup = new MiniTableState.SeatDrawableSetup<Drawable>();
        drawableSetup.drawableAwaySeat = sitoutView;
        drawableSetup.drawableIdleSeat = sitoutView;
        drawableSetup.drawableDealerSeat = sitoutView;
        drawableSetup.drawableSbBbSeat = sitoutView;
        drawableSetup.drawableTurnToAct = sitoutView;
        return drawableSetup;
    }

    @Override
    public void animateProgressBar(long nowMilis, long finishTimeMilis) {
        // A negative now time stops and hides the countdown. Otherwise the countdown runs for the
        // remaining time: for example, now 1000 and finish 16000 give a duration of 15000.
        if (nowMilis < 0) {
            mProgressViewObject.setVisibility(View.INVISIBLE);
            mProgressViewObject.clearAnimation();
            mProgressViewObject.stop();
        } else {
            mProgressViewObject.setVisibility(View.VISIBLE);
            mProgressViewObject.start(finishTimeMilis - nowMilis);
        }
    }

    /**
     * While this listener is set, it takes taps on the table image away from the container
     * listener's onMiniTableClicked.
     */
    public void setAddSameTableListener(MiniTableListeners.AddSameTable addSameTableListener) {
        this.addSameTableListener = addSameTableListener;
    }
}
