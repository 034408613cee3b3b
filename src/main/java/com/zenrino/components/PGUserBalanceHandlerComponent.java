/*
 * Keeps the session's real-money, play-money, tournament-currency and PayPal balances in step with
 * balance messages from the poker backend, and tells observers about each change. Callers ask for
 * a refresh through requestBalanceUpdate, which sends one of two request types and returns a weak
 * reference to the shared observable they can subscribe to. Each tagged handler merges the fields
 * present in its message into the BackendDataState and keeps the stored values for the rest. It
 * then pushes a UserBalance holding the real and play amounts to the observable's observers.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.utils.LoggerD;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

import messages.NetRealBalance;
import messages.PlayBalance;
import messages.RealBalance;
import messages.RequestNetUserBalanceInfo;
import messages.RequestUserBalanceInfo;
import messages.ResponseNetUserBalanceInfo;
import messages.ResponseUserBalanceInfo;
import messages.TourneyCurrencyBalance;

public class PGUserBalanceHandlerComponent extends BaseMessagesHandler implements IComponent{

	public static final String NAME = "PGUserBalanceHandlerComponent";
	LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
	/**
	 * One observable for the component's whole life; every caller of requestBalanceUpdate gets
	 * this same instance, kept reachable by this field.
	 */
	UserBalanceObservable observable= new UserBalanceObservable();
	AppContext appContext;

	public PGUserBalanceHandlerComponent(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real, 0);
		this.appContext= appContext;
		// Registering dereferences the session's backend, so a session with a backend must exist
		// before this component is built.
		appContext.sessionState().backend().registerMessageHandler(this);
	}

	public WeakReference<UserBalanceObservable> requestBalanceUpdate(){
		// When the brand config flag is true the plain RequestUserBalanceInfo is sent, otherwise
		// RequestNetUserBalanceInfo; the target domain comes from the signed-in user's account
		// type.
		boolean isNetPokerBalance = appContext.factoryClub().primitiveFactory().getBrandCustomizationConfig().shouldRequestBalanceInfo();
		send(isNetPokerBalance ? new RequestUserBalanceInfo() : new RequestNetUserBalanceInfo(),
				ToolBox.toDomain(appContext.sessionState().serverUserProfile().getAccountType()));
		// Each call wraps the same observable in a new weak reference, which stays set while this
		// component holds the field.
		return new WeakReference<UserBalanceObservable>(observable);
	}

	@MessageHandlerTag
    private void userBalanceInfoResponse(ResponseNetUserBalanceInfo response) {
		if(log.isLoggableD()){log.d(" ResponseUserBalanceInfo handle: "+response);}
		BackendDataState dataState = appContext.sessionState().backendDataState();
		// Starting from the stored values means any part missing from the response leaves that
		// balance unchanged; e.g. a response carrying only a PlayBalance of 500 chips keeps real,
		// PayPal and tournament values as stored and sets play to 500.
		long realBalance = dataState.getRealMoneyBalance();
		long playBalance = dataState.getPlayMoneyBalance();
		long tDollar     = dataState.gettDollarBalance();
		long paypalBalance = dataState.getPayPalBalance();
		NetRealBalance netRealResponse = response.getNetRealBalance();
		PlayBalance playBalanceResponse = response.getPlayBalance();
		TourneyCurrencyBalance tourneyCurrencyBalance = response.getTourneyCurrencyBalance();
		if(netRealResponse!=null){
			realBalance = netRealResponse.getNetAccountBalance();
			paypalBalance = netRealResponse.getPayPalBalance();
		}
		if(playBalanceResponse!=null){
			playBalance = playBalanceResponse.getChips();
		}
		if(tourneyCurrencyBalance != null){
			tDollar = tourneyCurrencyBalance.getTourneyCurrencyBalance();
		}

		dataState.setRealMoneyBalance(realBalance);
		dataState.setPlayMoneyBalance(playBalance);
		dataState.settDollarBalance(tDollar);
		dataState.setPayPalBalance(paypalBalance);
		// Observers receive only the real and play amounts; tournament and PayPal values are only
		// written to the data state.
		observable.updateUserBalance(new UserBalance(realBalance,playBalance));
	}

	@MessageHandlerTag
	private void onNetRealBalance(NetRealBalance netRealBalance){
		if(log.isLoggableD()){log.d(" NetRealBalance handle: "+netRealBalance);}
		BackendDataState dataState = appContext.sessionState().backendDataState();
		// A pushed NetRealBalance changes only the real and PayPal balances; the play amount sent
		// to observers is the stored one.
		long realBalance = netRealBalance.getNetAccountBalance();
		long playBalance = dataState.getPlayMoneyBalance();
		long paypalBalance = netRealBalance.getPayPalBalance();
		dataState.setRealMoneyBalance(realBalance);
		dataState.setPayPalBalance(paypalBalance);		
		observable.updateUserBalance(new UserBalance(realBalance,playBalance));
	}

	@MessageHandlerTag
	private void onBalanceInfo(PlayBalance balanceInfo) {
		if(log.isLoggableD()){log.d(" PlayBalance handle: "+balanceInfo);}
		BackendDataState dataState = appContext.sessionState().backendDataState();
		// Only play chips change here; the real amount in the notification is whatever was last
		// stored.
		long realBalance = dataState.getRealMoneyBalance();
		long playBalance = balanceInfo.getChips();
		dataState.setPlayMoneyBalance(playBalance);
		observable.updateUserBalance(new UserBalance(realBalance,playBalance));
	}

	@MessageHandlerTag
    private void handleUserBalanceInfoResponse(ResponseUserBalanceInfo response) {
		if(log.isLoggableD()){log.d(" ResponseUserBalanceInfo handle: "+response);}
		BackendDataState dataState = appContext.sessionState().backendDataState();
		// Same merge as the net response, but it reads the non-net RealBalance fields and has no
		// tournament currency to update.
		long realBalance = dataState.getRealMoneyBalance();
		long playBalance = dataState.getPlayMoneyBalance();
		long paypalBalance = dataState.getPayPalBalance();
		RealBalance realBalanceResponse = response.getRealBalance();
		PlayBalance playBalanceResponse = response.getPlayBalance();
		if(realBalanceResponse!=null){
			realBalance = realBalanceResponse.getAccountBalance();
			paypalBalance = realBalanceResponse.getPayPalBalance();
		}
		if(playBalanceResponse!=null){
			playBalance = playBalanceResponse.getChips();
		}
		dataState.setRealMoneyBalance(realBalance);
		dataState.setPlayMoneyBalance(playBalance);
		dataState.setPayPalBalance(paypalBalance);
		observable.updateUserBalance(new UserBalance(realBalance,playBalance));
	}

	@Override
	public void onComponentNotification(Notification message) {
	}
	public interface Listener {
		public void onUserBalanceInfo(long realMoneyBalance, long chips);
	}

	public static class UserBalanceObservable extends Observable{
		/**
		 * Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
		 * must come first; notifyObservers clears the flag again.
		 */
		void updateUserBalance(UserBalance userBalance) {
			    setChanged();
			    System.out.println("Change status with setChanged :" + this.hasChanged());
			    notifyObservers(userBalance);
		}

		/**
		 * Typed to UserBalanceObserver, whose update casts the notification data to the
		 * UserBalance that updateUserBalance supplies.
		 */
		public void addUserBalanceObserver(UserBalanceObserver observer){
			super.addObserver(observer);
		}
	}

	public static abstract class UserBalanceObserver implements Observer{
		@Override
		public void update(Observable observable, Object data) {
			onUserBalanceInfo((UserBalance) data);
		}
		public abstract void onUserBalanceInfo(UserBalance useRBalance);
	}

	/**
	 * A non-static inner class, so each instance holds a reference to the enclosing component; it
	 * is a mutable snapshot of both amounts at notification time.
	 */
	public class UserBalance{
		long realMoneyBalance;
		long playMoneyBalance;
		public UserBalance(long realMoneyBalance,long playMoneyBalance){
			this.realMoneyBalance =realMoneyBalance;
			this.playMoneyBalance =playMoneyBalance;
		}
		public long getRealMoneyBalance() {
			return realMoneyBalance;
		}
		public void setRealMoneyBalance(long realMoneyBalance) {
			this.realMoneyBalance = realMoneyBalance;
		}
		public long getPlayMoneyBalance() {
			return playMoneyBalance;
		}
		public void setPlayMoneyBalance(long playMoneyBalance) {
			this.playMoneyBalance = playMoneyBalance;
		}
	}
}
