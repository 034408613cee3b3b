/*
 * Sends challenge subscription, opt-in, claim and logout requests to the backend, each carrying
 * the session's screen name and the app config's brand id. It turns the backend's answers into
 * value objects and hands them to the games manager on the main thread. The registered flag is the
 * only shared state. The request methods set or clear it under the object lock, the reconnect ping
 * reads it to decide whether to subscribe again, and a backend disconnect clears it after
 * detaching the handler. The constructor attaches itself to the session's backend, so a session
 * with a backend must exist before it is built.
 */
package com.zenrino.components;

import com.google.gson.Gson;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingChallengeVo;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;

import messages.PCLClientLogoutMessage;
import messages.ReqRegisterChallengeDetails;
import messages.ReqUnregisterChallengeDetails;
import messages.ResRewardsPingReconnect;
import messages.ResponeClaimReward;
import messages.ResponseOpenChallengeDetails;
import messages.ResponseOptinChallenge;
import messages.RequestClaimReward;
import messages.RequestOptinChallenge;

/**
 * The session's link to the rewards (challenges) service: subscribes to the player's challenges,
 * opts in and claims, and hands the answers to the games manager (GamesManager.updateRewardList).
 */
public class PGRewardSurfacingComponent extends BaseMessagesHandler implements IComponent {

    public static final String NAME = "PGRewardSurfacingComponent";

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    private final AppContext appContext;
    private final Gson gson = new Gson();

    /**
     * True from registerChallengeDetails until the next unregister, logout or backend disconnect.
     * It is guarded by this object's lock and read by onPingReconnect to decide on a resubscribe.
     */
    private boolean registered;

    public PGRewardSurfacingComponent(AppContext appContext) {
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
        // A null session or a session without a backend throws here, so this component can only be
        // built inside a live session.
        appContext.sessionState().backend().registerMessageHandler(this);
    }

    /**
     * Null when there is no session or no server profile yet; the request is then sent with a null
     * account name.
     */
    private String accountName() {
        SessionState session = appContext.sessionState();
        return session != null && session.serverUserProfile() != null ? session.serverUserProfile().getScreenName() : null;
    }

    /**
     * Null until the app config is in place, in which case requests go out with a null brand id.
     */
    private String brandId() {
        PokerAppConfig config = appContext.appConfig();
        return config != null ? config.getPgBrandId() : null;
    }

    // ---- requests

    /**
     * Starts the challenge feed of the player.
     */
    public synchronized void registerChallengeDetails() {
        // Set before sending, so a reconnect ping handled after this call resubscribes.
        registered = true;
        send(new ReqRegisterChallengeDetails(accountName(), brandId()));
    }

    public synchronized void unregisterChallengeDetails() {
        registered = false;
        send(new ReqUnregisterChallengeDetails(accountName(), brandId()));
    }

    /**
     * Not synchronized and leaves the registered flag alone; the answer arrives later through
     * onOptinChallenge, keyed by the same binding name.
     */
    public void requestOptinChallenge(String bindingName) {
        send(new RequestOptinChallenge(accountName(), brandId(), bindingName));
    }

    public void requestClaimReward(String bindingName) {
        send(new RequestClaimReward(accountName(), brandId(), bindingName));
    }

    /**
     * Tells the rewards service the player leaves (called before the backend logs out).
     */
    public synchronized void logoutToServer() {
        registered = false;
        send(new PCLClientLogoutMessage());
    }

    // ---- answers

    @MessageHandlerTag
    private void onChallengeDetails(ResponseOpenChallengeDetails response) {
        // Either value stays null when its JSON field is null or empty, and a RewardSurfacingVo is
        // still delivered with that null inside.
        RewardSurfacingChallengeVo[] challenges = null;
        RewardSurfacingChallengeVo nudge = null;
        try {
            if (!StringUtils.isNullOrEmpty(response.getChallengeDetails())) {
                challenges = gson.fromJson(response.getChallengeDetails(), RewardSurfacingChallengeVo[].class);
            }
            if (!StringUtils.isNullOrEmpty(response.getNudgeDetails())) {
                nudge = gson.fromJson(response.getNudgeDetails(), RewardSurfacingChallengeVo.class);
            }
        } catch (RuntimeException e) {
            // A parse failure in either field drops the whole message, so nothing is delivered
            // even if the other field parsed.
            if (log.isLoggableE()) log.e("bad challenge details", e);
            return;
        }
        if (challenges != null) {
            // One receive time is shared by every challenge of this message.
            long now = System.currentTimeMillis();
            for (RewardSurfacingChallengeVo c : challenges) {
                c.setCurrentTimeMillis(now);
            }
        }
        deliver(new RewardSurfacingVo(challenges, nudge));
    }

    @MessageHandlerTag
    private void onOptinChallenge(ResponseOptinChallenge response) {
        // The response code is passed on unchecked; interpreting it is left to
        // OptinChallengeStatus and its readers.
        deliver(new OptinChallengeStatus(response.getChallengeBindingName(), response.getResponseCode()));
    }

    @MessageHandlerTag
    private void onClaimReward(ResponeClaimReward response) {
        deliver(new ClaimRewardStatus(response.getChallengeBindingName(), response.getResponseCode(),
                response.getRewardType(), response.getRewardMessage()));
    }

    /**
     * The rewards service lost the player's subscription (it restarted): subscribe again.
     */
    @MessageHandlerTag
    private void onPingReconnect(ResRewardsPingReconnect message) {
        // The flag is read under the lock, but registerChallengeDetails runs after the lock is
        // released and takes the lock again itself.
        boolean again;
        synchronized (this) {
            again = registered;
        }
        if (again) {
            registerChallengeDetails();
        }
    }

    /**
     * Drops the data without notice when there is no session or no games manager. Every answer
     * type goes through the same updateRewardList call.
     */
    private void deliver(Object data) {
        SessionState session = appContext.sessionState();
        GamesManager gamesManager = session != null ? session.gameManager() : null;
        if (gamesManager != null) {
            // the table screen shows the data: hand it over on the main thread
            com.zenrino.utils.ThreadUtils.performOnMainThread(() -> gamesManager.updateRewardList(data));
        }
    }

    @Override
    public void onComponentNotification(Notification message) {
        if (message == Notification.BACKEND_DISCONNECTED) {
            SessionState session = appContext.sessionState();
            if (session != null && session.backend() != null) {
                // After this, no further answers reach this component; clearing the flag means a
                // later reconnect ping would not resubscribe.
                session.backend().unregisterMessageHandler(this);
            }
            synchronized (this) {
                registered = false;
            }
        }
    }
}
