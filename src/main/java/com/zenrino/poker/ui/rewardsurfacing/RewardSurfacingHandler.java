package com.zenrino.poker.ui.rewardsurfacing;

import com.zenrino.components.PGRewardSurfacingComponent;
import com.zenrino.context.AppContext;
import com.zenrino.utils.LoggerD;

/**
 * What the table screen and the games manager ask of the rewards server: subscribe to the
 * player's challenges while a table is open, opt in to a challenge, claim a reward. The requests
 * go out through the session's PGRewardSurfacingComponent; its answers come back to
 * GamesManager.updateRewardList.
 */
public class RewardSurfacingHandler {

    private static final String COMPONENT_KEY = "PGRewardSurfacingComponent";

    private final AppContext appContext;

    public RewardSurfacingHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    /** Starts the challenge feed (the first table was opened). */
    public void reqRegisterRewardSurfacingComponent() {
        PGRewardSurfacingComponent component = component();
        if (component != null) {
            component.registerChallengeDetails();
        }
    }

    /** Stops the challenge feed (the last table was closed). */
    public void unRegisterRewardSurfacingComponent() {
        PGRewardSurfacingComponent component = component();
        if (component != null) {
            component.unregisterChallengeDetails();
        }
    }

    public void requestOptInMessage(String bindingName) {
        PGRewardSurfacingComponent component = component();
        if (component != null && bindingName != null) {
            component.requestOptinChallenge(bindingName);
        }
    }

    public void requestClaimReward(String bindingName) {
        PGRewardSurfacingComponent component = component();
        if (component != null && bindingName != null) {
            component.requestClaimReward(bindingName);
        }
    }

    private PGRewardSurfacingComponent component() {
        if (appContext == null || appContext.sessionState() == null
                || appContext.sessionState().componentManager() == null) {
            LoggerD.d("reward surfacing: no session");
            return null;
        }
        return (PGRewardSurfacingComponent) appContext.sessionState().componentManager().getComponent(COMPONENT_KEY);
    }
}
