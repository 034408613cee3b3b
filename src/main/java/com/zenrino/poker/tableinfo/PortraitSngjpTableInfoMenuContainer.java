/*
 * Replaces the portrait menu's info area with a sng-jp tab container that is inflated from a
 * ViewStub on first use and then cached, and setActiveInfoContainer toggles its visibility.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.zenrino.poker.droid.lib.R;

public class PortraitSngjpTableInfoMenuContainer extends PortraitTableInfoMenuContainer {
    private SngJpTableInfoTabMenuContainer sngJpTabContainer;

    public PortraitSngjpTableInfoMenuContainer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected TableInfoTabMenuContainer infoViewContainer() {
        return sngJpViewContainer();
    }

    protected SngJpTableInfoTabMenuContainer sngJpViewContainer() {
        // A ViewStub replaces itself when inflated, so the cached field lets later calls return
        // the same container instead of looking up the stub again.
        if (sngJpTabContainer == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.info_content);
            sngJpTabContainer = (SngJpTableInfoTabMenuContainer) stub.inflate();
        }
        return sngJpTabContainer;
    }

    @Override
    public void setActiveInfoContainer(boolean active) {
        // Before the first inflation this does nothing and does not create the container.
        if (sngJpTabContainer != null) {
            sngJpTabContainer.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }
}
