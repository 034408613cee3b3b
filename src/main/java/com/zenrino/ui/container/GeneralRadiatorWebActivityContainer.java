package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.view.ITopPanelTableRadiatorView;

/**
 * Web page screen with the strip of the user's running tables (footer or header of the layout;
 * a layout without one has none).
 */
@ActivityIdTag("GeneralRadiatorWebActivityId")
public class GeneralRadiatorWebActivityContainer extends GeneralWebActivityContainer implements ITopPanelTableRadiatorView {

    @Override
    public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
        Object view = findViewById(R.id.common_footer_table_radiator);
        if (!(view instanceof RadiatorTableContainerHolder.IRadiatorView)) {
            view = findViewById(R.id.header_table_radiator);
        }
        return view instanceof RadiatorTableContainerHolder.IRadiatorView ? (RadiatorTableContainerHolder.IRadiatorView) view : null;
    }
}
