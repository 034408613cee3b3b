package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * The maintenance screen (MaintenanceActivityContainer), which the splash opens when the app
 * config says the service is under maintenance.
 */
@ActivityIdTag("MaintenanceActivityId")
public class MaintenanceActivityState extends PokerActivityState {
}
