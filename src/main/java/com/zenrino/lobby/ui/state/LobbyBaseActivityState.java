/*
 * Each lifecycle callback is forwarded to the top panel, the optional radiator and the lobby list
 * state. onAttached creates the list state only once, from the opening data, and then wires the
 * top panel and attaches the views. onDetached unhooks the views but keeps the list state, so a
 * later attach reuses it together with the entries it already received. Back, from the device or
 * from the top panel, first lets the list close its filter panel and finishes the screen only when
 * nothing was closed.
 */
package com.zenrino.lobby.ui.state;

import com.zenrino.lobby.ui.container.ILobbyActivityContainer;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;

/**
 * A lobby screen. The opening data gives the money type and, optionally, a sample entry the
 * lobby filter is set up with. The lobby list logic lives in the BaseLobbyViewState the subclass
 * creates; this state hosts it, the balance top panel and the radiator.
 */
public abstract class LobbyBaseActivityState<T> extends PokerActivityState implements ITopPanelEventListener {

    public static class OpeningData<T> {
        public final PokerGameMoneyType moneyType;
        public final T lobbySampleEntry;

        public OpeningData(PokerGameMoneyType moneyType) {
            this(moneyType, null);
        }

        public OpeningData(PokerGameMoneyType moneyType, T lobbySampleEntry) {
            this.moneyType = moneyType;
            this.lobbySampleEntry = lobbySampleEntry;
        }
    }

    protected BaseLobbyViewState<T> lobbyViewState;
    protected ITopPanelBalanceState topPanelState;
    protected RadiatorViewState radiatorViewState;
    /**
     * The default, kept when there is no opening data or the opening data has no money type.
     */
    protected PokerGameMoneyType moneyType = PokerGameMoneyType.REAL;

    public LobbyBaseActivityState() {
        // This runs inside the superclass constructor, so an override of createTopPanel runs
        // before the subclass's own field initializers. Every later callback uses topPanelState
        // without a null check.
        createTopPanel();
    }

    protected void createTopPanel() {
        topPanelState = new TopPanelBalanceState(this, this);
    }

    protected abstract BaseLobbyViewState<T> createLobbyViewState(PokerGameMoneyType moneyType, T lobbySampleEntry);

    protected ILobbyActivityContainer container() {
        return (ILobbyActivityContainer) getContainer();
    }

    public BaseLobbyViewState<T> getLobbyViewState() {
        return lobbyViewState;
    }

    public PokerGameMoneyType getMoneyType() {
        return moneyType;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onAttached() {
        super.onAttached();
        // The list state is created only on the first attach. Later attaches keep it, along with
        // its money type, its filter state and its delivered entries.
        if (lobbyViewState == null) {
            // The cast is unchecked. Opening data of another class fails here with a
            // ClassCastException; null opening data keeps REAL and no sample.
            OpeningData<T> openingData = (OpeningData<T>) getOpeningData();
            T sample = null;
            if (openingData != null) {
                if (openingData.moneyType != null) {
                    moneyType = openingData.moneyType;
                }
                sample = openingData.lobbySampleEntry;
            }
            lobbyViewState = createLobbyViewState(moneyType, sample);
        }

        topPanelState.attachToContainer(container().getTopPanelContainer());
        topPanelState.showBackButton(true);
        topPanelState.showDepositButton(true);
        topPanelState.setGameMoneyType(moneyType);
        topPanelState.updateTitle(activityTitle());

        // The radiator state is created anew on every attach, and only when the container offers a
        // radiator view.
        if (container().getRadiatorView() != null) {
            radiatorViewState = new RadiatorViewState(this, container().getRadiatorView());
        }
        if (container().getLobbyView() != null) {
            // attachToView shows the spinner until the first delivery arrives, or draws the kept
            // entries at once when a delivery has already come in.
            lobbyViewState.attachToView(container().getLobbyView());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onOpeningDataUpdate() {
        OpeningData<T> openingData = (OpeningData<T>) getOpeningData();
        // A new sample re-filters the list and saves the filter settings through
        // configureFilterWithSample. An update without a sample, or one arriving before the list
        // state exists, changes nothing here.
        if (openingData != null && openingData.lobbySampleEntry != null && lobbyViewState != null) {
            lobbyViewState.configureFilterWithSample(openingData.lobbySampleEntry);
        }
    }

    @Override
    protected void onDetached() {
        if (lobbyViewState != null) {
            lobbyViewState.detachFromView();
        }
        topPanelState.detachFromContainer();
        // With the reference dropped, onResume and onPause skip the radiator until the next attach
        // builds a new one.
        radiatorViewState = null;
        super.onDetached();
    }

    @Override
    protected void onResume() {
        super.onResume();
        topPanelState.onResume();
        if (radiatorViewState != null) {
            radiatorViewState.onResume();
        }
        if (lobbyViewState != null) {
            lobbyViewState.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        topPanelState.onPause();
        if (radiatorViewState != null) {
            radiatorViewState.onPause();
        }
        if (lobbyViewState != null) {
            lobbyViewState.onPause();
        }
    }

    @Override
    protected void onBackPressed() {
        // The list state returns true only when its filter panel was open and has just been
        // closed. In that case the screen stays open.
        if (lobbyViewState == null || !lobbyViewState.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        if (buttonId == ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON) {
            onBackPressed();
        } else if (buttonId == ITopPanelEventListener.TopPanelButtonId.BALANCE_BUTTON
                || buttonId == ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON) {
            appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(this);
        }
        // True is returned for every button, including the ones not handled above.
        return true;
    }
}
