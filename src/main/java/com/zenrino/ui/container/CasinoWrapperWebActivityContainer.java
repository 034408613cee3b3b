package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * The casino lobby page (layout casino_webpagex).
 */
@ActivityIdTag("CasinoWrapperWebActivityId")
public class CasinoWrapperWebActivityContainer extends GeneralWebActivityContainer {
}
