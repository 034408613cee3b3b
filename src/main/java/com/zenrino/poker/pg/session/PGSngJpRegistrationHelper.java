/*
 * Handles one spins request, sent as SNGJPPlayNow, SNGJPRegistration or SNGJPUnRegistration.
 * start() registers the helper as a handler for the domain of the entry's money type and arms a
 * 15-second timer. The first answer of the matching type or the timer calls finish(), clears the
 * listener fields and then calls that request's listener, always on the main thread. Unlike the
 * tournament helper, answers are not matched by id: any response of the right type while its
 * listener is set is taken as the answer. A registration succeeds only on code 0 with a positive
 * instance id, which is reported as both the instance and the registration id.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.ThreadUtils;
import com.zenrino.utils.TimerUtils;

import messages.SNGJPPlayNow;
import messages.SNGJPPlayNowResponse;
import messages.SNGJPRegistration;
import messages.SNGJPRegistrationResponse;
import messages.SNGJPUnRegistration;
import messages.SNGJPUnRegistrationResponse;

/**
 * One spins request at the game server: the buy-in offer ("play now"), the registration, or the
 * unregistration of an instance. It answers its listener once (also on a timeout) and then leaves
 * the backend; the helper itself is the request reference.
 */
public class PGSngJpRegistrationHelper extends BaseMessagesHandler implements TimerUtils.Callback {

    public interface SngJpProposalListener {
        void onRegistrationProposal(Object requestRef, int requestID, MtctRegisterProposalVo proposalVo,
                                    PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    /**
     * instanceId and registrationId (the instance whose table the player joins; positive on
     * success) are -1 on a failure, which carries the reason in messageBundle.
     */
    public interface SngJpRegistrationListener {
        void onSngJpRegistered(Object requestRef, int requestID, int instanceId, int registrationId, int responseCode,
                               PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    public interface SngJpUnregistrationListener {
        void onSngJpUnregistered(Object requestRef, int instanceId, boolean success,
                                 PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    /**
     * After 15 seconds without an answer, the listener gets a failure with a timeout message.
     */
    private static final long TIMEOUT_MS = 15000L;

    private final AppContext appContext;
    private final PGMtctResponseErrorMessageBuilder messageBuilder;
    private final PGSngJpLobbyEntry lobbyEntry;
    private SngJpProposalListener proposalListener;
    private SngJpRegistrationListener registrationListener;
    private SngJpUnregistrationListener unregistrationListener;
    /**
     * Stored so that both the answer and the timeout can report the instance, since the
     * unregistration response is not read for it.
     */
    private int unregisterInstanceId;
    private TimerUtils.Cancelable timeout;

    public PGSngJpRegistrationHelper(AppContext appContext, PGMtctResponseErrorMessageBuilder messageBuilder,
                                     PGSngJpLobbyEntry lobbyEntry) {
        // The handler is built for the domain of the entry's money type.
        super(ToolBox.toDomain(lobbyEntry.getMoneyType()), 0);
        this.appContext = appContext;
        this.messageBuilder = messageBuilder;
        this.lobbyEntry = lobbyEntry;
    }

    /**
     * Returns false without registering or arming the timer when there is no backend; the request
     * method then returns null and its listener is never called.
     */
    private boolean start() {
        IPGPokerBackend backend = appContext.sessionState().backend();
        if (backend == null) {
            return false;
        }
        backend.registerMessageHandler(this);
        // The Cancelable is kept so onTimer can ignore any other timer.
        timeout = TimerUtils.delayMS(TIMEOUT_MS, this);
        return true;
    }

    /**
     * Runs before each listener call, so no later answer or timer reaches a listener that has
     * already been answered.
     */
    private void finish() {
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
        IPGPokerBackend backend = appContext.sessionState().backend();
        if (backend != null) {
            backend.unregisterMessageHandler(this);
        }
    }

    public Object requestProposal(SngJpProposalListener listener) {
        this.proposalListener = listener;
        if (!start()) {
            return null;
        }
        send(new SNGJPPlayNow(lobbyEntry.getSngJpId()));
        return this;
    }

    public Object register(MtctBuyInType buyInType, SngJpRegistrationListener listener) {
        this.registrationListener = listener;
        if (!start()) {
            return null;
        }
        // A null buy-in type is sent as CASH.
        MtctBuyInType type = buyInType != null ? buyInType : MtctBuyInType.CASH;
        send(new SNGJPRegistration(lobbyEntry.getSngJpId(), PGPokerData.toServer(type), 1));
        return this;
    }

    public Object unregister(int instanceId, SngJpUnregistrationListener listener) {
        this.unregistrationListener = listener;
        this.unregisterInstanceId = instanceId;
        if (!start()) {
            return null;
        }
        // Unregistration names the instance, not the lobby entry's spins id.
        send(new SNGJPUnRegistration(instanceId));
        return this;
    }

    public PGSngJpLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    private MtctRegisterProposalVo makeProposal() {
        PokerGameMoneyType moneyType = lobbyEntry.getMoneyType();
        // PLAY uses the play-money balance; every other money type uses the real-money balance.
        long balance = moneyType == PokerGameMoneyType.PLAY
                ? appContext.sessionState().backendDataState().getPlayMoneyBalance()
                : appContext.sessionState().backendDataState().getRealMoneyBalance();
        return new MtctRegisterProposalVo(lobbyEntry.getSngJpId(), lobbyEntry.getName(), moneyType,
                lobbyEntry.getGameCurrencyCode(), lobbyEntry.getBuyInType(), lobbyEntry.getBuyIn(),
                lobbyEntry.getTourneyFee(), balance, lobbyEntry.getTicketCount() > 0, false);
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        // Ignores timers other than the current one.
        if (timer != timeout) {
            return;
        }
        timeout = null;
        finish();
        SngJpProposalListener pl = proposalListener;
        SngJpRegistrationListener rl = registrationListener;
        SngJpUnregistrationListener ul = unregistrationListener;
        // All three listeners are cleared before any is called, so a response arriving after the
        // timeout finds null and returns.
        proposalListener = null;
        registrationListener = null;
        unregistrationListener = null;
        if (pl != null) {
            pl.onRegistrationProposal(this, lobbyEntry.getSngJpId(), null, messageBuilder.messageForSngJpRegisterTimeout());
        }
        if (rl != null) {
            // On a timeout the instance id, registration id and response code are all -1.
            rl.onSngJpRegistered(this, lobbyEntry.getSngJpId(), -1, -1, -1, messageBuilder.messageForSngJpRegisterTimeout());
        }
        if (ul != null) {
            // The stored instance id is reported, because no response carries it here.
            ul.onSngJpUnregistered(this, unregisterInstanceId, false, messageBuilder.messageForSngJpUnregisterTimeout());
        }
    }

    // Answers come on the network dispatch thread; the listener gets them on the main thread, as
    // it gets the timeout, and so only after the request's caller has kept the request reference.
    @MessageHandlerTag
    private void onPlayNowResponse(final SNGJPPlayNowResponse response) {
        ThreadUtils.performOnMainThread(() -> playNowAnswered(response));
    }

    private void playNowAnswered(SNGJPPlayNowResponse response) {
        // Any play-now response is accepted while a proposal listener is set; nothing is matched
        // by spins id.
        if (proposalListener == null) {
            return;
        }
        finish();
        SngJpProposalListener pl = proposalListener;
        proposalListener = null;
        // Code 0 yields an offer built from the lobby entry and the current balance; any other
        // code yields a message and no offer.
        if (response.getResponseCode() == 0) {
            pl.onRegistrationProposal(this, lobbyEntry.getSngJpId(), makeProposal(), null);
        } else {
            pl.onRegistrationProposal(this, lobbyEntry.getSngJpId(), null, messageBuilder.messageForSngJpRegistrationProposal(response));
        }
    }

    @MessageHandlerTag
    private void onRegistrationResponse(final SNGJPRegistrationResponse response) {
        ThreadUtils.performOnMainThread(() -> registrationAnswered(response));
    }

    private void registrationAnswered(SNGJPRegistrationResponse response) {
        if (registrationListener == null) {
            return;
        }
        finish();
        SngJpRegistrationListener rl = registrationListener;
        registrationListener = null;
        // Example: code 0 with id 4711 reports 4711 as both instance and registration, response
        // code 0 and no message; code 0 with id 0 takes the failure branch with -1, -1 and code 0.
        if (response.getResponseCode() == 0 && response.getSngJPId() > 0) {
            rl.onSngJpRegistered(this, lobbyEntry.getSngJpId(), response.getSngJPId(), response.getSngJPId(), 0, null);
        } else {
            rl.onSngJpRegistered(this, lobbyEntry.getSngJpId(), -1, -1, response.getResponseCode(),
                    messageBuilder.messageForSngJpRegisterResponse(response));
        }
    }

    @MessageHandlerTag
    private void onUnRegistrationResponse(final SNGJPUnRegistrationResponse response) {
        ThreadUtils.performOnMainThread(() -> unregistrationAnswered(response));
    }

    private void unregistrationAnswered(SNGJPUnRegistrationResponse response) {
        if (unregistrationListener == null) {
            return;
        }
        finish();
        SngJpUnregistrationListener ul = unregistrationListener;
        unregistrationListener = null;
        // Only code 0 succeeds; a message is built only on failure.
        boolean success = response.getResponseCode() == 0;
        ul.onSngJpUnregistered(this, unregisterInstanceId, success,
                success ? null : messageBuilder.messageForSngJpUnregisterResponse(response));
    }
}
