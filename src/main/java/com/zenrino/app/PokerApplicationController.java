/*
 * Implements the base controller's hooks by registering named components. App-wide image managers
 * are added at start, one session message handler on backend connect, and the remaining session
 * handlers on backend login. Session components live in the session state, which is replaced on
 * each authentication and cleared after disconnect, so they are registered again for every
 * session. On config updates it passes the new context to each registered tracker and tracker
 * portal.
 */
package com.zenrino.app;

import com.zenrino.components.ComponentManager;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.components.PGRewardSurfacingComponent;
import com.zenrino.components.PGTableTourneyTabInfoHelperComponent;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.components.PGUserDiamondBalanceHandlerComponent;
import com.zenrino.components.PlayerGameSessionDataMessagesHandler;
import com.zenrino.components.RCPUMessageHandlerComponent;
import com.zenrino.dynaimages.backgrounds.DynamicBackgroundsManager;
import com.zenrino.dynaimages.felts.DynamicTableFeltManager;
import com.zenrino.lobby.mtct.context.PGLobbyMtctMessageComponent;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.poker.pg.session.PGGameSessionRestoreComponent;
import com.zenrino.poker.pg.session.PGGhostTournamentRankComponent;
import com.zenrino.trackers.ITrackerPortal;
import com.zenrino.trackers.impl.IAppUsageTracker;

public abstract class PokerApplicationController extends BaseApplicationController {

    @Override
    protected void onBackendConnected() {
        // Added after BACKEND_CONNECTED has been broadcast, so this handler does not receive it.
        // It is in place in time for BACKEND_LOGGED_IN.
        appContext.sessionState().componentManager().registerComponent("PGCommonSessionMessagesHandlerComponent",
                new PGCommonSessionMessagesHandlerComponent(appContext));
    }

    @Override
    protected void onBackendLoggedIn() {

        // The hook runs after BACKEND_LOGGED_IN is broadcast, so none of the components below
        // receive that notification. They start from later ones.
        ComponentManager componentManager = appContext.sessionState().componentManager();
        componentManager.registerComponent(
                "PGGameSessionRestoreComponent",
                new PGGameSessionRestoreComponent(appContext)
        );

        componentManager.registerComponent(
                "PGGhostTournamentRankComponent",
                new PGGhostTournamentRankComponent(appContext)
        );

        componentManager.registerComponent(
                "PGCommonUserMessagesHandlerComponent",
                new PGCommonUserMessagesHandlerComponent(appContext));

        componentManager.registerComponent(
                "PGUserBalanceHandlerComponent",
                new PGUserBalanceHandlerComponent(appContext)
        );

        componentManager.registerComponent(
                "PGLobbyMtctMessageComponent",
                new PGLobbyMtctMessageComponent(appContext)
        );
        componentManager.registerComponent(
                "PGLobbyDetailsMessageComponent",
                new PGLobbyDetailsMessageComponent(appContext)
        );

        componentManager.registerComponent(
                "PGTableTourneyTabInfoHelperComponent",
                new PGTableTourneyTabInfoHelperComponent(appContext));

        componentManager.registerComponent(
                "PlayerGameSessionDataMessagesHandler",
                new PlayerGameSessionDataMessagesHandler(appContext));
        componentManager.registerComponent(
                "PGUserDiamondBalanceHandlerComponent",
                new PGUserDiamondBalanceHandlerComponent(appContext)
        );

        // performDisconnect looks this component up by this exact name, so a rename must change
        // both places.
        componentManager.registerComponent("PGRewardSurfacingComponent",
                new PGRewardSurfacingComponent(appContext));
        componentManager.registerComponent("RCPUMessageHandlerComponent", new RCPUMessageHandlerComponent(appContext));

    }

    @Override
    protected void startApplication() {
        // Registered in the app component manager, so these managers outlive session changes and
        // receive app-level notifications such as CONFIG_UPDATED.
        ComponentManager appComponentManager = appContext.appState().getComponentManager();
        appComponentManager.registerComponent("DynamicBackgroundsManager", new DynamicBackgroundsManager(appContext));
        appComponentManager.registerComponent("DynamicTableFeltManager", new DynamicTableFeltManager(appContext));
    }


    @Override
    protected void onConfigUpdated() {
        // Called from replaceAppConfig after components were notified. Each tracker receives the
        // whole context, so it can read the newly installed config.
        IAppUsageTracker[] trackers = appContext.appState().trackersList();
        for (IAppUsageTracker t : trackers) {
            t.onConfigUpdated(appContext);
        }
        ITrackerPortal[] portals = appContext.appState().trackerPortals();
        for (ITrackerPortal tp : portals){
            tp.setup(appContext);
        }
    }

}
