/*
 * Handles one tournament request, sent as CanPlayerRegister, MTCTRegister or MTCTUnRegister.
 * Before sending, start() registers the helper as a handler for the domain of the entry's money
 * type and arms a 15-second timer. Whichever comes first, a matching answer or that timer, calls
 * finish(), clears the listener field and then calls the listener once. Server answers are moved
 * to the main thread, where the timer also reports. The unregister flag decides both which
 * response codes count as done and which timeout message is used.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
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

import messages.CanPlayerRegister;
import messages.CanPlayerRegisterResponse;
import messages.MTCTRegister;
import messages.MTCTResponse;
import messages.MTCTUnRegister;

/**
 * One request about a tournament (MTT or SNG) at the game server: whether and how the player can
 * register, the registration or the unregistration. It answers its listener once, also when the
 * server does not answer in time, and then leaves the backend. The helper itself is the request
 * reference the listener gets back.
 */
public class PGMtctRegistrationHelper extends BaseMessagesHandler implements TimerUtils.Callback {

    public interface ProposalListener {
        void onRegistrationProposal(Object requestRef, int requestID, MtctRegisterProposalVo proposalVo,
                                    PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    public interface RegistrationListener {
        void onMtctResponse(Object requestRef, int requestID, boolean success,
                            PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    /**
     * After 15 seconds without a matching answer, the listener gets a failure with a timeout
     * message.
     */
    private static final long TIMEOUT_MS = 15000L;

    private final AppContext appContext;
    private final PGMtctResponseErrorMessageBuilder messageBuilder;
    private final PGMtctLobbyEntry lobbyEntry;
    private ProposalListener proposalListener;
    private RegistrationListener registrationListener;
    /**
     * Set only by unregister(); it changes how mtctAnswered reads response ids and which timeout
     * message onTimer picks.
     */
    private boolean unregister;
    private TimerUtils.Cancelable timeout;

    public PGMtctRegistrationHelper(AppContext appContext, PGMtctResponseErrorMessageBuilder messageBuilder,
                                    PGMtctLobbyEntry lobbyEntry) {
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
        // The Cancelable is kept so onTimer can tell this timer apart from any other that fires.
        timeout = TimerUtils.delayMS(TIMEOUT_MS, this);
        return true;
    }

    /**
     * Runs before every listener call, so once the helper has answered, no later answer or timer
     * reaches the listener.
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

    /**
     * Asks whether the player may register. Returns the request reference, or null when nothing
     * could be sent.
     */
    public Object requestProposal(ProposalListener listener) {
        this.proposalListener = listener;
        if (!start()) {
            return null;
        }
        send(new CanPlayerRegister(lobbyEntry.getMtctId()));
        return this;
    }

    public Object register(MtctBuyInType buyInType, long buyIn, String password, RegistrationListener listener) {
        this.registrationListener = listener;
        if (!start()) {
            return null;
        }
        // A null buy-in type is sent as CASH.
        int buyInCode = buyInType != null ? PGPokerData.toServer(buyInType) : PGPokerData.toServer(MtctBuyInType.CASH);
        send(new MTCTRegister(lobbyEntry.getMtctId(), buyInCode, buyIn, password));
        return this;
    }

    public Object unregister(RegistrationListener listener) {
        this.registrationListener = listener;
        this.unregister = true;
        if (!start()) {
            return null;
        }
        send(new MTCTUnRegister(lobbyEntry.getMtctId()));
        return this;
    }

    public PGMtctLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    private MtctRegisterProposalVo makeProposal() {
        PokerGameMoneyType moneyType = lobbyEntry.getMoneyType();
        // PLAY uses the play-money balance; every other money type uses the real-money balance.
        long balance = moneyType == PokerGameMoneyType.PLAY
                ? appContext.sessionState().backendDataState().getPlayMoneyBalance()
                : appContext.sessionState().backendDataState().getRealMoneyBalance();
        return new MtctRegisterProposalVo(lobbyEntry.getMtctId(), lobbyEntry.getEntryName(), moneyType,
                lobbyEntry.getGameCurrencyCode(), lobbyEntry.getBuyInType(), lobbyEntry.getBuyIn(),
                lobbyEntry.getBuyInEntryFee(), balance, lobbyEntry.hasTicket(), lobbyEntry.isPasswordProtected());
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timer) {
        // Ignores any timer that is not the current one, such as a timer already cancelled by
        // finish().
        if (timer != timeout) {
            return;
        }
        timeout = null;
        finish();
        // The listeners are copied and nulled before being called, so an answer that arrives after
        // the timeout finds null at its guard and returns.
        ProposalListener pl = proposalListener;
        RegistrationListener rl = registrationListener;
        proposalListener = null;
        registrationListener = null;
        if (pl != null) {
            // A proposal timeout reuses the register-timeout message.
            pl.onRegistrationProposal(this, lobbyEntry.getMtctId(), null, messageBuilder.messageForMtctRegisterTimeout());
        }
        if (rl != null) {
            rl.onMtctResponse(this, lobbyEntry.getMtctId(), false,
                    unregister ? messageBuilder.messageForMtctUnregisterTimeout() : messageBuilder.messageForMtctRegisterTimeout());
        }
    }

    // Answers come on the network dispatch thread; the listener gets them on the main thread, as
    // it gets the timeout, and so only after the request's caller has kept the request reference.
    @MessageHandlerTag
    private void onCanPlayerRegisterResponse(final CanPlayerRegisterResponse response) {
        ThreadUtils.performOnMainThread(() -> canRegisterAnswered(response));
    }

    private void canRegisterAnswered(CanPlayerRegisterResponse response) {
        // Ignores answers that carry another tournament id, and answers that arrive after this
        // helper has already answered.
        if (response.getMtctId() != lobbyEntry.getMtctId() || proposalListener == null) {
            return;
        }
        finish();
        ProposalListener pl = proposalListener;
        proposalListener = null;
        // Response id 0 means the player may register; the offer is then built from the lobby
        // entry and the current balance.
        if (response.getResponseId() == 0) {
            pl.onRegistrationProposal(this, response.getMtctId(), makeProposal(), null);
        } else {
            pl.onRegistrationProposal(this, response.getMtctId(), null, messageBuilder.messageForRegistrationProposal(response));
        }
    }

    @MessageHandlerTag
    private void onMtctResponse(final MTCTResponse response) {
        ThreadUtils.performOnMainThread(() -> mtctAnswered(response));
    }

    private void mtctAnswered(MTCTResponse response) {
        if (response.getMtctId() != lobbyEntry.getMtctId() || registrationListener == null) {
            return;
        }
        finish();
        RegistrationListener rl = registrationListener;
        registrationListener = null;
        int id = response.getResponseId();
        // Registered is 1 and unregistered 2 (0 counts as done too); 271 and 272 succeed with a
        // message the player should see anyway.
        boolean done = unregister ? (id == 0 || id == 2) : (id == 0 || id == 1);
        // Example: a registration answered with 271 gives done false and success true, and the
        // listener still gets a message built from the response; an unregistration answered with 1
        // gives done false and success false.
        boolean success = done || (!unregister && (id == 271 || id == 272));
        // The message bundle is null exactly when done is true.
        rl.onMtctResponse(this, response.getMtctId(), success, done ? null : messageBuilder.messageForMtctResponse(response));
    }
}
