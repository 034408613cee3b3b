/*
 * Adds the white-label popup containers to the table-level DialogContainerFactory, keyed by popup
 * name. The same names key the popup layouts in WhiteLabelViewFactory, so each container pairs
 * with the layout under its key. Unlike the activity and view factories, it has no constructor
 * taking a fallback factory.
 */
package com.zenrino.factory.impl;

import com.zenrino.poker.table.ui.factory.impl.DialogContainerFactory;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupContainer;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Container;
import com.zenrino.ui.dialog.shelf.DevSettingsPopupContainer;
import com.zenrino.ui.dialog.shelf.EnvironmentSelectorPopupContainer;
import com.zenrino.ui.dialog.shelf.MaxNumberTableSelectorContainer;
import com.zenrino.ui.dialog.shelf.RateUSPopupContainer;
import com.zenrino.ui.dialog.shelf.SettingsPopupContainer;

public class WhiteLabelDialogContainerFactory extends DialogContainerFactory {


    @Override
    public void setup() {
        // Superclass entries go in first, so the popup entries below are written after them.
        super.setup();

        map.put("BasicMessagePopup", BasicMessagePopupContainer.class);
        map.put("BasicMessagePopupV2", BasicMessagePopupV2Container.class);
        map.put("EnvironmentSelectorPopup", EnvironmentSelectorPopupContainer.class);
        map.put("SettingsPopup", SettingsPopupContainer.class);
        map.put("DevSettingsPopup", DevSettingsPopupContainer.class);
        map.put("MaxNumberTableSelectorPopup", MaxNumberTableSelectorContainer.class);
        map.put("RateUSPopup", RateUSPopupContainer.class);
    }
}
