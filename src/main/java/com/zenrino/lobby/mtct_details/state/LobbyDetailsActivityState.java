/*
 * Shows one tournament entry and drives its registration. onAttached takes the entry and money
 * type from the opening data, wires the top panel and the container, and draws. onResume makes
 * this state the details component's watcher for the entry's id and takes the newest cached entry;
 * onPause stops watching, and lobbyDetailsUpdated swaps in each new entry and redraws. The
 * register button starts a TournamentRegistrationHelper; while it runs, the button is disabled and
 * further clicks are ignored.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.mtct.context.PGLobbyMtctMessageComponent;
import com.zenrino.lobby.mtct.utils.MtctTimeUtils;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsActivityContainer;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.TournamentRegistrationHelper;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.NumberFormatter;

/**
 * Details of one tournament (MTT or sit and go) opened from a lobby: what it is, its state and,
 * while it takes registrations, the register button, which runs the tournament registration
 * (proposal, buy-in dialog, request). The entry follows the lobby's updates while shown.
 */
@ActivityIdTag("LobbyDetailsActivityId")
public class LobbyDetailsActivityState extends PokerActivityState implements ITopPanelEventListener,
        ILobbyDetailsActivityContainer.Listener, TournamentRegistrationHelper.Listener,
        PGLobbyDetailsMessageComponent.DetailsListener {

    /**
     * Given to startActivityState by the opener, e.g. the my-registrations helper, and read back
     * in onAttached.
     */
    public static class LobbyDetailsOpeningData {
        public final PGMtctLobbyEntry lobbyEntry;
        public final PokerGameMoneyType moneyType;

        public LobbyDetailsOpeningData(PGMtctLobbyEntry lobbyEntry, PokerGameMoneyType moneyType) {
            this.lobbyEntry = lobbyEntry;
            this.moneyType = moneyType;
        }
    }

    /**
     * Balance top panel with this state as its owner and button listener; it is attached and
     * detached along with the container.
     */
    protected ITopPanelBalanceState topPanelState;
    private PGMtctLobbyEntry lobbyEntry;
    /**
     * REAL unless the opening data gives a money type.
     */
    private PokerGameMoneyType moneyType = PokerGameMoneyType.REAL;
    /**
     * Non-null only while a registration runs; updateView disables the button and
     * onRegisterButtonClick returns early while it is set.
     */
    private TournamentRegistrationHelper registrationHelper;
    /**
     * Set on a successful registration, so the screen shows registered even before an updated
     * entry says so.
     */
    private boolean registered;

    public LobbyDetailsActivityState() {
        topPanelState = new TopPanelBalanceState(this, this);
    }

    protected ILobbyDetailsActivityContainer container() {
        return (ILobbyDetailsActivityContainer) getContainer();
    }

    public PGMtctLobbyEntry getLobbyEntry() {
        return lobbyEntry;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        LobbyDetailsOpeningData data = (LobbyDetailsOpeningData) getOpeningData();
        // Only the first attach takes the entry from the opening data; a later attach keeps
        // whatever entry updates have put in place since.
        if (lobbyEntry == null && data != null) {
            lobbyEntry = data.lobbyEntry;
            if (data.moneyType != null) {
                moneyType = data.moneyType;
            }
        }
        topPanelState.attachToContainer(container().getTopPanelContainer());
        topPanelState.showBackButton(true);
        topPanelState.setGameMoneyType(moneyType);
        // The title comes from the entry just read, or the generic tournaments text when there is
        // none.
        topPanelState.updateTitle(activityTitle());
        // Set before drawing so register clicks reach this state; onDetached clears it so the
        // container never calls a detached state.
        container().setListener(this);
        updateView();
    }

    @Override
    protected void onDetached() {
        container().setListener(null);
        topPanelState.detachFromContainer();
        super.onDetached();
    }

    @Override
    protected void onResume() {
        super.onResume();
        topPanelState.onResume();
        PGLobbyDetailsMessageComponent component = detailsComponent();
        if (component != null && lobbyEntry != null) {
            // The component keeps one watcher per tournament id, so another screen watching the
            // same id replaces this one.
            component.watchTournament(lobbyEntry.getMtctId(), this);
            // The cached entry is also taken, because updates sent while paused were not delivered
            // here.
            PGMtctLobbyEntry newest = component.currentEntry(lobbyEntry.getMtctId());
            if (newest != null) {
                lobbyEntry = newest;
            }
        }
        updateView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        topPanelState.onPause();
        PGLobbyDetailsMessageComponent component = detailsComponent();
        if (component != null && lobbyEntry != null) {
            // Removes the watcher only if this state still holds it, so a newer screen watching
            // the same id stays registered.
            component.stopWatching(lobbyEntry.getMtctId(), this);
        }
    }

    @Override
    public String activityTitle() {
        // Falls back to the generic tournaments title before an entry is known.
        return lobbyEntry != null ? lobbyEntry.getEntryName() : ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn);
    }

    @Override
    public String symbolicId() {
        return "mtt_details";
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        // Every button id is reported as handled by returning true, including ids that have no
        // action here.
        if (buttonId == ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON) {
            onBackPressed();
        } else if (buttonId == ITopPanelEventListener.TopPanelButtonId.BALANCE_BUTTON
                || buttonId == ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON) {
            // Balance and deposit both open the cashier through the shared top panel action
            // delegate.
            appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(this);
        }
        return true;
    }

    @Override
    public void lobbyDetailsUpdated(PGMtctLobbyEntry entry) {
        // The details component calls this on the main thread; the new object replaces the old
        // one, while the local registered flag still applies.
        lobbyEntry = entry;
        updateView();
    }

    private void updateView() {
        // Updates can arrive before the container exists or before any entry is known; drawing
        // waits until both are present.
        if (getContainer() == null || lobbyEntry == null) {
            return;
        }
        // The formatter follows the entry's money type and currency, so buy-in and prize pool show
        // in that currency.
        NumberFormatter formatter = ToolBox.gameCurrencyNumberFormatter(appContext(), lobbyEntry.getMoneyType(), lobbyEntry.getGameCurrencyCode());
        StringBuilder info = new StringBuilder();
        info.append(lobbyEntry.makeBuyInText(formatter, true));
        String gameType = PGPokerData.valueToString(lobbyEntry.getPokerGameType());
        String limit = PGPokerData.valueToString(lobbyEntry.getLimitType());
        // The game line is added only if at least one part has text; with only a game type, the
        // line is that text alone with no leading space.
        if (limit != null || gameType != null) {
            info.append('\n').append(limit == null ? "" : limit + " ").append(gameType == null ? "" : gameType);
        }
        info.append('\n').append(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool))
                .append(": ").append(formatter.format(lobbyEntry.getPrizePool()));
        // Registrations show as "count/max", e.g. "45/180"; a max of zero or less shows the count
        // alone.
        info.append('\n').append(lobbyEntry.getParticipantCount());
        if (lobbyEntry.getMaxParticipantCount() > 0) {
            info.append('/').append(lobbyEntry.getMaxParticipantCount());
        }
        String startsIn = MtctTimeUtils.getStartsInString(lobbyEntry.getStartTime(), System.currentTimeMillis());
        // Once the start has passed the text is empty and no line is added.
        if (!startsIn.isEmpty()) {
            info.append('\n').append(startsIn);
        }
        String status = PGPokerData.valueToString(lobbyEntry.getMtctStatus());
        // Being registered overrides the status text derived from the entry.
        if (isRegistered()) {
            status = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourney_status_registered);
        }
        container().showDetails(lobbyEntry.getEntryName(), info.toString(), status == null ? "" : status);

        // Register shows only to an unregistered user while the tournament is registering or in
        // late registration; e.g. a running tournament with late registration open still offers
        // it.
        boolean canRegister = !isRegistered() && (lobbyEntry.getMtctStatus() == MtctStatus.REGISTERING || lobbyEntry.isLateRegistration());
        // Enabled is false while a helper runs, so the button stays visible but inactive until the
        // result arrives.
        container().setRegisterButton(canRegister ? ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title) : null,
                registrationHelper == null);
    }

    private boolean isRegistered() {
        // Three sources are checked in turn: the local flag, the entry's own flag, then the
        // registrations component by tournament id; a missing component counts as not registered.
        if (registered || lobbyEntry.isUserRegistered()) {
            return true;
        }
        PGLobbyMtctMessageComponent registrations = appContext().sessionState().componentManager().getComponent(PGLobbyMtctMessageComponent.NAME);
        return registrations != null && registrations.isRegistered(lobbyEntry.getMtctId());
    }

    @Override
    public void onRegisterButtonClick() {
        if (registrationHelper != null || lobbyEntry == null) {
            return;
        }
        // Checks there is room for one more tournament before starting; if not, the maximum-tables
        // message is shown instead.
        if (!appContext().sessionState().gameManager().canAddMtctTournament(1)) {
            showDialog(BasicMessagePopupPresenter.okDialog(ResourcesManager.getString(RR_basepokerapp.string.common_error),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_generic)));
            return;
        }
        // The helper is stored before start, so clicks during the flow return early, and
        // updateView right after disables the button.
        registrationHelper = TournamentRegistrationHelper.forMtct(appContext(), this, lobbyEntry, this);
        registrationHelper.start();
        updateView();
    }

    @Override
    public void onRegistrationHelperFinished(TournamentRegistrationHelper helper, TournamentRegistrationHelper.Result result,
                                             int instanceId, int tableId) {
        // Cleared first so the redraw at the end re-enables the button, whatever the result.
        registrationHelper = null;
        if (result == TournamentRegistrationHelper.Result.SUCCESS) {
            registered = true;
            showDialog(BasicMessagePopupPresenter.okDialog(lobbyEntry.getEntryName(),
                    ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourney_status_registered)));
        } else if (result == TournamentRegistrationHelper.Result.CANCELED_SHOW_CASHIER) {
            // A cancel that asks for the cashier opens it; any other result only redraws.
            appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(this);
        }
        updateView();
    }

    private PGLobbyDetailsMessageComponent detailsComponent() {
        if (appContext().sessionState() == null) {
            // Without session state there is no component, and both resume and pause then skip
            // watching.
            return null;
        }
        return appContext().sessionState().componentManager().getComponent(PGLobbyDetailsMessageComponent.NAME);
    }
}
