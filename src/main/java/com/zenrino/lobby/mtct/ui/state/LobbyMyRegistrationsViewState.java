/*
 * Drives the tab listing the user's own tournament registrations: onResume starts a
 * MyTournamentsMtctLobbyImpl whose updates arrive through mtctLobbyWasUpdated into
 * handleLobbyDataUpdate, and a self-rearming 500 ms timer refreshes the view's time information
 * until onPause cancels both. No filter state or money type is given, so ordering comes from the
 * filter-less comparator and a filter-less predicate that accepts every entry. A click hands the
 * registration to a LobbyMyRegistrationsItemActionHelper, and a new helper is started only after
 * the previous one reports completion.
 */
package com.zenrino.lobby.mtct.ui.state;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.lobby.mtct.model.MyTournamentsMtctLobbyImpl;
import com.zenrino.lobby.mtct.ui.state.helper.LobbyMyRegistrationsItemActionHelper;
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.lobby.ui.state.BaseLobbyViewState;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctStatus;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.TimerUtils;
import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

public class LobbyMyRegistrationsViewState extends BaseLobbyViewState<TournamentRegistrationVo>
        implements MyTournamentsMtctLobbyImpl.Listener, TimerUtils.Callback,
        LobbyMyRegistrationsItemActionHelper.Listener {
    /**
     * Non-null while an action helper is running; set in internalHandleLobbyItemClick and cleared
     * only by onItemActionHelperComplete.
     */
    private LobbyMyRegistrationsItemActionHelper entryActionHelper;

    private MyTournamentsMtctLobbyImpl lobbyUpdater;

    TimerUtils.Cancelable periodicUpdateTimerRef;

    public LobbyMyRegistrationsViewState(PokerActivityState activityState) {
        // Passes null money type and null filter state; only the empty-list text is set.
        super(activityState, null, null, RR_basepokerapp.string.my_tournaments_no_active_registration_text);
    }

    /**
     *
     * Tab state lifecycle control
     *
     */

    @Override
    public void onResume() {
        subscribeForLobbyUpdate();
    }

    @Override
    public void onPause() {
        unSubscribeFromLobbyUpdate();
    }

    /**
     *
     * Core functionality
     *
     */

    @Override
    protected Comparator<TournamentRegistrationVo> getDiscardSortingComparator() {
        return null;
    }

    @Override
    protected Predicate<TournamentRegistrationVo> getDiscardPredicate() {
        return null;
    }

    @Override
    protected Comparator<TournamentRegistrationVo> getFilterLessSortingComparator() {
        return new Comparator<TournamentRegistrationVo>() {

            // Ranks statuses into groups: active play states (seating, settled, running, break,
            // paused) first, multi-day pause next, then registering, then finished, and any other
            // status last with 5.
            private int ordinal(MtctStatus status) {
               switch (status) {
                   case SEATING:
                   case SETTLED:
                   case RUNNING:
                   case BREAK:
                   case PAUSED:
                       return 0;
                   case MULTIDAY_PAUSE:
                       return 1;
                   case REGISTERING:
                       return 2;
                   case FINISHED:
                       return 3;
                   default:
                       return 5;
               }
            }

            @Override
            public int compare(TournamentRegistrationVo lhs, TournamentRegistrationVo rhs) {
                // Ties fall through start time, participant count and then name ignoring case;
                // e.g. a RUNNING entry (0) sorts ahead of a REGISTERING one (2) whatever their
                // start times, and two REGISTERING entries starting at 1000 and 2000 give -1000,
                // putting the earlier first.
                long result = ordinal(lhs.getMtctStatus()) - ordinal(rhs.getMtctStatus());
                if (result == 0)
                    result = lhs.getTourneyStartTime() - rhs.getTourneyStartTime();
                if (result == 0)
                    result = lhs.getParticipantCount() - rhs.getParticipantCount();
                if (result == 0)
                    result = lhs.getEntryName().compareToIgnoreCase(rhs.getEntryName());
                // Only the sign matters; a plain int cast could flip it for large time differences
                return Long.signum(result);
            }
        };
    }

    @Override
    protected Predicate<TournamentRegistrationVo> getFilterLessPredicate() {
        return new Predicate<TournamentRegistrationVo>() {
            @Override
            public boolean apply(TournamentRegistrationVo input) {
                return true;
            }
        };
    }

    private void subscribeForLobbyUpdate() {
        // Unsubscribing first keeps repeated onResume calls from leaving an extra updater or timer
        // running; this updater is not registered as a backend message handler here.
        unSubscribeFromLobbyUpdate();

        lobbyUpdater =
                new MyTournamentsMtctLobbyImpl(activityState.appContext());
        lobbyUpdater.startUpdate(this);
        periodicUpdateTimerRef = TimerUtils.delayMS(500L, this);
    }

    private void unSubscribeFromLobbyUpdate() {
        if (lobbyUpdater != null) {
            lobbyUpdater.stopUpdate();
            lobbyUpdater = null;
        }
        if (periodicUpdateTimerRef != null) {
            periodicUpdateTimerRef.cancel();
            periodicUpdateTimerRef = null;
        }
    }

    @Override
    public void mtctLobbyWasUpdated(List<TournamentRegistrationVo> entries) {
        handleLobbyDataUpdate(entries);
    }

    @Override
    public void onTimer(TimerUtils.Cancelable timerRef) {
        // Only the current timer rearms and refreshes; a stale callback after cancel is ignored,
        // giving one refresh every 500 ms while resumed.
        if (periodicUpdateTimerRef == timerRef) {
            periodicUpdateTimerRef = TimerUtils.delayMS(500L, this);
            ((ILobbyWithTimeUpdatesViewContainer)lobbyView).updateTimeInformation();
        }
    }

    @Override
    protected void internalHandleLobbyItemClick(int position, TournamentRegistrationVo entry) {
        // Clicks are ignored while a previous helper is still working, so two actions never
        // overlap.
        if (entryActionHelper != null) {
            return;
        }

        final boolean isPortraitEnabled = activityState.appContext().appConfig().isPortraitEnabled();
        final GamesManager gamesManager = activityState.appContext().sessionState().gameManager();
        NativeUtilityFactory.instance().isTablet();
        // With portrait mode enabled, a non SNG_JP registration is refused while a portrait table
        // is open, and an SNG_JP one while a landscape table is open; each refusal shows an OK
        // dialog and starts no helper.
        if (isPortraitEnabled){
            final String headerActiveTableErrorMsg = ResourcesManager.getString(RR_basepokerapp.string.ptm_active_table);
            if (gamesManager.isPortraitTableOpened() && entry.getMtctCategory() != MtctCategory.SNG_JP) {
                showMessageDialog(headerActiveTableErrorMsg,
                        ResourcesManager.getString(RR_basepokerapp.string.ptm_error_message_one));
                return;
            } else if (gamesManager.isLandscapeTableOpened() && entry.getMtctCategory() == MtctCategory.SNG_JP) {
                showMessageDialog(headerActiveTableErrorMsg,
                        ResourcesManager.getString(RR_basepokerapp.string.ptm_spins_error_msg));
                return;
            }
        }

        // helperForRegistration picks the helper for this registration; this state is its
        // listener, so completion clears entryActionHelper.
        entryActionHelper = LobbyMyRegistrationsItemActionHelper.helperForRegistration(activityState, entry, this);
        entryActionHelper.start();
    }

    /**
     *
     * View api
     *
     */

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_my_mtt_caption);
    }

    @Override
    protected String filterResultCountString() {
        return null;
    }

    @Override
    public void hideTopPanelViewTwo(final boolean hideTopView) {
    }

    @Override
    public void onItemActionHelperComplete(LobbyMyRegistrationsItemActionHelper actionHelper) {
        entryActionHelper = null;
    }

    private void showMessageDialog(String title, String message) {
        BasicMessagePopupPresenter messagePopupPresenter = BasicMessagePopupPresenter.okDialog(title, message);
        activityState.showDialog(messagePopupPresenter);
    }
}
