/*
 * Handles reality-check messages from the backend. A summary message becomes a yes/no popup
 * showing session duration and net win, and the user's choice goes back to the server as an
 * acknowledgement. Server acknowledgements either clear all global dialogs or start a quit
 * sequence: sit out, leave inactive tables, then log out once no tables remain. Dialog and
 * disconnect work is posted to the main thread through ThreadUtils, while message handling and
 * sending the ack run on the calling thread.
 */
package com.zenrino.components;

import com.zenrino.app.AppConsts;
import com.zenrino.context.AppContext;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Presenter;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ThreadUtils;

import messages.RCPUActionAcknowledgement;
import messages.RealityCheckSummaryPopUp;
import messages.RealityCheckSummaryPopUpAck;

public class RCPUMessageHandlerComponent extends BaseMessagesHandler implements
		IComponent,
		NotificationMessageCenter.CommonHandlerInterface {

	public static final String NAME = "RCPUMessageHandlerComponent";
	LoggerD.Log log = LoggerD.getLogger(RCPUMessageHandlerComponent.class.getSimpleName());
	private final AppContext appContext;

	public RCPUMessageHandlerComponent(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real, 0);
		this.appContext = appContext;
		appContext.sessionState().backend().registerMessageHandler(this);
	}

	@MessageHandlerTag
	private void handleRealityCheckSummaryPopUp(
			RealityCheckSummaryPopUp realityCheckSummary) {

		log.d(""+realityCheckSummary);

		processRCPUPopup(realityCheckSummary);

	}

	@MessageHandlerTag
	public void onRCPUActionAcknowledgement(
			RCPUActionAcknowledgement ackMessage) {
		// Only response ids 159 and 163 are acted on; any other id is ignored.
		if (ackMessage.getResponseId() == 159) {
			ThreadUtils.performOnMainThread(new Runnable() {
				@Override
				public void run() {
					DialogManager.removeAllGlobalPresenters();
				}
			});
		} else if (ackMessage.getResponseId() == 163) {
			quitClientActions();
		}
	}

	private void processRCPUPopup(RealityCheckSummaryPopUp realityCheckSummary) {
		// The new format shows the net win as received, with no currency conversion, and never
		// forces a sit-out. The older format converts the win from the summary's currency to the
		// configured reality-check currency and forces a sit-out when the user closes.
		if(appContext.appConfig().isRcpuNew()){
			String winAmountStr = NumberFormatter.EMPTY.format(realityCheckSummary.getNetWinAmount());
			String msg = String.format(ResourcesManager.getString(RR_basepokerapp.string.rcpu_msg_new),
					realityCheckSummary.getSessionDuration(),
					winAmountStr);
			showRCPUPopup(msg,false);
		}else{
			Long winAmount = ToolBox.converterToTarget(appContext, PokerGameMoneyType.REAL, realityCheckSummary.getCurrencyCode(), appContext.appConfig().getRcpuCurrency())
					.gameToBalance(realityCheckSummary.getNetWinAmount());
			String winAmountStr =  NumberFormatter.EMPTY.format(winAmount);
			String msg = String.format(ResourcesManager.getString(RR_basepokerapp.string.rcpu_msg),
					realityCheckSummary.getSessionDuration(),
					winAmountStr);
			showRCPUPopup(msg,true);
		}

	}

	private void showRCPUPopup(String message,final boolean forceSitOut){
		// Show popup
		final IDialogPresenter rcpuPopup = BasicMessagePopupV2Presenter
				.yesNoDialogWithBoldSupport(
						ResourcesManager.getString(RR_basepokerapp.string.rcpu_title),
						message,
						ResourcesManager.getString(RR_basepokerapp.string.rcpu_continue),
						ResourcesManager.getString(RR_basepokerapp.string.rcpu_close),
						new BasicMessagePopupPresenter.Listener() {

							@Override
							public void onBasicMessagePopupResult(
									BasicMessagePopupPresenter popupPresenter,
									boolean accept) {

								// The ack is sent for either choice, and before any sit-out is
								// applied.
								sendUserAckToserver(accept);
								// Force the user to sit out if he declines
								if(forceSitOut && !accept){
									appContext.sessionState().gameManager().forcedSitOut(true);
								}
							}
						});

		// Remove other popups and present rcpu popup
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Clearing first leaves the reality-check popup as the only global dialog shown.
				DialogManager.removeAllGlobalPresenters();
				DialogManager.showGlobalPresenter(rcpuPopup);
			}

		});
	}

	/**
	 *
	 * @param accept :in case of rcpu user want to continue else want to close
	 */
	private void sendUserAckToserver(boolean accept) {

		RealityCheckSummaryPopUpAck ack = new RealityCheckSummaryPopUpAck();
		// 1 means the user chose to continue, 2 that they chose to close.
		ack.setClientActionType(accept ? 1 : 2);
		appContext.sessionState().backend().send(ack, domain);

	}

	private void quitClientActions() {

		appContext.sessionState().isRcpuQuitTriggered = true;
		appContext.sessionState().gameManager().forcedSitOut(true);
		appContext.sessionState().gameManager().quitInactiveTables();

		// Logout happens only when no game tables are left after quitting the inactive ones;
		// otherwise the user stays connected but sat out.
		if (appContext.sessionState().gameManager().gameTables.size() == 0) {
			ThreadUtils.performOnMainThread(new Runnable() {

				@Override
				public void run() {

					// The session may be gone by the time this runs on the main thread; the null
					// check under the appContext lock skips the disconnect in that case.
					synchronized (appContext) {
						if (appContext.sessionState() == null) {
							return;
						}
						appContext.app().performDisconnect(
								AppConsts.DisconnectReason.LOGOUT, null);

					}
				}
			});

		}

	}

	@Override
	public void onComponentNotification(Notification message) {
	}

	@Override
	public void handleNotification(NotificationMessageCenter.MessageInterface anInterface) {

	}

}
