/*
 * Runs the action for one tapped registration in a single pass. start first tries to open the
 * running table, then the details screen, and shows an error dialog when neither applies. Whatever
 * happens, including an exception, the listener is told once at the end and then dropped. The
 * helper keeps only the activity state, the registration and the listener, so each tap needs a new
 * instance from helperForRegistration.
 */
package com.zenrino.lobby.mtct.ui.state.helper;

import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.lobby.data.pg.LobbyCache;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.state.LobbyDetailsActivityState;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;

/**
 * What tapping one of "my tournaments" does: a tournament already being played opens its table; a
 * tournament the lobby knows opens its details screen; anything else explains that it cannot be
 * opened. The listener hears when the helper is done, so the lobby can take the next tap.
 */
public class LobbyMyRegistrationsItemActionHelper {

    public interface Listener {
        void onItemActionHelperComplete(LobbyMyRegistrationsItemActionHelper actionHelper);
    }

    private final PokerActivityState activityState;
    private final TournamentRegistrationVo registration;
    /**
     * Not final because complete clears it, so the listener is notified at most once.
     */
    private Listener listener;

    private LobbyMyRegistrationsItemActionHelper(PokerActivityState activityState, TournamentRegistrationVo registration,
                                                 Listener listener) {
        this.activityState = activityState;
        this.registration = registration;
        this.listener = listener;
    }

    /**
     * The only way to build a helper; nothing runs until start is called.
     */
    public static LobbyMyRegistrationsItemActionHelper helperForRegistration(PokerActivityState activityState,
                                                                             TournamentRegistrationVo registration,
                                                                             Listener listener) {
        return new LobbyMyRegistrationsItemActionHelper(activityState, registration, listener);
    }

    public void start() {
        try {
            // Order matters: details are tried only when no table was opened, and the error dialog
            // appears only when both return false.
            if (!openTable() && !openDetails()) {
                activityState.showDialog(BasicMessagePopupPresenter.okDialog(
                        ResourcesManager.getString(RR_basepokerapp.string.common_error),
                        ResourcesManager.getString(RR_basepokerapp.string.sng_jp_general_technical_error_message)));
            }
        } finally {
            // In finally so the listener hears even if opening a screen throws; the exception
            // still propagates afterwards.
            complete();
        }
    }

    /**
     * Opens the table of a tournament the games manager already plays.
     */
    private boolean openTable() {
        GamesManager gamesManager = activityState.appContext().sessionState().gameManager();
        int tournamentId = registration.getInstanceId();
        // Jackpot sit and goes are looked up separately from other tournaments, both by the
        // registration's instance id; a null entry means no table is open for it.
        IGameTableEntry gameEntry = registration.getMtctCategory() == MtctCategory.SNG_JP
                ? gamesManager.getSngJpTournamentGameEntry(tournamentId)
                : gamesManager.getMtctTournamentGameEntry(tournamentId);
        if (gameEntry == null) {
            return false;
        }
        boolean portrait = activityState.appContext().appConfig().isPortraitEnabled();
        // Chooses the portrait or landscape table base class from app config, and the factory maps
        // it to the state class to start.
        Class tableState = BaseActivityStateFactory.stateForBaseClass(portrait ? PortTableActivityState.class : TableActivityState.class);
        activityState.startActivityState(tableState, new TableActivityState.OpeningData(gameEntry.getUniqueId()));
        return true;
    }

    /**
     * Opens the details of a tournament the lobby has seen (MTT or sit and go).
     */
    private boolean openDetails() {
        // Jackpot sit and goes and finished tournaments never get a details screen, so they fall
        // through to the error dialog.
        if (registration.getMtctCategory() == MtctCategory.SNG_JP || registration.getMtctStatus() == MtctStatus.FINISHED) {
            return false;
        }
        // The lobby cache entry is tried first and the registration's own entry is the fallback;
        // with neither, the error dialog follows.
        PGMtctLobbyEntry lobbyEntry = LobbyCache.getValueFromTournyCache(registration.getInstanceId());
        if (lobbyEntry == null) {
            lobbyEntry = registration.getMtctLobbyEntry();
        }
        if (lobbyEntry == null) {
            return false;
        }
        PokerGameMoneyType moneyType = lobbyEntry.getMoneyType();
        Class detailsState = BaseActivityStateFactory.stateForBaseClass(LobbyDetailsActivityState.class);
        activityState.startActivityState(detailsState,
                new LobbyDetailsActivityState.LobbyDetailsOpeningData(lobbyEntry, moneyType));
        return true;
    }

    private void complete() {
        // Reads and clears the field before calling, so a re-entrant or repeated complete never
        // fires the listener twice.
        Listener listenerRef = listener;
        listener = null;
        if (listenerRef != null) {
            listenerRef.onItemActionHelperComplete(this);
        }
    }
}
