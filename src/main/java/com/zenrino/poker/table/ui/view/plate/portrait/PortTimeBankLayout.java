/*
 * Holds the time bank clock icon and the remaining-time text, and passes taps on the icon to every
 * registered listener. Listeners are kept in a set, so adding the same one twice still gives one
 * call per tap. The views are looked up once, after inflation.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.ui.utils.TimeDisplayHelper;

import java.util.HashSet;
import java.util.Set;

public class PortTimeBankLayout extends ConstraintLayout implements View.OnClickListener, IPokerActionTimeBankView {

    private ImageView clockIV;
    private TextView timeTV;
    private Set<Listener> mActionListeners;

    public PortTimeBankLayout(Context context) {
        super(context);
    }

    public PortTimeBankLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortTimeBankLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        clockIV.setOnClickListener(this);
    }

    private void initViews() {
        clockIV = (ImageView) findViewById(R.id.ptm_timebank_clock_iv);
        timeTV = (TextView) findViewById(R.id.ptm_timebank_time_tv);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // INVISIBLE keeps the layout's space while it is hidden.
        setVisibility(INVISIBLE);
    }

    @Override
    public void setListener(Listener listener) {
        if (mActionListeners == null) {
            mActionListeners = new HashSet<>();
        }
        mActionListeners.add(listener);
    }

    @Override
    public void setData(long timeLeft) {
        // Milliseconds are cut to whole seconds before formatting and a plus sign is added in
        // front; for example, 30500 ms is passed as 30.
        timeTV.setText("+" + TimeDisplayHelper.getFormattedTimebankTime(timeLeft / 1000));
    }

    @Override
    public void onClick(View v) {
        if (mActionListeners != null) {
            // Iterating over a copy lets a listener add another listener during the call without a
            // concurrent modification error.
            for (Listener listener : new java.util.ArrayList<>(mActionListeners)) {
                listener.onTimeBankClicked(this);
            }
        }
    }
}
