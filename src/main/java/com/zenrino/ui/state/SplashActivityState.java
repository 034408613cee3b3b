package com.zenrino.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.config.StartUpConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;

/**
 * The first state. Once its container is up it reads the app config named by the start-up
 * config (its opening data), puts it in place and switches to the welcome (login) state. When
 * the config cannot be read it shows the connection error; OK tries again. A config that marks
 * the app disabled keeps the user on the splash with that message; one under maintenance opens
 * the maintenance screen.
 */
@ActivityIdTag("SplashActivityId")
public class SplashActivityState extends PokerActivityState implements BasicMessagePopupPresenter.Listener {

    private boolean loading;
    private boolean done;

    @Override
    protected void onResume() {
        super.onResume();
        if (!done && !loading) {
            loadAppConfig();
        }
    }

    private void loadAppConfig() {
        loading = true;
        StartUpConfig startUpConfig = getOpeningData() instanceof StartUpConfig ? (StartUpConfig) getOpeningData() : null;
        if (startUpConfig == null) {
            AppContext ctx = appContext();
            startUpConfig = ctx != null ? ctx.startUpConfig() : null;
        }

        PokerAppConfig appConfig = null;
        try {
            appConfig = startUpConfig != null ? startUpConfig.loadAppConfig() : null;
        } catch (RuntimeException e) {
            appConfig = null;
        }
        loading = false;

        if (appConfig == null) {
            showDialog(BasicMessagePopupPresenter.okDialog(
                    ResourcesManager.getString(RR_basepokerapp.string.maintenance_error_connection_failed_header),
                    ResourcesManager.getString(RR_basepokerapp.string.maintenance_error_connection_failed),
                    this));
            return;
        }

        BaseApplicationController.instance().replaceAppConfig(appConfig);

        if (appConfig.isAppDisabled()) {
            done = true;
            showDialog(BasicMessagePopupPresenter.okDialog(null,
                    ResourcesManager.getString(RR_basepokerapp.string.maintenance_application_disabled)));
            return;
        }
        if (appConfig.isMaintenaceActive()) {
            done = true;
            switchToState(BaseActivityStateFactory.stateForBaseClass(MaintenanceActivityState.class), null);
            return;
        }

        done = true;
        switchToState(BaseActivityStateFactory.stateForBaseClass(WelcomeActivityState.class),
                new WelcomeActivityState.OpeningData(WelcomeActivityState.OpenReason.START, null));
    }

    @Override
    public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean okOrYesBtnTapped) {
        if (!done && !loading) {
            loadAppConfig();
        }
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    @Override
    public String symbolicId() {
        return "splash";
    }
}
