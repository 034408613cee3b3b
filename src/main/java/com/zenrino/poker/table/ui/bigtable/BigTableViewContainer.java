package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BigTableViewContainer extends RelativeLayout implements BigTableViewContainerState.IBigTableView {

    public BigTableViewContainer(Context context) {
        super(context);
    }

    public BigTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigTableViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
