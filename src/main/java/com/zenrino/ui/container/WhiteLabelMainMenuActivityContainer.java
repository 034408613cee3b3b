package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;

/**
 * The phone main menu of the white-label app (layouts main_menu_drawer / ptm_main_menu_drawer):
 * the menu buttons, the money switch, deposit and cashback, the drawer and the top panel.
 */
@ActivityIdTag("MainMenuActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.ForcedPortrait)
public class WhiteLabelMainMenuActivityContainer extends MainMenuActivityContainer {
}
