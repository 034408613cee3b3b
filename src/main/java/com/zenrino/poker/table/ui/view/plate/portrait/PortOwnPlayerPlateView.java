/*
 * Drives the local player's seat plate in portrait layout. It inflates the diamond balance, rabbit
 * hunt and time bank layers from view stubs, formats the showdown percentage and the action badge,
 * and runs the time bank sand clock sprites. The diamond balance comes from a session-wide
 * component: the plate registers with it after inflation and on attach, and unregisters on detach.
 * Each balance notification is reposted to the main thread before the text and the pulse animation
 * are refreshed. The time bank follows a sequence: initCountdownTimer reveals the clock and
 * schedules a warning five seconds before the end, startCountdownTimer loops the sand clock at the
 * icon's screen position, and a delayed task or clearTurnAnimations removes it.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGUserDiamondBalanceHandlerComponent;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.anim.DeviceDensityUtils;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.bigtable.portrait.ITableActionView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateDealerButtonView;
import com.zenrino.poker.table.ui.view.portrait.PortPokerActionTurnOptionPanel;
import com.zenrino.poker.vo.Card;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.NumberFormatter;
import com.lib.sprite.DisplayObject;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.ui.SpriteView;
import com.lib.sprite.util.DimenUtils;

import java.math.BigDecimal;

public class PortOwnPlayerPlateView extends PortPlayerPlateView implements PGUserDiamondBalanceHandlerComponent.IUserDiamondBalance, IPokerActionTimeBankView.Listener {

    private AutoResizeTextView topViewPercentageTv;
    private AutoResizeTextView ownPlayerAction;

    private AutoResizeTextView diamondBalanceText;
    private ImageView diamondBalanceImg;
    private ITableActionView viewListener;
    private TextView mTimeText;
    private ImageView mTimeIcon;
    /**
     * Handle of the looping sand clock added to the first sprite view. It is non-null only while
     * that loop is shown, and clearTimeBankAnimation removes it and nulls it.
     */
    protected DisplayObject mTimeBankDisplayObject;
    private PortTimeBankLayout mTimeBankLayout;
    private PGUserDiamondBalanceHandlerComponent.IUserDiamondBalance[] iUserDiamondBalance;
    private PortPokerActionTurnOptionPanel mActionButtonOptionPanel;
    private PortRabbitHuntLayout mRabbitLayout;
    private PGUserDiamondBalanceHandlerComponent comp;

    public PortOwnPlayerPlateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A stub replaces itself with the inflated layout, so this lookup and inflate work only
        // once, here in onFinishInflate.
        ViewStub tableDiamondBlance = (ViewStub) findViewById(R.id.ptm_table_diamond_balance);
        View root = tableDiamondBlance.inflate();
        diamondBalanceText = (AutoResizeTextView) root.findViewById(R.id.ptm_timebank_diamond_balance_tv);
        diamondBalanceImg = (ImageView) root.findViewById(R.id.ptm_timebank_diamond_iv);
        dealerButtonView = (PortPlayerPlateDealerButtonView) findViewById(R.id.ptm_table_dealer_btn);
        ownPlayerAction = (AutoResizeTextView) findViewById(R.id.ptm_own_action_TopView_tv);
        topViewPercentageTv = (AutoResizeTextView) findViewById(R.id.ptm_opp_per_TopView_percentage_tv);

        // The component is fetched by its string key from the session's component manager and
        // cast. The first balance is shown right away rather than waiting for a notification.
        comp = (PGUserDiamondBalanceHandlerComponent) BaseApplicationController.instance().appContext().sessionState().componentManager().getComponent("PGUserDiamondBalanceHandlerComponent");
        comp.register(this);
        setDiamondBalance();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on screen after a detach: balance changes reach the plate again.
        comp.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A closed table's plate leaves the session-wide component, so it is not kept or updated.
        comp.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void setActionBadgeLabelVisibility(int visibility) {
        ownPlayerAction.setVisibility(visibility);
    }

    @Override
    public PlayerPlateViewState.LookDef<Integer, StateStyle> getLookDef() {
        PlayerPlateViewState.LookDef<Integer, StateStyle> ld =
                new PlayerPlateViewState.LookDef<Integer, StateStyle>();
        // Each state's plate opacity is a fraction resource read with base 1, so the stored value
        // is used as is; for example, 50% yields 0.5.
        ld.stateStyleDefault = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_default, 1, 1));
        ld.stateStyleActive = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_active, 1, 1));
        ld.stateStyleFolded = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_folded, 1, 1));
        ld.stateStyleAway = new StateStyle(getResources().getFraction(R.fraction.table_plate_opacity_away, 1, 1));

        // Check and call share one badge drawable, and bet and raise share another.
        ld.badgeCheckResId = R.drawable.ptm_table_action_badge_call;
        ld.badgeCallResId = R.drawable.ptm_table_action_badge_call;
        ld.badgeBetResId =  R.drawable.ptm_table_plate_raise_holder;
        ld.badgeRaiseResId = R.drawable.ptm_table_plate_raise_holder;
        ld.badgeAwayResId = R.drawable.ptm_table_plate_away_holder;

        ld.bountyGreyIconResId = R.drawable.table_bounty_icon_grey;
        ld.bountyIconResId = R.drawable.table_bounty_icon_normal;
        return ld;
    }

    @Override
    protected void setAvatarIcon(int avatarResId) {
        Resources res = getResources();
        // AvatarResource maps the avatar index to a drawable, so the index must lie within that
        // array.
        Bitmap mBackgroundBitmap = BitmapFactory.decodeResource(res,
                AvatarResource[avatarResId]);
        // Enlarge the avatar to fill the plate
        int targetWidth = (int) (mBackgroundBitmap.getWidth() / 0.83);
        Bitmap resized = Bitmap.createScaledBitmap(mBackgroundBitmap, targetWidth, targetWidth, false);
        plateImageView.setImageBitmap(resized);
    }

    @Override
    public void showDownPercentage(int showdownPercentage) {
        // The value is in hundredths of a percent, and a negative value hides the label.
        if (showdownPercentage < 0) {
            topViewPercentageTv.setVisibility(GONE);
        } else {
            topViewPercentageTv.setVisibility(VISIBLE);
            if (showdownPercentage == 0) {
                topViewPercentageTv.setText("0%");
            } else {
                // The value is divided by 100 and trailing zeros are dropped. 4567 becomes 45.67
                // and shows "45.67%". 5000 becomes "50.0" and shows "50%". toPlainString keeps the
                // result out of exponent notation.
                String showdownPercentageString = String.valueOf(showdownPercentage / 100f);
                BigDecimal bigDecimal = new BigDecimal(showdownPercentageString);
                topViewPercentageTv.setText(bigDecimal.stripTrailingZeros().toPlainString() + "%");
            }
        }
    }

    public PortRabbitHuntLayout getRabbitView() {
        // Inflated on first use. The stub leaves the hierarchy when inflated, so the cached layout
        // is the only way back to it.
        if (mRabbitLayout == null) {
            ViewStub decodeStub = (ViewStub) findViewById(R.id.ptm_table_container_rabbit_layer);
            mRabbitLayout = (PortRabbitHuntLayout) decodeStub.inflate();
        }

        return mRabbitLayout;
    }

    public void setViewListener(ITableActionView viewListener) {
        this.viewListener = viewListener;
    }

    public ViewStub getIamBackViewStub() {
        ViewStub iamBackView = (ViewStub) findViewById(R.id.ptm_table_iamback_panel_id);
        return iamBackView;
    }

    public ViewStub getShowPlayNowViewStub() {
        return (ViewStub) findViewById(R.id.table_show_play_now_id);
    }

    /**
     * Reads the balance from the session's backend data and pulses the diamond icon on every
     * refresh, so each change is visible.
     */
    private void setDiamondBalance() {
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        BackendDataState backendDataState = sessionState.backendDataState();
        animateDiamond();
        diamondBalanceText.setText(NumberFormatter.EMPTY.DiamondFormat(backendDataState.getDiamondBalance()));
    }

    private void animateDiamond() {
        // Alpha rises from 0.6 to 1 and falls back to 0.6 in one 400 ms pass, leaving the icon at
        // 0.6 afterwards.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(diamondBalanceImg, "alpha", 0.6f, 0.8f, 1f, 0.8f, 0.6f);
        alpha.setDuration(400);
        alpha.start();
    }

    @Override
    protected float getDeviceDensity() {
        return DeviceDensityUtils.getDeviceDensity(getContext());
    }

    @Override
    public void exhibitCards(Card[] cards, String inHandDescription, String bestHandDescription) {
        // Only the cards are shown. Both hand descriptions are ignored, and no forced update is
        // requested.
        setPocketCards(cards, false);
    }

    @Override
    public void foldPocketCards() {

    }

    @Override
    public void setPocketCards(Card[] cards, boolean forceUpdate) {
        internalSetPocketCards(cards, forceUpdate);
    }

    @Override
    public void displayBadge(String badgeText, Integer data) {
        // The badge needs both a label and a drawable id to show. Otherwise it turns INVISIBLE,
        // which unlike GONE keeps its layout space.
        if (badgeText != null && data != null) {
            ownPlayerAction.setText(badgeText);
            ownPlayerAction.setVisibility(VISIBLE);
            ownPlayerAction.setBackgroundResource(data);
        } else {
            ownPlayerAction.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setOpponentBackCardVisible(boolean visible) {

    }

    @Override
    public void notifyDiamondBalance() {
        // Posting to the main looper makes the view update run on the UI thread, whatever thread
        // delivers the notification.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setDiamondBalance();
            }
        });
    }

    public boolean isOptionsPanelVisible() {
        // The panel lookup is cached after the first hit. When the layout holds no such view, the
        // result is false.
        if (mActionButtonOptionPanel == null) {
            mActionButtonOptionPanel = (PortPokerActionTurnOptionPanel) findViewById(R.id.ptm_action_btn_panel);
        }

        return mActionButtonOptionPanel != null && mActionButtonOptionPanel.getVisibility() == VISIBLE;
    }

    @Override
    public void pocketCardAlpha(float alpha) {
        setPocketCardAlpha(alpha);
    }

    @Override
    protected void clearTurnAnimations() {
        // Adds removal of the looping sand clock to the inherited turn cleanup.
        super.clearTurnAnimations();
        clearTimeBankAnimation();
    }

    @Override
    public void setTimeToAct(long timeToActEndsTs, long timeToActTotal, int actionNumber, boolean isAway) {
        super.setTimeToAct(timeToActEndsTs, timeToActTotal, actionNumber, isAway);
        // When both values are equal, the pending five-second warning is cancelled so it cannot
        // fire for this turn.
        if (timeToActTotal - timeToActEndsTs == 0) {
            mHandler.removeCallbacks(mAboutToStartRunnable);
        }
    }

    @Override
    public PortTimeBankLayout getTimeBankLayout() {
        // Inflated once, on first use, and returns null when the stub is absent. This plate is
        // added as listener to the new layout.
        if (mTimeBankLayout == null) {
            ViewStub timeBankStub = (ViewStub) findViewById(R.id.ptm_table_container_timebank_layer);
            if (timeBankStub != null) {
                mTimeBankLayout = (PortTimeBankLayout) timeBankStub.inflate();
                mTimeBankLayout.setListener(this);
            }
        }
        return mTimeBankLayout;
    }

    @Override
    public void onTimeBankClicked(IPokerActionTimeBankView view) {

    }

    @Override
    public void initCountdownTimer(int showTimeMs) {
        initTimerLayout();
        // The warning fires 5000 ms before showTimeMs ends, so 15000 gives a 10000 ms delay.
        // Anything under 5000 gives a negative delay, which the handler runs without waiting.
        mHandler.postDelayed(mAboutToStartRunnable, showTimeMs - 5 * 1000);
    }

    private void initTimerLayout() {
        // Shows the clock icon and time text inside the time bank layer, inflating that layer if
        // needed. The views found are kept for the countdown and the warning.
        if (mTimeBankLayout == null) {
            mTimeBankLayout = getTimeBankLayout();
        }
        mTimeIcon = (ImageView) mTimeBankLayout.findViewById(R.id.ptm_timebank_clock_iv);
        mTimeIcon.setVisibility(VISIBLE);
        mTimeText = (TextView) mTimeBankLayout.findViewById(R.id.ptm_timebank_time_tv);
        mTimeText.setVisibility(VISIBLE);
    }

    @Override
    public void startCountdownTimer(int totalWaiting) {
        if (mTimeBankLayout == null) {
            initTimerLayout();
        }
        // The static icon is hidden while the sprite stands in for it.
        mTimeIcon.setVisibility(INVISIBLE);
        // When isLocationExist rejects the icon's position, the sprite start is deferred by 200 ms
        // through TimeBankAnimRunnable. Otherwise the sprite starts now.
        if (!isLocationExist(DimenUtils.getAbsolutePositionToShift(mPlayerSeatPortView, mTimeIcon))) {
            postDelayed(new TimeBankAnimRunnable(), 200);
        } else {
            mTimeBankDisplayObject = playTimeBankAnimations();
        }

        // After totalWaiting ms the sand clock is removed, whichever branch started it.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        clearTimeBankAnimation();
                    }
                }, totalWaiting
        );
    }

    private class TimeBankAnimRunnable implements Runnable {
        @Override
        public void run() {
            mTimeBankDisplayObject = playTimeBankAnimations();
        }
    }

    public DisplayObject playTimeBankAnimations() {
        // The sprite starts from the icon's absolute position relative to the seat view, loops its
        // 90 frames and scales by device density. The returned object is kept so it can be removed
        // later.
        final int[] timeBankPosition = DimenUtils.getAbsolutePositionToAnimate(mPlayerSeatPortView, mTimeIcon);
        SpriteView.Builder builder = new SpriteView.Builder(getContext())
                .setSpriteSheet("other/time_bank/sand_clock/sandclock_loop")
                .setFromPosX(timeBankPosition[0])
                .setFromPosY(timeBankPosition[1])
                .setTotalFrames(90)
                .setScaleFactor(getDeviceDensity())
                .setLoopEnabled(true);
        return mSpriteViews.get(0).applySequenceAnimation(builder);
    }

    private void clearTimeBankAnimation() {
        if (mTimeBankDisplayObject != null) {
            mSpriteViews.get(0).removeChild(mTimeBankDisplayObject);
            mTimeBankDisplayObject = null;
        }
    }

    // Plays the sand clock warning shortly before the time bank starts
    private Runnable mAboutToStartRunnable = new Runnable() {
        @Override
        public void run() {
            mTimeIcon.setVisibility(INVISIBLE);
            // A one-shot 56-frame sprite plays over the hidden icon. The listener passed in shows
            // the icon and the time text again.
            playOneTimeSpriteAnimation(mSpriteViews.get(0),
                    mTimeIcon,
                    "other/time_bank/about_to_start/sandclock",
                    false,
                    new ManageViewVisibilityListener()
                    , 56);

        }
    };

    private class ManageViewVisibilityListener implements AnimCallBack {
        @Override
        public void call() {
            // The animation callback goes through mHandler before touching any view, and the time
            // text is refreshed as it reappears.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    mTimeIcon.setVisibility(VISIBLE);
                    mTimeText.setVisibility(VISIBLE);

                    setTimeBankTime(mTimeText);
                }
            });
        }

    }

    @Override
    public void dismissOwnPlayerAction(long timeToActEndsTs, long currentTimeMillis) {
        super.dismissOwnPlayerAction(timeToActEndsTs, currentTimeMillis);
        // After the inherited dismissal, a non-negative end time hides the badge completely with
        // GONE.
        if (timeToActEndsTs >= 0) {
            ownPlayerAction.setVisibility(GONE);
        }
    }
}
