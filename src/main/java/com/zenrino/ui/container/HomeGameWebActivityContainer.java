package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * The club ("home games") join page, with the running-tables strip like the other radiator
 * pages.
 */
@ActivityIdTag("HomeGameRadiatorWebActivityId")
public class HomeGameWebActivityContainer extends GeneralRadiatorWebActivityContainer {
}
