/*
 * Registers the _l layout variants for seven screen and dialog ids, keyed like
 * WhiteLabelViewFactory. setup() does not call super.setup(), so only these keys are set here.
 */
package com.zenrino.factory.impl;

import com.zenrino.core.ui.factory.BaseViewFactory;
import com.zenrino.whitelabel.lib.R;

public class WhiteLabelLViewFactory extends BaseViewFactory {

	public WhiteLabelLViewFactory(BaseViewFactory fallbackFactory) {
		super(fallbackFactory);
	}

	@Override
	public void setup() {
        viewMap.put("SplashActivityId", R.layout.splash_l);
        viewMap.put("MaintenanceActivityId", R.layout.maintenance_l);

        viewMap.put("WelcomeActivityId", R.layout.login_l);
        viewMap.put("MainMenuActivityId", R.layout.main_menu_drawer_l);

        viewMap.put("LobbyDetailsActivityId", R.layout.lobby_details_activity_l);

        viewMap.put("GeneralRadiatorWebActivityId", R.layout.webpagex_radiator_l);

        // This is the one entry without an _l variant. It reuses the play_another_table_dialog
        // layout that WhiteLabelViewFactory uses when port mode is off.
        viewMap.put("PlayAnotherTableView", R.layout.play_another_table_dialog);
	}

}
