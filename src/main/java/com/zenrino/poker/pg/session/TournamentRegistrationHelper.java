/*
 * Runs tournament registration as a state machine: start enters a state that asks for a
 * registration proposal behind a progress dialog, and the answer leads, through an optional PayPal
 * transfer prompt, to the buy-in dialog. Depending on the chosen registration type, a regular
 * register request or a flighted direct buy-in request follows, and every path ends in a
 * completion state that reports a Result to the listener. Wrapper subclasses adapt the tournaments
 * manager's MTCT and SNG JP calls to one pair of listener interfaces. Each request state keeps the
 * reference a request returned and ignores callbacks carrying any other reference.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.lobby.mtct.ui.dialog.RegisterToMtctDialogPresenter;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.poker.common.proposals.state.PayPalStateHelper;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Presenter;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.utils.BasicStateMachine;
import com.zenrino.utils.ThreadUtils;

/**
 * T is the lobby entry type held by the chosen Wrapper; the states are the inner State subclasses
 * declared below, all sharing this helper's context, activity and wrapper.
 */
public class TournamentRegistrationHelper<T> extends BasicStateMachine.Machine<TournamentRegistrationHelper.State> {

    /**
     * SUCCESS comes only from a successful registration response, FAILED only from
     * ErrorHappenedState, and the two CANCELED values from the buy-in dialog's cancel and
     * open-cashier buttons.
     */
    public static enum Result {
        SUCCESS,
        FAILED,
        CANCELED,
        CANCELED_SHOW_CASHIER;
    }

    /**
     * Called on the main thread at most once per helper; instanceId and tableId are -1 except on
     * an SNG JP success, where the server's ids are passed through.
     */
    public interface Listener {
        void onRegistrationHelperFinished(TournamentRegistrationHelper helper, Result result, int instanceId, int tableId);
    }

    private final AppContext appContext;
    private final BaseActivityState callerActivity;
    private final Wrapper<T> operationWrapper;
    /**
     * Not final because deliverCallBack nulls it once the result has been handed off.
     */
    private Listener listener;
    /**
     * Created lazily by messageBuilder(), so no builder is made unless a message dialog is needed.
     */
    private PGMtctResponseErrorMessageBuilder messageBuilder;

    /**
     * Private, so helpers are only built through forMtct or forSngJp, which pick the matching
     * wrapper.
     */
    private TournamentRegistrationHelper(AppContext appContext,
                                         BaseActivityState callerActivity,
                                         Wrapper<T> operationWrapper,
                                         Listener listener) {
        this.appContext = appContext;
        this.callerActivity = callerActivity;
        this.operationWrapper = operationWrapper;
        this.listener = listener;
    }

    /**
     * Wraps the MTCT entry with the session's tournaments manager; nothing is requested until
     * start is called.
     */
    public static TournamentRegistrationHelper forMtct(AppContext appContext, BaseActivityState callerActivity,
                                                       PGMtctLobbyEntry entry, Listener listener) {
        TournamentRegistrationHelper.MtctWrapper wrapper = new TournamentRegistrationHelper.MtctWrapper(appContext.sessionState().tournamentsManager(),
                entry);
        return new TournamentRegistrationHelper<>(appContext, callerActivity, wrapper, listener);
    }

    /**
     * Same as forMtct, but the SNG JP wrapper has no direct buy-in, so a QUALIFIED choice on this
     * path ends in FAILED.
     */
    public static TournamentRegistrationHelper forSngJp(AppContext appContext, BaseActivityState callerActivity,
                                                        PGSngJpLobbyEntry entry, Listener listener) {
        TournamentRegistrationHelper.SngJpWrapper wrapper = new TournamentRegistrationHelper.SngJpWrapper(appContext.sessionState().tournamentsManager(),
                entry);
        return new TournamentRegistrationHelper<>(appContext, callerActivity, wrapper, listener);
    }

    /**
     * Null is the from-state because no state is active yet.
     */
    public void start() {
        switchToState(null, new AskRegistrationProposalState());
    }

    private PGMtctResponseErrorMessageBuilder messageBuilder() {
        if (messageBuilder == null) {
            messageBuilder = appContext.factoryClub().primitiveFactory().createMtctErrorMessageBuilder(appContext);
        }
        return messageBuilder;
    }

    /**
     * Ends the machine and notifies the listener; a second call finds the listener null and only
     * repeats the switch to no state.
     */
    private void deliverCallBack(final Result result, final int instanceId, final int tableId) {
        // Leaves the active state first, so its exit step (for example hiding a progress dialog)
        // runs before the listener hears the result.
        switchToState(this.activeState, null);

        if (this.listener != null) {
            // Copied to a local because the field is cleared before the posted Runnable runs on
            // the main thread.
            final Listener tmpListener = this.listener;
            this.listener = null;
            ThreadUtils.performOnMainThread(new Runnable() {
                @Override
                public void run() {
                    tmpListener.onRegistrationHelperFinished(TournamentRegistrationHelper.this, result, instanceId, tableId);
                }
            });
        }
    }

    /**
     * Each subclass stores the state's listener in a field, issues the request with itself as the
     * manager's listener, and forwards the manager's callback to the stored listener.
     */
    private abstract static class Wrapper<T> {

        /**
         * Set by getRegistrationProposal and cleared after the proposal callback is forwarded.
         */
        protected WrapperProposalListener proposalListener;
        /* package */ WrapperRegistrationListener registrationListener;

        protected final TournamentsManager tournamentsManager;

        protected final T lobbyEntry;

        public Wrapper(TournamentsManager tournamentsManager, T lobbyEntry) {
            this.tournamentsManager = tournamentsManager;
            this.lobbyEntry = lobbyEntry;
        }

        // Return request ref or null if error happened.
        abstract Object getRegistrationProposal(WrapperProposalListener listener);
        abstract Object register(MtctRegisterProposalVo registeredProposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, WrapperRegistrationListener listener);
        /**
         * Used only for the QUALIFIED registration type; a null return sends the caller to the
         * error state.
         */
        abstract Object flightedDirectBuyIn(MtctRegisterProposalVo registeredProposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, WrapperRegistrationListener listener);
    }

    /**
     * Registers itself as both the proposal and the registration listener on the tournaments
     * manager.
     */
    private static class MtctWrapper extends Wrapper<PGMtctLobbyEntry> implements PGMtctRegistrationHelper.ProposalListener, PGMtctRegistrationHelper.RegistrationListener {
        public MtctWrapper(TournamentsManager tournamentsManager, PGMtctLobbyEntry lobbyEntry) {
            super(tournamentsManager, lobbyEntry);
        }

        @Override
        Object getRegistrationProposal(WrapperProposalListener listener) {
            this.proposalListener = listener;
            // The returned reference is what AskRegistrationProposalState later compares against
            // the callback's requestRef.
            return tournamentsManager.getRegistrationProposal(this.lobbyEntry, this);
        }

        @Override
        Object register(final MtctRegisterProposalVo proposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, final WrapperRegistrationListener listener) {
            registrationListener = listener;
            return tournamentsManager.registerForTournament(lobbyEntry,
                    proposal, flightedProposal, proposedBuyin, password, this);
        }

        @Override
        Object flightedDirectBuyIn(final MtctRegisterProposalVo proposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, final WrapperRegistrationListener listener) {
            registrationListener = listener;
            return tournamentsManager.flightedDirectBuyIn(lobbyEntry,
                    proposal, flightedProposal, proposedBuyin, password, this);
        }

        /**
         * Forwards the proposal, or a null proposal with an error bundle, then drops the listener
         * reference.
         */
        @Override
        public void onRegistrationProposal(
                Object requestRef,
                int requestID,
                MtctRegisterProposalVo proposalVo,
                PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
            this.proposalListener.onRegistrationProposal(requestRef, requestID, proposalVo, messageBundle);
            this.proposalListener = null;
        }

        /**
         * MTCT responses carry no instance or table ids, so -1 is forwarded for both and success
         * comes straight from the server flag.
         */
        @Override
        public void onMtctResponse(Object requestRef, int requestID, boolean success, PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
            this.registrationListener.onRegistrationResponse(requestRef, requestID, -1, -1, success, messageBundle);
            this.proposalListener = null;
        }
    }

    /**
     * Same forwarding pattern as MtctWrapper, for SNG JP entries and their listener interfaces.
     */
    private static class SngJpWrapper extends Wrapper<PGSngJpLobbyEntry> implements PGSngJpRegistrationHelper.SngJpProposalListener, PGSngJpRegistrationHelper.SngJpRegistrationListener {

        public SngJpWrapper(TournamentsManager tournamentsManager, PGSngJpLobbyEntry lobbyEntry) {
            super(tournamentsManager, lobbyEntry);
        }

        @Override
        Object getRegistrationProposal(WrapperProposalListener listener) {
            this.proposalListener = listener;
            return tournamentsManager.getSngJpRegistrationProposal(this.lobbyEntry, this);
        }

        @Override
        Object register(final MtctRegisterProposalVo proposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, final WrapperRegistrationListener listener) {
            registrationListener = listener;
            // The password argument is not sent for SNG JP; a literal false takes that position in
            // the manager call.
            return tournamentsManager.registerForSngJpTournament(lobbyEntry,
                    proposal, flightedProposal, proposedBuyin, false, this);
        }

        @Override
        Object flightedDirectBuyIn(MtctRegisterProposalVo registeredProposal, MtctBuyInType flightedProposal, long proposedBuyin, String password, WrapperRegistrationListener listener) {
            // No direct buy-in here; null makes the caller report an error.
            return null;
        }

        @Override
        public void onRegistrationProposal(
                Object requestRef,
                int requestID,
                MtctRegisterProposalVo proposalVo,
                PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
            this.proposalListener.onRegistrationProposal(requestRef, requestID, proposalVo, messageBundle);
            this.proposalListener = null;
        }

        /**
         * Success is derived from the table id: tableId 12 forwards success with ids, while 0 or
         * -1 forwards a failure with the bundle.
         */
        @Override
        public void onSngJpRegistered(Object requestRef, int requestID, int instanceId, int tableId, int responseCode, PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
            this.registrationListener.onRegistrationResponse(requestRef, requestID, instanceId, tableId, tableId > 0, messageBundle);
            this.proposalListener = null;
        }
    }

    /**
     * Common shape for proposal answers from both wrappers; a null proposal means the request
     * failed.
     */
    private interface WrapperProposalListener {
        void onRegistrationProposal(Object requestRef,
                                    final int requestID,
                                    MtctRegisterProposalVo proposal,
                                    PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle);
    }

    /**
     * Common shape for registration answers; ids are -1 when the wrapper has none.
     */
    private interface WrapperRegistrationListener {
        void onRegistrationResponse(Object requestRef,
                                    final int requestID,
                                    int instanceId,
                                    int tableId,
                                    boolean success,
                                    PGMtctResponseErrorMessageBuilder.MessageBundle bundle);
    }

    /**
     * First state: fetches the proposal and picks the next dialog from it.
     */
    private class AskRegistrationProposalState extends State implements WrapperProposalListener {

        /**
         * Reference of the pending proposal request; callbacks for any other reference are
         * dropped.
         */
        private Object requestRef;

        @Override
        public void enter() {
            // A null reference means no request went out, so the flow fails at once with no
            // message, and the return keeps the progress dialog from being shown after the state
            // has already changed.
            requestRef = operationWrapper.getRegistrationProposal(this);
            if (requestRef == null) {
                switchToState(new ErrorHappenedState(null));
                return;
            }

            callerActivity.showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_title_loading));
        }

        @Override
        public void exit() {
            // Clearing the reference makes a late callback fail the identity check after this
            // state has been left.
            requestRef = null;
            callerActivity.hideProgressDialog();
        }

        @Override
        public void onRegistrationProposal(Object requestRef2, int requestID, MtctRegisterProposalVo proposalVo, PGMtctResponseErrorMessageBuilder.MessageBundle messageBundle) {
            // Identity comparison, matching the exact object the wrapper returned.
            if (requestRef != requestRef2) {
                return;
            }

            if (proposalVo != null) {
                // The PayPal prompt is inserted before the buy-in dialog only when the helper says
                // so for this proposal's money type.
                if (PayPalStateHelper.showPayPalTransferDialog(proposalVo.moneyType, appContext)) {
                    switchToState(new ShowPayPalTransferDialog(proposalVo));
                } else {
                    switchToState(new ShowRegistrationDialogState(proposalVo));
                }
            } else {
                // A null proposal goes to the error state with whatever bundle the server sent.
                switchToState(new ErrorHappenedState(messageBundle));
            }
        }
    }

    /**
     * Optional yes/no prompt with a checkbox, shown before the buy-in dialog.
     */
    private class ShowPayPalTransferDialog extends State implements BasicMessagePopupPresenter.Listener {

        private BasicMessagePopupPresenter activePresenter;
        private final MtctRegisterProposalVo proposal;

        private ShowPayPalTransferDialog(MtctRegisterProposalVo proposal) {
            this.proposal = proposal;
        }

        @Override
        public void enter() {
            activePresenter = BasicMessagePopupV2Presenter.yesNoDialogWithCheckbox(PayPalStateHelper.getTitle(), PayPalStateHelper.getBody(appContext), PayPalStateHelper.getYesTitle(), PayPalStateHelper.getNoTitle(), PayPalStateHelper.getCheckBoxTitle(), this);
            callerActivity.showDialog(activePresenter);
        }

        @Override
        public void onBasicMessagePopupResult(BasicMessagePopupPresenter presenter, boolean positiveButtonSelected) {
            // A ticked checkbox turns this prompt off for the session, whichever button was
            // pressed.
            if (presenter.isChecked()) {
                appContext.sessionState().setShowPayPalDialog(false);
            }

            // Both answers continue to the buy-in dialog; only yes releases the funds first.
            if (positiveButtonSelected) {
                PayPalStateHelper.releaseFund(appContext);
                switchState();
            } else {
                switchState();
            }
        }

        private void switchState() {
            switchToState(new ShowRegistrationDialogState(proposal));
        }
    }

    /**
     * Shows the buy-in dialog for the proposal and maps its three outcomes to the next state.
     */
    private class ShowRegistrationDialogState extends State implements RegisterToMtctDialogPresenter.Listener {

        private RegisterToMtctDialogPresenter activePresenter;
        private final MtctRegisterProposalVo proposal;

        public ShowRegistrationDialogState(MtctRegisterProposalVo proposal) {
            this.proposal = proposal;
        }

        @Override
        public void enter() {
            activePresenter = new RegisterToMtctDialogPresenter(null, proposal, this);
            callerActivity.showDialog(activePresenter);
        }

        @Override
        public void onBuyInResult(RegisterToMtctDialogPresenter presenter, MtctBuyInType flightedProposal, long proposedBuyin, String password, MtctRegType regType) {
            // QUALIFIED takes the flighted direct buy-in path; every other registration type uses
            // the regular register request.
            if (regType == MtctRegType.QUALIFIED) {
                switchToState(new FlightedDirectBuyInState(proposal, flightedProposal, proposedBuyin, password));
            } else {
                switchToState(new RegisterToTournamentState(proposal, flightedProposal, proposedBuyin, password));
            }
        }

        @Override
        public void onBuyInCanceled(RegisterToMtctDialogPresenter presenter) {
            switchToState(new RegistrationCompleteState(Result.CANCELED));
        }

        @Override
        public void onBuyInOpenCashier(RegisterToMtctDialogPresenter presenter) {
            switchToState(new RegistrationCompleteState(Result.CANCELED_SHOW_CASHIER));
        }
    }

    /**
     * Shows an error dialog only when a bundle is present, then finishes as FAILED without waiting
     * for the dialog to close.
     */
    private class ErrorHappenedState extends State {

        private final PGMtctResponseErrorMessageBuilder.MessageBundle bundle;

        public ErrorHappenedState(PGMtctResponseErrorMessageBuilder.MessageBundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void enter() {
            if (bundle != null) {
                String title = ResourcesManager.getString(RR_basepokerapp.string.common_error);
                DialogPresenter dialogPresenter = messageBuilder().makePresenterForMessage(title, this.bundle);
                callerActivity.showDialog(dialogPresenter);
            }
            // Ids are -1 because no registration took place.
            switchToState(new RegistrationCompleteState(Result.FAILED, -1, -1));
        }
    }

    /**
     * Sends the register request and turns its response into SUCCESS or an error; fields are
     * protected so FlightedDirectBuyInState can reuse them.
     */
    private class RegisterToTournamentState extends State implements WrapperRegistrationListener {

        protected Object requestRef;
        protected final MtctRegisterProposalVo proposal;
        protected final long buyIn;
        protected final MtctBuyInType buyInType;
        protected final String password;

        public RegisterToTournamentState(MtctRegisterProposalVo proposal, MtctBuyInType flightedProposal, long proposedBuyin, String password) {
            this.proposal = proposal;
            this.buyIn = proposedBuyin;
            this.buyInType = flightedProposal;
            this.password = password;
        }

        @Override
        public void enter() {
            // A null reference means the wrapper could not send the request, giving FAILED with no
            // message.
            requestRef = operationWrapper.register(proposal, buyInType, buyIn, password, this);
            if (requestRef == null) {
                switchToState(new ErrorHappenedState(null));
                return;
            }

            callerActivity.showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_title_loading));
        }

        @Override
        public void exit() {
            // Only the progress dialog is hidden here; the stored request reference is left as it
            // is.
            callerActivity.hideProgressDialog();
        }

        @Override
        public void onRegistrationResponse(Object requestRef2, int requestID, int instanceId, int tableId, boolean success, PGMtctResponseErrorMessageBuilder.MessageBundle bundle) {

            if (requestRef != requestRef2) {
                return;
            }
            // The responsible-gaming limit flag is read and reset on each matching response, so it
            // affects only this one response.
            BaseUserSettings userSettings = appContext.sessionState().userSettings();
            boolean receivedRGLimitResponse = userSettings.isReceivedRGLimitResponse();
            userSettings.setReceivedRGLimitResponse(false);

            // A bundle marked SHOW_MESSAGE_ANYWAY is shown under the registration title whatever
            // the outcome, unless the limit flag was set.
            if (bundle != null && bundle.extraAction != null && bundle.extraAction == PGMtctResponseErrorMessageBuilder.ExtraAction.SHOW_MESSAGE_ANYWAY && !receivedRGLimitResponse) {
                String title = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title);
                DialogPresenter dialogPresenter = messageBuilder().makePresenterForMessage(title, bundle);
                callerActivity.showDialog(dialogPresenter);
            }

            if (success) {
                switchToState(new RegistrationCompleteState(Result.SUCCESS, instanceId, tableId));
            } else {
                // With the limit flag set, the bundle is dropped, so ErrorHappenedState finishes
                // as FAILED without showing a dialog.
                switchToState(new ErrorHappenedState(receivedRGLimitResponse ? null : bundle));
            }
        }
    }

    /**
     * Differs from its parent only in the request sent on entry; response handling and exit are
     * inherited.
     */
    private class FlightedDirectBuyInState extends RegisterToTournamentState {

        public FlightedDirectBuyInState(MtctRegisterProposalVo proposal, MtctBuyInType flightedProposal, long proposedBuyin, String password) {
            super(proposal, flightedProposal, proposedBuyin, password);
        }

        @Override
        public void enter() {
            // The SNG JP wrapper returns null here, so on that path this state always moves on to
            // the error state.
            requestRef = operationWrapper.flightedDirectBuyIn(proposal, buyInType, buyIn, password, this);
            if (requestRef == null) {
                switchToState(new ErrorHappenedState(null));
                return;
            }

            callerActivity.showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_title_loading));
        }
    }

    /**
     * Terminal state: entering it reports the result and stops the machine.
     */
    private class RegistrationCompleteState extends State {

        private final Result result;
        private final int instanceId;
        private final int tableId;

        public RegistrationCompleteState(Result result, int instanceId, int tableId) {
            this.result = result;
            this.instanceId = instanceId;
            this.tableId = tableId;
        }

        /**
         * Used for cancellations, where no instance or table exists, so both ids are -1.
         */
        public RegistrationCompleteState(Result result) {
            this.result = result;
            this.instanceId = -1;
            this.tableId = -1;
        }

        @Override
        public void enter() {
            // Calls the outer helper's deliverCallBack through the that alias.
            that.deliverCallBack(result, instanceId, tableId);
        }
    }

    /**
     * Base for all states; the one-argument switchToState passes the current state as the
     * from-state to the machine.
     */
    protected abstract class State extends BasicStateMachine.State {

        /**
         * Alias for the enclosing helper, so subclasses can reach its methods without the
         * qualified this syntax.
         */
        TournamentRegistrationHelper that = TournamentRegistrationHelper.this;

        protected void switchToState(State state) {
            that.switchToState(this, state);
        }
    }
}
