/*
 * A ConstraintLayout that adds nothing but the three standard view constructors, so it can be
 * built in code or inflated from XML, with all layout and drawing coming from ConstraintLayout.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class PtmMenuItemGameSettingsTableZoomStyleView extends ConstraintLayout {
    public PtmMenuItemGameSettingsTableZoomStyleView(Context context) {
        super(context);
    }

    public PtmMenuItemGameSettingsTableZoomStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtmMenuItemGameSettingsTableZoomStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
