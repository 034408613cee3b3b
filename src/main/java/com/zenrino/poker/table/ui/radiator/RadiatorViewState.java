/*
 * Drives a radiator button from the session's games manager on screens other than the table.
 * onResume subscribes to the manager and draws the current state, notifications about changes to
 * the game list redraw it, and onPause unsubscribes. A tap opens the portrait or the landscape
 * table screen, whichever matches the open table.
 */
package com.zenrino.poker.table.ui.radiator;

import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;

/**
 * The table radiator outside the table screen (main menu, lobbies, web pages): shows how many
 * tables are open while the screen is resumed, and a tap brings the table screen back.
 */
public class RadiatorViewState implements GamesManager.Listener, RadiatorTableContainerHolder.Listener {

    private final BaseActivityState state;
    private final RadiatorTableContainerHolder.IRadiatorView view;
    /**
     * Non-null only between an onResume that found a session and the next onPause. Refresh and tap
     * handling use it as the sign that the button is live.
     */
    private GamesManager gamesManager;

    public RadiatorViewState(BaseActivityState state, RadiatorTableContainerHolder.IRadiatorView view) {
        this.state = state;
        this.view = view;
        view.setListener(this);
    }

    public void onResume() {
        // Without a session, the button only shows zero; no listener is added and its visibility
        // is left as it is.
        if (state.appContext().sessionState() == null) {
            view.setTableCount(0);
            return;
        }
        gamesManager = state.appContext().sessionState().gameManager();
        gamesManager.addNotificationListener(this, false);
        // Draws the state right away, because notifications arrive only when something changes
        // later.
        refresh();
    }

    public void onPause() {
        if (gamesManager != null) {
            gamesManager.removeNotificationListener(this);
            gamesManager = null;
        }
    }

    @Override
    public void onNotification(GameManagerNotification notification, Object data) {
        // Other notifications leave the button as it is.
        if (notification == GameManagerNotification.GAME_LIST_CHANGED) {
            refresh();
        }
    }

    private void refresh() {
        if (gamesManager == null) {
            return;
        }
        int count = gamesManager.getCurrentTableCount();
        IGameTableEntry waiting = gamesManager.findGameWithTimeCriticalAction();
        // The highlight needs a waiting table that really has a timed proposal open. A found entry
        // without one leaves it off.
        ITableActionProposal.ITimerData timer = waiting != null ? waiting.getActiveProposalWithTimer() : null;
        view.setTableCount(count);
        view.setTimeCriticalAction(timer != null);
        // Only a real View gets hidden; with no tables it goes GONE and takes no room in the
        // layout.
        if (view instanceof android.view.View) {
            ((android.view.View) view).setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public void onRadiatorClick(RadiatorTableContainerHolder.IRadiatorView radiatorView) {
        // A tap is ignored while paused or when no table is open.
        if (gamesManager == null || gamesManager.getCurrentTableCount() == 0) {
            return;
        }
        Class tableState = gamesManager.isPortraitTableOpened() ? PortTableActivityState.class : TableActivityState.class;
        state.startActivityState(BaseActivityStateFactory.stateForBaseClass(tableState));
    }
}
