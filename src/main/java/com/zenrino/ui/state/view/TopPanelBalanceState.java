/*
 * Drives the balance shown in the top panel. It formats either the real money or the play money
 * balance into a string and pushes it to the attached view container and, when one exists, to the
 * application helper. On attach and on a money type change it reads the cached balances from the
 * session's backend data. On resume it asks the balance handler component for a fresh update and
 * registers an observer that reformats each reported balance, and on pause it removes that
 * observer. Deposit and balance button presses log a cashier-access tracking event and are then
 * passed to the top panel action delegate.
 */
package com.zenrino.ui.state.view;

import com.zenrino.components.ComponentManager;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.view.ITopPanelBalanceContainer;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * all the logic for top panel handled here
 * ITopPanelBalanceContainer is responsible for View part of it
 */

public class TopPanelBalanceState extends TopPanelState implements ITopPanelBalanceState
{
    /**
     * Typed view reference, set in attachToContainer. Until then it is null, so balance updates
     * reach only the application helper.
     */
    private ITopPanelBalanceContainer container;
    /**
     * Chooses which of the two balances updateUserBalance shows; it starts as real money.
     */
    private PokerGameMoneyType gameMoneyType = PokerGameMoneyType.REAL;
    /**
     * Weak reference returned by the handler component. get() can return null, so every use checks
     * it first.
     */
    private WeakReference<PGUserBalanceHandlerComponent.UserBalanceObservable> userBalanceObservable;

    public TopPanelBalanceState(PokerActivityState ownerState, ITopPanelEventListener container)
    {
        super(ownerState, container);
    }

    @Override
    public void attachToContainer(ITopPanelContainer container)
    {
        super.attachToContainer(container);
        // The cast requires the attached container to implement ITopPanelBalanceContainer; any
        // other container throws ClassCastException here.
        this.container = (ITopPanelBalanceContainer) container;
        BackendDataState backendDataState = ownerActivity.appContext().sessionState().backendDataState();
        // Shows the cached balances at once, so the panel is filled before the first observer
        // callback arrives.
        updateUserBalance(backendDataState.getRealMoneyBalance(), backendDataState.getPlayMoneyBalance());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume replaces the stored observable reference and registers the observer again;
        // onPause undoes the registration.
        requestUserBalance();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removal is skipped when no reference was ever stored, when the referent has been
        // cleared, or when the observable has no observers.
        if (userBalanceObservable != null && userBalanceObservable.get() != null && userBalanceObservable.get().countObservers() > 0)
        {
            userBalanceObservable.get().deleteObserver(userBalanceObserver);
        }
    }

    private void requestUserBalance()
    {
        SessionState sessionState = ownerActivity.appContext().sessionState();
        // Returns without a request when there is no session or component manager, which leaves
        // the previous observable reference in place.
        if (sessionState == null) return;
        ComponentManager componentsManager = sessionState.componentManager();
        if (componentsManager == null) return;
        PGUserBalanceHandlerComponent handlerComponent = (PGUserBalanceHandlerComponent) componentsManager.getComponent("PGUserBalanceHandlerComponent");
        userBalanceObservable = handlerComponent.requestBalanceUpdate();
        if (userBalanceObservable.get() != null)
        {
            userBalanceObservable.get().addUserBalanceObserver(userBalanceObserver);
        }
    }

    /**
     * One observer instance is kept in a field so that the object added in requestUserBalance is
     * the same one deleted in onPause. Each callback reformats through updateUserBalance, so it
     * follows the current gameMoneyType.
     */
    private PGUserBalanceHandlerComponent.UserBalanceObserver userBalanceObserver = new PGUserBalanceHandlerComponent.UserBalanceObserver() {
        @Override
        public void onUserBalanceInfo(PGUserBalanceHandlerComponent.UserBalance userBalance)
        {
            updateUserBalance(userBalance.getRealMoneyBalance(), userBalance.getPlayMoneyBalance());
        }
    };

    /**
     * Formatting and the application helper call run on the calling thread; only the container
     * update is posted to the main thread.
     */
    protected void updateUserBalance(final long realMoneyBalance, final long playMoneyBalance)
    {
        final String balance;
        if (gameMoneyType == PokerGameMoneyType.REAL)
        {
            final NumberFormatter formatter = ToolBox.userCurrencyNumberFormatterWithType(ownerActivity.appContext());
            balance = formatter.format(realMoneyBalance, true);
        }
        else
        {
            balance = NumberFormatter.EMPTY.format(playMoneyBalance, true);
        }

		PAMApplicationHelper applicationHelper = ownerActivity.appContext().factoryClub().primitiveFactory().getPAMApplicationHelper();
		if (applicationHelper != null)
		{
			applicationHelper.updateBalance(balance);
		}

        // container is read when the runnable runs, not when it is posted, so the update goes to
        // whichever container is attached at that moment.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (container != null){
                    container.updateBalance(balance);
                }
            }
        });
    }

    @Override
    public void showDepositButton(boolean show)
    {
        if (container != null) container.showDepositButton(show);
    }

    @Override
    public void setGameMoneyType(PokerGameMoneyType gameMoneyType)
    {
        this.gameMoneyType = gameMoneyType;
        BackendDataState backendState = ownerActivity.appContext().sessionState().backendDataState();
        // Redraws at once from the cached backend balances, so a money type switch shows without
        // waiting for a new balance report.
        updateUserBalance(backendState.getRealMoneyBalance(), backendState.getPlayMoneyBalance());
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId id)
    {
        // The two checks are independent. super always runs afterwards and the method returns true
        // for every id.
        if (id == ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON)
        {
            openDepositView();
        }

        if (id == ITopPanelEventListener.TopPanelButtonId.BALANCE_BUTTON)
        {
            openCashier();
        }

        super.onTopPanelButtonPressed(id);
        return true;
    }

    private void openDepositView()
    {
        // A deposit press is tracked with the TOP_PANEL source, while openCashier uses
        // NATIVE_MENU. Without a delegate, both methods only track.
        Tracker.trackAccessCashierPage(TrackingEventSource.TOP_PANEL);
        AppContext appContext = ownerActivity.appContext();
        if (appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate() != null)
        {
            appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate().openDeposite(ownerActivity);
        }
    }

    public void openCashier()
    {
        Tracker.trackAccessCashierPage(TrackingEventSource.NATIVE_MENU);
        AppContext appContext = ownerActivity.appContext();
        if (appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate() != null)
        {
            appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(ownerActivity);
        }
    }
}
