package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * Opens any page with the help screen's look (layout help): version and copyright under it.
 */
@ActivityIdTag("GeneralUrlOpenerActivityId")
public class GeneralUrlOpenerActivityContainer extends HelpActivityContainer {
}
