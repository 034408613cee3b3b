/*
 * Percent-based relative layout for the portrait sit-here layer; it adds only the two-argument
 * inflation constructor.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

public class PortBigTableSitHereLayerView extends PercentRelativeLayout {

    public PortBigTableSitHereLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
