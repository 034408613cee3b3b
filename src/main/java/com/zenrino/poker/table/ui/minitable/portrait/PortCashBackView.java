/*
 * Portrait frame layout that, once inflated, looks up its cashback background image by id and
 * keeps it in a field; beyond that it has no behaviour of its own.
 */
package com.zenrino.poker.table.ui.minitable.portrait;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;

public class PortCashBackView extends FrameLayout{

    private ImageView cashbackBg;

    public PortCashBackView(@NonNull Context context) {
        super(context);
    }

    public PortCashBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PortCashBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resolved after inflation because the child views do not exist yet during construction.
        cashbackBg = (ImageView) findViewById(R.id.ptm_cashback_bg);
    }
}
