package com.zenrino.ui.dialog.shelf;

import com.zenrino.ui.dialog.impl.DialogIdTag;

/**
 * The rate-the-app popup view: a yes/no message popup in the rate_us_popup layout.
 */
@DialogIdTag(BaseAppDialogIds.RateUSPopup)
public class RateUSPopupContainer extends BasicMessagePopupContainer {
}
