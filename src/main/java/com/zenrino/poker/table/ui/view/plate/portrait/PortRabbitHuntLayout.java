/*
 * Shows the rabbit hunt overlay. A sprite plays an entry animation, then either a diamond
 * animation followed by the exit, or the exit alone, depending on whether the sprite was tapped
 * during entry. Each stage hands over through an AnimCallBack. The value label appears 380 ms
 * after entry starts and fades when the exit starts. The feature is gated by the user's game
 * settings, read on each showing and each tap. A tap reaches the listener at most once per showing
 * and may also send a sit-in request.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.lib.sprite.callback.AnimCallBack;
import com.lib.sprite.ui.SpriteView;

public class PortRabbitHuntLayout extends ConstraintLayout implements View.OnClickListener, IPortRabbitHunt {
    private SpriteView mSpriteView;
    private IPortRabbitHunt.Listener listener;
    private IamBackListener iamBackListener;
    private TextView mDiamondValue;
    private Handler mHandler = new Handler();
    /**
     * Holds the last value received. The delayed show reads its label text from here, so a later
     * update is still used.
     */
    private int rabbitValue;
    /**
     * Set by the first tap of a showing. It blocks further taps and chooses the diamond branch
     * when entry ends. makeVisible and dismiss reset it.
     */
    private boolean isSpriteViewClick;
    private BaseTableInfoProposal proposal;
    /**
     * The entry callback of the current showing. Comparing against it tells entry apart from the
     * diamond stage, and clearing it in dismiss sends a pending entry end to the exit.
     */
    private RabbitAnimCallBack callback;

    public PortRabbitHuntLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        mSpriteView = (SpriteView) findViewById(R.id.ptm_rabbit_sprite_view);
        mDiamondValue = (TextView) findViewById(R.id.diamondValue);
        mSpriteView.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIamBackListener(IamBackListener listener) {
        this.iamBackListener = listener;
    }

    public void setSitInfoStatus(BaseTableInfoProposal proposal) {
        this.proposal = proposal;
    }

    public interface IamBackListener {
        void onRabbitClick(int id);
    }

    private void updateIamBackStatus() {
        if (proposal != null) {
            // Each button state tagged SIT_IN sends one onRabbitClick with that id, so
            // iamBackListener must be set whenever such a state exists.
            for (TableInfoMenuItem item: proposal.getButtonStates()) {
                if (item.getTag() == TableInfoMenuItemTag.SIT_IN.getId()) {
                    iamBackListener.onRabbitClick(TableInfoMenuItemTag.SIT_IN.getId());
                }
            }
        }
    }

    @Override
    public void updateRabbitValue(int rabbitValue) {
        this.rabbitValue = rabbitValue;
        // A value arriving while the rabbit is shown replaces the one on screen.
        if (getVisibility() == VISIBLE) {
            mDiamondValue.setText(String.valueOf(rabbitValue));
        }
    }

    @Override
    public void makeVisible() {
        // Does nothing when the feature is off or the settings are unavailable.
        if (!isRabbitAnimate()) {
            return;
        }
        setVisibility(VISIBLE);
        isSpriteViewClick = false;
        // A fresh callback is made for each showing, so one left from an earlier showing no longer
        // equals callback and ends in the exit.
        callback = new RabbitAnimCallBack();
        rabbitHuntAnim("other/rabbit/entry/rabbit_entry", callback, 86);
        setViewStatus(VISIBLE, mDiamondValue, 380);
    }

    @Override
    public void dismiss() {
        isSpriteViewClick = false;
        callback = null;
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (isSpriteViewClick) {
                return;
            }
            // The flag is set before the feature check, so even a tap that is not forwarded uses
            // up this showing's single tap.
            isSpriteViewClick = true;
            if (isRabbitAnimate()) {
                listener.portRabbitHunt(this);
                updateIamBackStatus();
            }
        }
    }

    private boolean isRabbitAnimate() {
        SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
        // A missing session or missing settings count as disabled.
        if (sessionState != null && sessionState.userSettings() != null) {
            return sessionState.userSettings().gameSettings().isRabbitFeatureEnabled();
        }
        return false;
    }

    private class RabbitAnimCallBack implements AnimCallBack {
        @Override
        public void call() {
            // A tap during entry plays the 9 frame diamond sprite and chains another callback,
            // which is not the entry callback and so plays the exit; without a tap the exit plays
            // directly.
            if (isSpriteViewClick && this == callback) {
                rabbitHuntAnim("other/rabbit/diamond/rabbit_diamond", new RabbitAnimCallBack(), 9);
            } else {
                rabbitHuntAnim("other/rabbit/exit/rabbit_exit", null, 13);
                setViewStatus(INVISIBLE, mDiamondValue, 0);
            }
        }
    }

    /**
     * Sprites are centred and scaled to fit the view. A null callback ends the chain.
     */
    private void rabbitHuntAnim(String fileName, AnimCallBack callBack, int totalFrames) {
        SpriteView.Builder builder = new SpriteView.Builder(getContext())
                .setSpriteSheet(fileName)
                .setScaleWithInBounds(true)
                .setDrawUsingCenter(false)
                .setCentered(true)
                .setAnimCallBack(callBack)
                .setTotalFrames(totalFrames);
        mSpriteView.applySequenceAnimation(builder);
    }

    private void setViewStatus(final int visibility, final View view, long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hiding only fades alpha to 0 over 160 ms and leaves the label's visibility as it
                // is. The next show resets alpha to 1.
                if (visibility == INVISIBLE) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                    alpha.setDuration(160);
                    alpha.start();
                } else {
                    ((TextView)view).setText(String.valueOf(rabbitValue));
                    view.setAlpha(1);
                    view.setVisibility(visibility);
                }
            }
        }, delayMillis);
    }
}
