/*
 * Stores the diamond balance pushed by the backend in the session's BackendDataState and then
 * pings each registered listener. Listeners get no value and have to read the new balance from the
 * data state themselves.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;

import java.util.HashSet;
import java.util.Set;

import messages.DiamondBalance;

public class PGUserDiamondBalanceHandlerComponent extends BaseMessagesHandler
		implements IComponent {

	public static final String NAME = "PGUserDiamondBalanceHandlerComponent";
	private AppContext appContext;
	/**
	 * Created lazily by register; because it is a HashSet, registering the same listener twice
	 * keeps one entry and notifies it once.
	 */
	private Set<IUserDiamondBalance> mUserDiamondBalance;

	public PGUserDiamondBalanceHandlerComponent(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real, 0);
		this.appContext = appContext;
		this.appContext.sessionState().backend().registerMessageHandler(this);
	}

	public interface IUserDiamondBalance {
		void notifyDiamondBalance();
	}

	public void register(IUserDiamondBalance balance) {
		if (mUserDiamondBalance == null) {
			mUserDiamondBalance = new HashSet<IUserDiamondBalance>();
		}
		mUserDiamondBalance.add(balance);
	}

	public void unregister(IUserDiamondBalance balance) {
		// Unregistering before anything was ever registered does nothing.
		if (mUserDiamondBalance != null) {
			mUserDiamondBalance.remove(balance);
		}
	}

	@MessageHandlerTag
	private void onDiamondBalance(DiamondBalance diamondBalance) {
		// The balance is stored before listeners are notified, so a listener reading the data
		// state sees the new value.
		appContext.sessionState().backendDataState()
				.setDiamondBalance(diamondBalance.getCurrPromoCurrBalance());
		if (mUserDiamondBalance != null) {
			for (IUserDiamondBalance balance : mUserDiamondBalance) {
				// HashSet accepts a null listener from register, so nulls are skipped here instead
				// of being called.
				if (balance != null) {
					balance.notifyDiamondBalance();
				}
			}
		}
	}

	@Override
	public void onComponentNotification(Notification message) {
	}

}
