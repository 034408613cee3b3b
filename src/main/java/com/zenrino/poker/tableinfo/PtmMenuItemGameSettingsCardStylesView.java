/*
 * A ConstraintLayout with only the three standard view constructors and no behaviour of its own;
 * PortraitTableThemeSettings finds one by id after inflation.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class PtmMenuItemGameSettingsCardStylesView extends ConstraintLayout {

    public PtmMenuItemGameSettingsCardStylesView(Context context) {
        super(context);
    }

    public PtmMenuItemGameSettingsCardStylesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtmMenuItemGameSettingsCardStylesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
