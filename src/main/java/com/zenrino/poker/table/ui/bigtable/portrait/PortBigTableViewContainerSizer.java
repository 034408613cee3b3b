/*
 * Frame layout that wraps the portrait table container. Its measuring defers wholly to
 * FrameLayout, so its children are sized by the standard frame rules.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PortBigTableViewContainerSizer extends FrameLayout {
    public PortBigTableViewContainerSizer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
    }
}
