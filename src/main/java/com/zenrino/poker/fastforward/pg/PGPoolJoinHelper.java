/*
 * Takes a client through joining a fast-forward poker pool over the message backend and reports
 * each outcome through Callback. The first constructor asks whether a pool is available. It then
 * waits until a server-given deadline for the user to choose a buy-in via userWantsJoinPool, or to
 * back out via userCanceledJoinPool, before it sends the join. The second constructor sends a
 * quick-seat request and, on success, joins at once with the minimum buy-in. Each request handler
 * arms its own 10-second timeout, and one lock guards all state. shutdown clears every handler,
 * timer and the callback, so the first of success, failure or timeout ends the flow and later
 * answers are dropped.
 */
package com.zenrino.poker.fastforward.pg;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.data.PokerConverterUtils;
import com.zenrino.poker.pg.handlers.cashtable.PGJoinTableHelper;
import com.zenrino.poker.table.vo.PoolTableInfo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import common.StringEx;
import common.messages.FXConversionFactor;

import java.util.ArrayList;
import java.util.List;

import messages.JoinPoolRequest;
import messages.JoinPoolResponse;
import messages.PoolAvailabilityRequest;
import messages.PoolAvailabilityResponse;
import messages.RequestQuickSeatFastForward;
import messages.ResponseQuickSeatFastForward;

public class PGPoolJoinHelper implements TimerUtils.Callback {

	/**
	 * Each method receives the helper itself, so one listener can tell several helpers apart;
	 * poolIsAvailable is an offer, the other three end the flow.
	 */
	public interface Callback {

		void poolIsAvailable(PGPoolJoinHelper joinHelper, PoolTableInfo poolTableInfo, long userBalance, CurrencyConverter currencyConverter, long newTimeout);

		void poolOnJoinSuccess(PGPoolJoinHelper joinHelper, long tournamentTableSeatID, long userBalance, CurrencyRate currencyRate, String avatarImage);

		void poolOnOperationFailed(PGPoolJoinHelper joinHelper, String message);

		void poolOnUserBuyInTimeout(PGPoolJoinHelper joinHelper);

	}

	/**
	 * Shared across instances; each QuickSeatFFRequest takes the next value, so its response can
	 * be matched to the request that caused it.
	 */
	private static int seedRequestId = 2222;

	private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
	/**
	 * Guards every mutable field here and in the inner handlers; Java monitors are reentrant, so
	 * inner handlers can call onError or poolIsJoined while they already hold it.
	 */
	private final Object lock = new Object();
	private final AppContext appContext;
	private final BaseMessageHandlerList handlerList;
	private Callback callback;
	private CheckPoolAvailability checkPoolAvailabilityHandler;
	private JoinPool joinPoolHandler;
	/**
	 * Set only between poolIsAvailable and the user's answer or its expiry; userWantsJoinPool and
	 * userCanceledJoinPool act only while it is non-null.
	 */
	private TimerUtils.Cancelable timeoutToUserAction;
	/**
	 * Stored after a successful availability check or given to the quick-seat constructor;
	 * updatePoolList hands it on to the games manager.
	 */
	private PoolTableInfo poolTableInfo;
	private QuickSeatFFRequest quickSeatFFRequestHandler;

	public PGPoolJoinHelper(AppContext appContext, BaseMessageHandlerList handlerList, List<Long> tournamentTableseatIDs, Callback callback) {
		this.appContext = appContext;
		this.handlerList = handlerList;
		this.callback = callback;
		// The answer may come on the network thread before the handler is stored; it waits on lock.
		synchronized (lock) {
			this.checkPoolAvailabilityHandler = new CheckPoolAvailability(this.handlerList, tournamentTableseatIDs);
		}
	}

	/**
	 * Quick-seat path: there is no availability check and no user timer, so userWantsJoinPool and
	 * userCanceledJoinPool return without effect for this helper.
	 */
	public PGPoolJoinHelper(AppContext appContext, BaseMessageHandlerList handlerList, List<Long> tournamentTableseatIDs, Callback callback, PoolTableInfo poolTableInfo) {
		this.appContext = appContext;
		this.handlerList = handlerList;
		this.callback = callback;
		this.poolTableInfo = poolTableInfo;
		synchronized (lock) {
			this.quickSeatFFRequestHandler = new QuickSeatFFRequest(tournamentTableseatIDs, poolTableInfo);
		}
	}

	public void userWantsJoinPool(long buyInAmount, boolean rebuyToMax, int noOfEntries) {
		synchronized (lock) {
			// A null timer means the choice window has closed or never opened, so late clicks are
			// ignored instead of sending a second join.
			if (timeoutToUserAction == null) {
				return;
			}
			timeoutToUserAction.cancel();
			timeoutToUserAction = null;
			// Entry counts that are not positive are sent as one entry, so 0 becomes 1.
			if (noOfEntries > 0) {
				joinPoolHandler = new JoinPool(handlerList, buyInAmount, noOfEntries, rebuyToMax);
			} else {
				joinPoolHandler = new JoinPool(handlerList, buyInAmount, 1, rebuyToMax);
			}

		}
	}

	/**
	 * Ends the flow without notifying anyone; shutdown clears the callback, so no later response
	 * reaches the listener.
	 */
	public void userCanceledJoinPool() {
		synchronized (lock) {
			if (timeoutToUserAction == null) {
				return;
			}
			timeoutToUserAction.cancel();
			timeoutToUserAction = null;
			shutdown();
		}
	}

	/**
	 * Runs inside the locked section of CheckPoolAvailability. The availability handler is removed
	 * so that a duplicate response cannot cause a second offer, and the user deadline is armed
	 * before the listener hears of the offer.
	 */
	private void poolIsAvailable(PoolTableInfo poolTableInfo, long userBalance, CurrencyRate currencyRate, long newTimeout) {
		Callback callback;
		CurrencyConverter currencyConverter;
		synchronized (lock) {
			if (checkPoolAvailabilityHandler == null) {
				return;
			}
			handlerList.removeHandler(checkPoolAvailabilityHandler);
			checkPoolAvailabilityHandler = null;
			callback = this.callback;
			// The converter is built from the offered table's money type and currency plus the
			// server's FX rate, which is null when the response carried no FX factor.
			currencyConverter = ToolBox.converterForGame(appContext, poolTableInfo.spec.moneyType, poolTableInfo.spec.currencyCode, currencyRate);
			timeoutToUserAction = TimerUtils.scheduleAtMS(newTimeout, false, this);
		}
		callback.poolIsAvailable(this, poolTableInfo, userBalance, currencyConverter, newTimeout);
	}

	/**
	 * Only a join that is still pending is accepted; the listener is copied before shutdown
	 * because shutdown sets this.callback to null.
	 */
	private void poolIsJoined(List<Long> tournamentTableSeatIDs, long userBalance, CurrencyRate currencyRate, String avatarImage) {
		Callback callback;
		synchronized (lock) {
			if (joinPoolHandler == null) {
				return;
			}
			callback = this.callback;
			shutdown();
		}
		if (BaseApplicationController.instance().appContext().sessionState().gameManager().isPortraitTableOpened()) {
			// Both branches report the first entry id; only while a portrait table is open are the
			// remaining ids passed to the games manager.
			callback.poolOnJoinSuccess(this, tournamentTableSeatIDs.get(0), userBalance, currencyRate, avatarImage);
			updatePoolList(tournamentTableSeatIDs, avatarImage);
		} else {
			callback.poolOnJoinSuccess(this, tournamentTableSeatIDs.get(0), userBalance, currencyRate, avatarImage);
		}
	}

	/**
	 * Skips the first entry, which is already reported through poolOnJoinSuccess: ids [11, 12, 13]
	 * give [12, 13], and a single id gives an empty list, which is still passed on.
	 */
	private void updatePoolList(List<Long> tournamentTableSeatIDs, String avatarImage) {
		List<Long> list = new ArrayList<Long>();
		GamesManager gamesManager = BaseApplicationController.instance().appContext().sessionState().gameManager();
		if (tournamentTableSeatIDs.size() >= 2)
		{
			for (int i = 1; i < tournamentTableSeatIDs.size(); i++)
			{
				list.add(tournamentTableSeatIDs.get(i));
			}
		}
		gamesManager.startFFWithTableEntryId(poolTableInfo, list, avatarImage);
	}

	/**
	 * Copies the listener before shutdown clears it; the message can be null when a failed join
	 * carried no client message.
	 */
	private void onError(String error) {
		Callback callback;
		synchronized (lock) {
			callback = this.callback;
			shutdown();
		}
		callback.poolOnOperationFailed(this, error);
	}

	@Override
	public void onTimer(TimerUtils.Cancelable cancelable) {
		Callback callback;
		synchronized (lock) {
			if (timeoutToUserAction != cancelable) {
				return;
			}
			callback = this.callback;
			shutdown();
		}
		callback.poolOnUserBuyInTimeout(this);
	}

	/**
	 * Every caller holds lock. Each handler's timer is cancelled and the handler is detached. The
	 * quick-seat handler registered itself with the backend rather than with handlerList, so it is
	 * unregistered there. Nulling callback is why every notifier copies it first.
	 */
	private void shutdown() {
		if (checkPoolAvailabilityHandler != null) {
			checkPoolAvailabilityHandler.cancel();
			handlerList.removeHandler(checkPoolAvailabilityHandler);
			checkPoolAvailabilityHandler = null;
		}
		if (joinPoolHandler != null) {
			joinPoolHandler.cancel();
			handlerList.removeHandler(joinPoolHandler);
			joinPoolHandler = null;
		}
		if (quickSeatFFRequestHandler != null) {
			quickSeatFFRequestHandler.cancel();
			appContext.sessionState().backend().unregisterMessageHandler(quickSeatFFRequestHandler);
			quickSeatFFRequestHandler = null;
		}
		if (timeoutToUserAction != null) {
			timeoutToUserAction.cancel();
			timeoutToUserAction = null;
		}
		callback = null;
	}

	/**
	 * Sends the join request as soon as it is built and allows 10 seconds for the answer;
	 * whichever of the response or the timer comes first clears timeoutRef, and the other then
	 * does nothing.
	 */
	private class JoinPool extends BaseMessagesHandler implements TimerUtils.Callback {

		private TimerUtils.Cancelable timeoutRef;

		private JoinPool(BaseMessageHandlerList handlerList, long buyInAmount, int noOfEntries, boolean reBuy) {
			super(handlerList);
			this.timeoutRef = TimerUtils.delayMS(10000, false, this);
			JoinPoolRequest request = new JoinPoolRequest();
			request.setBuyInAmount(buyInAmount);
			request.setNoOfEntries(noOfEntries);
			request.setRebuyToMax(reBuy);
			send(request);
		}

		@MessageHandlerTag
		private void onJoinPoolResponse(JoinPoolResponse response) {
			if (log.isLoggableD()) {
				log.d("JoinPoolResponse: " + response);
			}
			String errorMessage = null;
			List<Long> tourTableseatID = null;
			long userBalance = 0;
			int errorCode = response.getPoolJoinStatus();
			String avatarImage = null;
			// Success needs status 0 and at least one entry id, which poolIsJoined relies on when
			// it reads the first id.
			if (errorCode == 0 && response.getEntryIds().size() > 0) {
				tourTableseatID = response.getEntryIds();
				userBalance = response.getUserBalance();
			} else {
				StringEx messageToClient = response.getMessageToClient();
				// With no client message, the error stays null and is reported as such.
				if (messageToClient != null) {
					int templateID = messageToClient.getTemplateID();
					// These specific code and template pairs are rendered with the session's
					// resolver; every other failure that has a message goes through the pool error
					// builder, which resolves it with the resource resolver.
					boolean isSeatBlockMessage = (errorCode == 2605 && ((templateID == 65525 || templateID == 65518)));
					boolean isAccountFrozenMessage = (errorCode == 8) && (templateID == 11202);
					if (isSeatBlockMessage || isAccountFrozenMessage) {
						StringExResolver resolver = appContext.sessionState().backendDataState().stringExResolver();
						errorMessage = StringExUtils.makeString(response.getMessageToClient(), appContext, resolver, NumberFormatter.EMPTY, false);
					} else {
						if (isAccountFrozenMessage) {
							errorMessage = ResourcesManager.getString(RR_basepokerapp.string.join_table_account_frozen_err);
						} else {
							errorMessage = appContext.factoryClub()
									.primitiveFactory()
									.createPoolErrorMessageBuilder()
									.messageForJoinPoolError(appContext, errorCode, response.getMessageToClient());
						}
					}
				}
			}
			// The message text is prepared outside the lock; the lock only decides whether this
			// answer is still wanted, since a timeout or shutdown may already have cleared
			// timeoutRef.
			synchronized (lock) {
				if (timeoutRef == null) {
					return;
				}
				timeoutRef.cancel();
				timeoutRef = null;
				if (tourTableseatID != null) {
					CurrencyRate rate = null;
					FXConversionFactor fxConversionFactor = response.getFXConversionFactor();
					// Without an FX factor, the rate passed on stays null.
					if (fxConversionFactor != null) {
						rate = new CurrencyRate(fxConversionFactor.getConversionFactor4Client(), fxConversionFactor.getReverseConversionFactor4Client());
					}
					if (response.getPlayerStatus() != null && response.getPlayerStatus().getAvatarImage() != null)
					{
						avatarImage = response.getPlayerStatus().getAvatarImage();
					}
					poolIsJoined(tourTableseatID, userBalance, rate, avatarImage);
				} else {
					onError(errorMessage);
				}
			}
		}

		@Override
		public void onTimer(TimerUtils.Cancelable cancelable) {
			synchronized (lock) {
				if (timeoutRef != cancelable) {
					return;
				}
				timeoutRef = null;
				String message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
				onError(message);
			}
		}

		/**
		 * Called from shutdown, which already holds lock.
		 */
		private void cancel() {
			if (timeoutRef == null) {
				return;
			}
			timeoutRef.cancel();
			timeoutRef = null;
		}
	}

	/**
	 * Quick-seat path: the handler registers directly with the backend for the table's money
	 * domain rather than through handlerList, and it tags its request with a fresh request id.
	 */
	private class QuickSeatFFRequest extends BaseMessagesHandler implements TimerUtils.Callback {

		private TimerUtils.Cancelable timeoutRef;
		private int requestId;
		private PoolTableInfo poolTableInfo;

		private QuickSeatFFRequest(List<Long> tournamentTableseatIDs, PoolTableInfo poolTableInfo) {
			super(ToolBox.toDomain(poolTableInfo.spec.moneyType), 0);
			appContext.sessionState().backend().registerMessageHandler(this);
			this.poolTableInfo = poolTableInfo;
			this.requestId = seedRequestId++;
			this.timeoutRef = TimerUtils.delayMS(10000, false, this);
			RequestQuickSeatFastForward request = new RequestQuickSeatFastForward();
			request.setRequestId(requestId);
			request.setGameType(poolTableInfo.spec.pokerType.ordinal());
			request.setLimitType(poolTableInfo.spec.limitType.ordinal());
			// The small blind is narrowed to int for the request field, and the enum values are
			// sent as their ordinals.
			request.setLowerStakesOrBlinds((int)(poolTableInfo.spec.smallBlind));
			request.setMaxSeats(poolTableInfo.spec.tableSeatCount);
			request.setSpeedType(poolTableInfo.spec.speedType.ordinal());
			request.setBuyInValue(poolTableInfo.minBuyInAmount);
			send(request, ToolBox.toDomain(poolTableInfo.spec.moneyType));
		}

		@MessageHandlerTag
		private void onResponseQuickSeatFastForward(ResponseQuickSeatFastForward response) {
			if (log.isLoggableD()) {
				log.d("ResponseQuickSeatFastForward: " + response);
			}

			// Drops responses that carry another request's id. Once this handler has been cleared,
			// the check is skipped, but the null timeoutRef below then discards the answer.
			if ((quickSeatFFRequestHandler != null) && (quickSeatFFRequestHandler.requestId != response.getRequestId())) {
				return;
			}

			String errorMessage = null;
			PoolTableInfo info = null;

			int errorCode = response.getResponseCode();
			if (errorCode == 0 && response.getPoolId() > 0) {
				info = poolTableInfo;
				// The PoolTableInfo given to the constructor is updated in place with the server's
				// pool id; the helper's own poolTableInfo is the same object, so it sees the new
				// id too.
				info.poolId = response.getPoolId();
			} else {
				errorMessage = appContext.factoryClub()
						.primitiveFactory()
						.createPoolErrorMessageBuilder()
						.messageForPoolAvailabilityError(errorCode);
			}

			synchronized (lock) {
				if (timeoutRef == null) {
					return;
				}
				timeoutRef.cancel();
				timeoutRef = null;
				if (info != null) {
					// Joins straight away with the minimum buy-in, one entry and no rebuy; the
					// JoinPool constructor sends the request and starts its own 10-second timer.
					joinPoolHandler = new JoinPool(handlerList, info.minBuyInAmount, 1, false);
				} else {
					onError(errorMessage);
				}
			}
		}

		@Override
		public void onTimer(TimerUtils.Cancelable cancelable) {
			synchronized (lock) {
				if (timeoutRef != cancelable) {
					return;
				}
				timeoutRef = null;
				String message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
				onError(message);
			}
		}

		private void cancel() {
			synchronized (lock) {
				if (timeoutRef == null) {
					return;
				}
				timeoutRef.cancel();
				timeoutRef = null;
			}
		}
	}

	/**
	 * Availability path: asks the server about a pool, given the user's current entry ids, and
	 * allows 10 seconds for the answer.
	 */
	private class CheckPoolAvailability extends BaseMessagesHandler implements TimerUtils.Callback {

		private TimerUtils.Cancelable timeoutRef;

		private CheckPoolAvailability(BaseMessageHandlerList handlerList, List<Long> tournamentTableseatIDs) {
			super(handlerList);
			this.timeoutRef = TimerUtils.delayMS(10000, false, this);
			PoolAvailabilityRequest request = new PoolAvailabilityRequest();
			request.setCurrentEntries(tournamentTableseatIDs);
			send(request);
		}

		@MessageHandlerTag
		private void onPoolAvailabilityResponse(PoolAvailabilityResponse response) {
			if (log.isLoggableD()) {
				log.d("PoolAvailabilityResponse: " + response);
			}

			PGJoinTableHelper.TOURNEMNETID = 7;
			response.getTableCategory();

			String errorMessage = null;
			PoolTableInfo info = null;
			long newTimeout = 0;
			long userBalance = 0;
			CurrencyRate currencyRate = null;
			int errorCode = response.getPoolAvailabiltyStatus();
			if (errorCode == 0) {
				info = PokerConverterUtils.toPoolTableInfo(response);
				userBalance = response.getUserBalance();
				// The server's deadline for the user's choice is converted to local time, because
				// poolIsAvailable schedules the user timer from it.
				newTimeout = serverTimeToLocal(response.getTimeOutAt());
				FXConversionFactor fxConversionFactor = response.getFXConversionFactor();
				if (fxConversionFactor != null) {
					currencyRate = new CurrencyRate(fxConversionFactor.getConversionFactor4Client(), fxConversionFactor.getReverseConversionFactor4Client());
				}
			} else {
				errorMessage = appContext.factoryClub()
						.primitiveFactory()
						.createPoolErrorMessageBuilder()
						.messageForPoolAvailabilityError(errorCode);
			}
			synchronized (lock) {
				if (timeoutRef == null) {
					return;
				}
				timeoutRef.cancel();
				timeoutRef = null;
				// poolIsAvailable runs first, and only then is the offered table stored, so that
				// updatePoolList can pass it on after a later join.
				if (info != null) {
					poolIsAvailable(info, userBalance, currencyRate, newTimeout);
					poolTableInfo = info;
				} else {
					onError(errorMessage);
				}
			}
		}

		@Override
		public void onTimer(TimerUtils.Cancelable cancelable) {
			synchronized (lock) {
				if (timeoutRef != cancelable) {
					return;
				}
				timeoutRef = null;
				String message = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
				onError(message);
			}
		}

		private void cancel() {
			synchronized (lock) {
				if (timeoutRef == null) {
					return;
				}
				timeoutRef.cancel();
				timeoutRef = null;
			}
		}
	}
}
