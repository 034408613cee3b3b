/*
 * A ConstraintLayout with only the standard view constructors; PortraitTableThemeSettings finds it
 * by id and setGameTableEntry shows or hides it by game entry type.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class PtmMenuItemGameSettingsTableStylesView extends ConstraintLayout {
    public PtmMenuItemGameSettingsTableStylesView(Context context) {
        super(context);
    }

    public PtmMenuItemGameSettingsTableStylesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtmMenuItemGameSettingsTableStylesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
