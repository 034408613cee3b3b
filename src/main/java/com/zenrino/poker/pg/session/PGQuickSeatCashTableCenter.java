/*
 * Runs quick-seat requests for cash tables: each quickSeatCashTable call creates a Worker that
 * immediately sends a RequestQuickSeatRing, arms a ten-second timeout, and is stored in
 * activeWorkers under a request key. The center registers itself as a backend message handler, so
 * QSError and ResponseQuickSeatRing replies are routed to the worker whose key matches their
 * request id. A reply or the timeout stops the timer, removes the worker and reports to its
 * Listener with either a seat result or an error text. Access to activeWorkers and to the timer's
 * identity check is guarded by lock.
 */
package com.zenrino.poker.pg.session;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.cashgame.RoomUtils;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.cashgame.manager.HomeGameTableEntry;
import com.zenrino.poker.cashgame.pg.PGCashGameErrorMessageBuilder;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.vo.ResultQuickSeatRingVo;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.CashTableInfo;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import messages.QSError;
import messages.RequestQuickSeatRing;
import messages.ResponseQuickSeatRing;
import messages.ResultQuickSeatRing;

public class PGQuickSeatCashTableCenter extends BaseMessagesHandler {
	
	public interface Listener {
		void quickSeatResponse(Object requestKey, ResultQuickSeatRingVo response, String errorMessage);
	}
	
	private LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
	private final AppContext appContext;
	/**
	 * Request keys count down from -12345, so the first request gets -12345 and the next -12346;
	 * the key doubles as the requestId sent to the server.
	 */
	private int lastAssignedWorkerId = -12345;
	private final Object lock;
	/**
	 * Maps each request key to its pending worker; a worker stays here until a reply or its
	 * timeout removes it, and isBusy reports true while any entry remains.
	 */
	private final Map<Integer, Worker> activeWorkers; 
	
	public PGQuickSeatCashTableCenter(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real,0);
		this.appContext = appContext;
		this.lock = new Object();
		this.activeWorkers = new HashMap<Integer, Worker>();
		this.appContext.sessionState().backend().registerMessageHandler(this);
	}

	/**
	 * The Worker constructor sends the request while lock is held, so a reply handler cannot look
	 * up the key before the worker is stored.
	 */
	public Object quickSeatCashTable(CashTableInfo tableInfo, CashGameTableEntry entry, Listener listener) {
		synchronized (lock) {
			Integer reqId = lastAssignedWorkerId;
			lastAssignedWorkerId--;
			Worker worker = new Worker(reqId, tableInfo, entry, listener);
			activeWorkers.put(reqId, worker);
			return reqId;
		}
	}
	
	/**
	 * Only stops the worker's timeout; the worker stays in activeWorkers, so a later server reply
	 * is still delivered to its listener. Unknown or already finished keys are ignored, and a
	 * non-Integer key throws ClassCastException.
	 */
	public void cancelQuickSeat(Object requestKey) {
		synchronized (lock) {
			Integer key = (Integer)requestKey;
			Worker worker = activeWorkers.get(key);
			if (worker != null) {
				worker.cancel();
			}
		}
	}
	
	public boolean isBusy() {
		synchronized (lock) {
			return !activeWorkers.isEmpty();
		}
	}
	//#region listeners
	
	@MessageHandlerTag
	protected void onQSError(QSError msg) {
		// The timer is cancelled under lock before the listener runs, so a concurrent timeout sees
		// a changed timeoutRef and does nothing; the listener call itself runs outside the lock.
		Worker w = null;
		synchronized (lock) {
			w = activeWorkers.get(msg.getRequestId());
			if (w != null) w.cancel();
		}
		if (w != null) {
			w.onQSError(msg);
			synchronized (lock) {
				activeWorkers.values().remove(w);
			}
		}
	}

	/**
	 * The worker's restrictedRoomId is passed as the messageId that decides where the error text
	 * comes from.
	 */
	@MessageHandlerTag
	protected void onResponseQuickSeatRing(ResponseQuickSeatRing msg) {
		Worker w = null;
		synchronized (lock) {
			w = activeWorkers.get(msg.getRequestId());
			if (w != null) w.cancel();
		}
		if (w != null) {
			w.onResponseQuickSeatRing(msg, w.restrictedRoomId);
			synchronized (lock) {
				activeWorkers.values().remove(w);
			}
		}
	}
	
	/**
	 * Caller must hold lock; remove returns false when the worker was already taken out, and
	 * nothing more is done in that case.
	 */
	private void qsHasFinished(Worker worker) {
		if (activeWorkers.values().remove(worker)) {
			worker.cancel();
		}
	}
	//#endregion
	
	
	//#region workers
	
	/**
	 * Tries to quick seat
	 */
	private class Worker {
		private final Integer requestId;
		private final Listener listener;
		/**
		 * Copied from the table spec; when positive it makes error replies use the RoomUtils
		 * formatted string for that id instead of text for the server response code.
		 */
		private int restrictedRoomId;
		private TimerUtils.Cancelable timeoutRef;

		public Worker(Integer requestId, CashTableInfo tableInfo, CashGameTableEntry entry, Listener listener) {
			BaseTableSpec spec = tableInfo.spec;
			this.requestId = requestId;
			this.listener = listener;
			this.restrictedRoomId=spec.restrictedRoomId;
			// Pot-limit and no-limit tables send the small blind cast to int, and fixed-limit
			// tables send stakesLowerLimit; any other limit type throws InternalError before
			// anything is sent or scheduled.
			int stakesLowerLimit = 0;
			switch(spec.limitType){
			case POT_LIMIT:
				stakesLowerLimit  = (int)spec.smallBlind;				
				break;
			case NO_LIMIT:
				stakesLowerLimit = (int)spec.smallBlind;				
				break;
			case FIXED_LIMIT:
				stakesLowerLimit = spec.stakesLowerLimit;
				break;
			
			default:
				throw new InternalError();
			}

			Vector<Integer> tableIdList = new Vector<Integer>();
			// Fills the list with the ids of cash tables already opened for this money type, and
			// the list goes out with the request.
			appContext.sessionState().gameManager().getOpenedCashTableIds(spec.moneyType, tableIdList);
			
			RequestQuickSeatRing request = new RequestQuickSeatRing();
			
			request.setRequestId(requestId);
			request.setTableIdList(tableIdList);
			request.setGameType(spec.pokerType.ordinal());
			request.setLimitType(spec.limitType.ordinal());
			request.setLowerStakesOrBlinds(stakesLowerLimit);
			request.setMaxSeats(spec.tableSeatCount);
			request.setSpeedType(PGPokerData.toServer(spec.speedType));
			request.setSelectedBuyIn(tableInfo.minBuyInAmount);
			request.setMinBuyIn(tableInfo.minBuyInAmount);
			request.setNoOfTables(1);
			request.setAnonymousFlag(0);
			request.setRealNameTable(tableInfo.isRealNameDisplay);
			request.setActionType(1);
			// Action button id is 3 for tableProfileType 1 and 0 otherwise.
			request.setActionButtonId((byte)(tableInfo.tableProfileType == 1 ? 3 : 0));
			request.setCardId(-1);
			request.setBeginnerFlag(0);
			request.setProtectionLevel(tableInfo.spec.protectionLevelType.ordinal());
			request.setSubLiquidityType(tableInfo.spec.subLiquidityType);
            request.setAnteAmount(tableInfo.spec.anteCashAmount);
            request.setRestrictedRoomId(spec.restrictedRoomId);

            if (entry instanceof HomeGameTableEntry) {
            	request.setClubId(((HomeGameTableEntry)entry).getClubId());
            }
			
			// The callback receives its own Cancelable so that onTimeout can tell whether it is
			// still the live timer.
			timeoutRef = TimerUtils.delayMS(10000L, false, new TimerUtils.Callback() {
					@Override
					public void onTimer(TimerUtils.Cancelable cancelable) {
						onTimeout(cancelable);
					}
				});
			log.d("PgQuickseatCashTableCenter - send request for quick sit : " + "(money = " + spec.moneyType + ") " + request.toString());
			// Sent on the domain derived from the money type, not the Real domain given to the
			// handler constructor.
			send(request,ToolBox.toDomain(spec.moneyType));
		}

		private void onTimeout(TimerUtils.Cancelable cancelable) {
			synchronized (lock) {
				// A stale or cancelled timer no longer matches timeoutRef, because cancel sets it
				// to null, and is ignored, so a reply that already arrived is not followed by a
				// timeout message.
				if (timeoutRef != cancelable) return;
				qsHasFinished(this);
			}
			log.d("PgQuickseatCashTableCenter - PGQuickSeat : time out!!");
			
			String msg = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
			listener.quickSeatResponse(requestId, null, msg);
		}
		
		protected void onQSError(QSError msg) {
			PGCashGameErrorMessageBuilder msgBuilder = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().createCashTableErrorMessageBuilder(appContext);
			int errorCode = msg.getErrorCode();
			// The server error code becomes text through the club factory's cash-table builder;
			// the second argument is always 0 here.
			String message = msgBuilder.messageForResponseQuickSeatRing(errorCode, 0);
			listener.quickSeatResponse(requestId, null, message);
		}
		
		
		protected void onResponseQuickSeatRing(ResponseQuickSeatRing msg, int messageId) {
			log.d("onResponseQuickSeatRing : " + "ResponseQuickSeatRing : " + msg);
			
			final List resultList = msg.getResultList();
			
			// Only the first result is examined; error codes 0 and -6 count as a seat and report
			// seat number and table id with no error text. An empty list or any other code falls
			// through to the error path.
			if (resultList.size() > 0) {
				ResultQuickSeatRing result = (ResultQuickSeatRing) resultList.get(0);
				
				switch (result.getErrorCode()) {
				case 0:
				case -6:
					log.d("onResponseQuickSeatRing : " + "ResultQuickSeatRing : " + result);
					listener.quickSeatResponse(requestId, new ResultQuickSeatRingVo(result.getSeatNo(), result.getTableId()), null);
					return;
				}
			}
			
			PGCashGameErrorMessageBuilder msgBuilder = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().createCashTableErrorMessageBuilder(appContext);
			// With restrictedRoomId 5 the user sees RoomUtils' formatted string for 5 and the
			// response code is ignored; with restrictedRoomId 0 the builder supplies text for
			// msg.getResponseCode().
			String message = (messageId > 0 ? RoomUtils.getInstance().getFormattedString(messageId) : msgBuilder.messageForResponseQuickSeatRing(msg.getResponseCode(), 0));
			
			listener.quickSeatResponse(requestId, null, message);
		}
		
		
		/**
		 * Clearing timeoutRef is what makes a timer already in flight fail the identity check in
		 * onTimeout; repeated calls do nothing further.
		 */
		private void cancel() {
			if (timeoutRef != null) {
				timeoutRef.cancel();
				timeoutRef = null;
			}
		}
	}
	//#endregion
}
