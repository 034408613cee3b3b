/*
 * Runs the poker table screen. On attach it registers with its container and builds the holder
 * array from the container's holders plus a sound-only holder and a dialog holder. On resume it
 * wraps that array in a new TableContainerHolderManager and subscribes to the GamesManager.
 * Game-list notifications pick the active table and pass the full list to the manager, while
 * action and reward notifications go to the action object or the container. Manager callbacks come
 * back here to record the last opened table, recolour the background, toggle the back-to-lobby and
 * heads-up controls, and open lobbies, the cashier or web games. onPause saves and shuts down the
 * manager and forgets the last list notification.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.app.AppConsts;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.utils.BaseSizeF;
import com.zenrino.lobby.ff.ui.state.LobbyPoolActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbyMtctActivityState;
import com.zenrino.lobby.mtct.ui.state.LobbySngActivityState;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.ring.ui.state.LobbyRingActivityState;
import com.zenrino.lobby.sngjp.ui.state.LobbySngJpActivityState;
import com.zenrino.lobby.ui.state.LobbyBaseActivityState;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctMttGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.DialogActionTableHolder;
import com.zenrino.poker.table.ui.impl.pokersoundcontainer.PokerActionSoundOnlyTableHolder;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.poker.ui.rewardsurfacing.RewardSurfacingHandler;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.impl.DialogProxyQueue;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.inapppush.impl.InAppNotificationNotAllowed;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;
import com.google.common.base.Strings;

import java.util.HashMap;

import messages.RealityCheckSummaryPopUpAck;

@ActivityIdTag("TableActivityId")
@InAppNotificationNotAllowed
public class TableActivityState extends PokerActivityState implements ITableActivityState, GamesManager.Listener, TableContainerHolderManager.Listener, IRewardSurfacingState {
	/**
	 * Set by createPresenterQueue, which wraps the base queue. onAttached passes this same
	 * instance to the DialogActionTableHolder.
	 */
	private DialogProxyQueue dialogProxyQueue;
	/**
	 * Lives only between onResume and onPause: it is rebuilt from tableHolders on each resume and
	 * nulled on pause.
	 */
	private TableContainerHolderManager tableHolderManager;
	/**
	 * Holds the container's holders, then the sound-only holder, then the dialog holder in the
	 * last slot. It is filled on attach and cleared on detach.
	 */
	private ITableContainerHolder tableHolders[];
	/**
	 * Holds the last GAME_LIST_CHANGED payload processed; the same object arriving again (compared
	 * by reference) is ignored. It is reset on pause, so the first non-null payload after resume
	 * is handled.
	 */
	private GamesManager.UpdateNotification lastSeenGamesNotification;
	/**
	 * backgroundImageToColor overwrites this with every key it looks up, so after startup it holds
	 * the last background key used, not a fixed default.
	 */
	private String defaultImage;
	/**
	 * Fallback colour returned by backgroundImageToColor when a key has no usable config entry.
	 */
	private int defaultBackgroundColor;
	/**
	 * Shared web/casino game info. It is replaced wholesale by updateCasinoTableEntry and
	 * updateWebTableInfo, and its casino flag is re-read from the GamesManager on each resume.
	 */
	private WebTableInfo webTableInfo;
	/**
	 * Tile view flag and position survive detach and are replayed to the container in onAttached.
	 */
	private boolean isTileViewSelected;
	private int tileSelectedPosition;
	/**
	 * Last entry reported by onActiveTableChanged; may be null.
	 */
	IGameTableEntry tableEntry;
	RewardSurfacingHandler rewardSurfacingHandler;

	/**
	 * Carries the table id to activate. The first GAME_LIST_CHANGED notification consumes it and
	 * clears the opening data, so it applies once.
	 */
	public static class OpeningData {
		final String activeGameTableId;

		public OpeningData(String activeGameTableId) {
			this.activeGameTableId = activeGameTableId;
		}
	}

	@Override
	protected void onCreated() {
		super.onCreated();

		// backgroundImageToColor falls back to defaultBackgroundColor, so -1 is set first. If the
		// config has no six-character entry for "default", the colour stays -1.
		defaultImage = "default";
		this.defaultBackgroundColor = -1;
		this.defaultBackgroundColor = backgroundImageToColor(defaultImage);
		// Created only when absent, so info set before creation is kept.
		if (this.webTableInfo == null) {
			this.webTableInfo = new WebTableInfo();
		}
		// Used by optInChallenge and claimReward; until it exists, those requests are dropped.
		rewardSurfacingHandler = new RewardSurfacingHandler(appContext());
	}

	@Override
	public void onAttached() {
		// Registers for both callback interfaces before building holders, then replays the saved
		// tile view state.
		container().setListener(this);
		container().setRewardSurfacingListener(this);
		container().setTileViewState(isTileViewSelected, tileSelectedPosition);

		// wide screens get the tablet layout as well
		boolean applyTabletSettings = factoryClub().nativeUtilityFactory().isTablet();
		if (!applyTabletSettings) {
			// Example: 2400x1080 gives about 2.2, which is at least 1.6, so the tablet layout is
			// used; 1600x1200 gives about 1.33, so it is not. Any portrait screen has a ratio
			// below 1.
			BaseSizeF screenSizePx = factoryClub().nativeUtilityFactory().getScreenSizePx();
			double ratio = screenSizePx.width() / screenSizePx.height();
			applyTabletSettings = ratio >= 1.6;
		}

		// The array is two longer than the container's holders. For example, 3 holders fill
		// indices 0-2, index 3 gets the sound-only holder and index 4 the dialog holder.
		ITableContainerHolder holders[] = container().getHolders(applyTabletSettings);
		this.tableHolders = new ITableContainerHolder[holders.length + 2];
		System.arraycopy(holders, 0, this.tableHolders, 0, holders.length);
		this.tableHolders[this.tableHolders.length - 1] = new DialogActionTableHolder(dialogProxyQueue, this);
		this.tableHolders[this.tableHolders.length - 2] = new PokerActionSoundOnlyTableHolder();
		// Starts from the default background without animation until an active table sets its own.
		container().setBackgroundColor(defaultImage, defaultBackgroundColor, false);
	}

	@Override
	public void onDetached() {
		// After a re-attach, onResume builds its manager from the fresh array that onAttached
		// creates.
		this.tableHolders = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new manager is created on every resume over the holders from onAttached, and the
		// container gets the same instance.
		tableHolderManager = new TableContainerHolderManager(tableHolders, this);
		container().tableContainerHolderManager(tableHolderManager);

		GamesManager gameManager = appContext().sessionState().gameManager();
		// These subscriptions feed onNotification: reward surfacing updates, game list changes and
		// table-state action objects.
		gameManager.addRewardNotificationListener(this);
		gameManager.addNotificationListener(this);
		gameManager.addNotificationListener(GameManagerNotification.TABLE_ACTIVITY_STATE_ACTION, this);

		// Refreshed before any list update reaches the manager, which receives this flag in
		// tableListWasUpdate.
		webTableInfo.isCasinoGameActive = gameManager.isCasinoTableActive();

		// Shown by default; onActiveTableChanged hides it again for web game tables.
		container().showBackToLobby();
	}


	@Override
	protected void onPause() {
		// The manager saves its game container before it is shut down and dropped.
		tableHolderManager.saveGameContainer();
		appContext().sessionState().gameManager().removeNotificationListener(this);
		// Forgetting the payload lets the next resume process a list update even if the same
		// object is delivered again.
		lastSeenGamesNotification = null;
		if (tableHolderManager != null) {
			tableHolderManager.shutdown();
		}
		tableHolderManager = null;
		super.onPause();
	}

	private ITableActivityContainer container() {
		// The cast passes a null container through as null, which the container() != null checks
		// rely on.
		return (ITableActivityContainer) getContainer();
	}

	@Override
	public String symbolicId() {
		return "table";
	}

	/**
	 * Handles three notification types: a game list change picks the active table, a table-state
	 * action runs against this state, and a reward change is routed by payload type. Other types
	 * are ignored.
	 */
	@Override
	public void onNotification(GameManagerNotification type, Object data) {
		// An empty entry list means no tables remain, so the screen goes back to the main menu
		// instead of updating holders.
		if (type == GameManagerNotification.GAME_LIST_CHANGED) {
			if (data == lastSeenGamesNotification) {
				return;
			}
			lastSeenGamesNotification = (GamesManager.UpdateNotification) data;
			if (lastSeenGamesNotification.allEntries.size() == 0) {
				onBackPressed();
				return;
			}
			GamesManager gm = appContext().sessionState().gameManager();
			// Clears the GamesManager's open-table flag once the update carrying it has been seen.
			if (lastSeenGamesNotification.shallOpenTable) {
				gm.resetShallOpenTable();
			}
			// Active table priority: opening data first (used once, then cleared), then the first
			// added entry when a switch is requested, otherwise the last opened id. For example,
			// opening id "B" with entries A, B, C makes B the override.
			OpeningData openingData = (OpeningData) getOpeningData();
			IGameTableEntry override = null;
			String activeGameTableId;
			

			if (openingData!=null) {
				setOpeningData(null);
				activeGameTableId = openingData.activeGameTableId;
			}  else
			if (lastSeenGamesNotification.shallSwitchToEntry) {
				// Assumes a switch request comes with at least one added entry; an empty
				// addedEntries list throws here.
				override = lastSeenGamesNotification.addedEntries.get(0);
				activeGameTableId = null;
			} else {
				activeGameTableId = gm.getLastOpenedGameTableUniqueId();
			}

			// Linear search by unique id. An id that matches no entry, or a null id, leaves
			// override null when it is passed to the manager.
			if (override == null && activeGameTableId != null) {
				for (IGameTableEntry entry : lastSeenGamesNotification.allEntries) {
					if (entry.getUniqueId().equals(activeGameTableId)) {
						override = entry;
						break;
					}
				}
			}

			// The manager receives every entry, the chosen override or null, the casino flag and
			// whether several tables are open.
			tableHolderManager.tableListWasUpdate(lastSeenGamesNotification.allEntries, override, webTableInfo.isCasinoGameActive,
					lastSeenGamesNotification.multipleTablesOpened);
		} else if (type == GameManagerNotification.TABLE_ACTIVITY_STATE_ACTION) {
			((ITableActivityStateAction) data).performAction(this);
		} else if (type == GameManagerNotification.REWARD_SURFACING_DATA_CHANGED) {
			// Full reward data, an opt-in result and a claim result each go to their own container
			// update and are logged. A null payload or any other type is ignored.
			if (data != null && (data instanceof RewardSurfacingVo)) 
			{
				RewardSurfacingVo rewardData = (RewardSurfacingVo) data;
				container().updateRewardSurfacingData(rewardData);
				if (data != null) {
					LoggerD.d("reward Data is :" + data.toString());
				}
			} else if (data != null && (data instanceof OptinChallengeStatus)) {
				OptinChallengeStatus rewardData = (OptinChallengeStatus) data;

				container().updateOptinStatus(rewardData);
				if (data != null) {
					LoggerD.d("reward Data is :" + data.toString());
				}
			} else if (data != null && (data instanceof ClaimRewardStatus)) {
				ClaimRewardStatus rewardData = (ClaimRewardStatus) data;

				container().updateClaimStatus(rewardData);
				if (data != null) {
					LoggerD.d("reward Data is :" + data.toString());
				}
			}
		}
	}

	@Override
	public void onActiveTableChanged(TableContainerHolderManager holderManager, IGameTableEntry activeEntry, boolean animateChange) {
		// Stores the id that a later list update without opening data reads back through
		// getLastOpenedGameTableUniqueId; a null entry stores null.
		appContext().sessionState().gameManager().setLastOpenedGameTableUniqueId(activeEntry != null ? activeEntry.getUniqueId() : null);

		updateTableBackgroundColor(activeEntry, animateChange);

		// Web game tables hide the back-to-lobby button; every other entry, including null, shows
		// it.
		if (activeEntry instanceof WebGameTableEntry) {
			hideBackToLobbyButton(true);
		} else {
			hideBackToLobbyButton(false);
		}
		this.tableEntry = activeEntry;
		// The heads-up info icon appears only for two-seat tables when the app config allows it. A
		// null entry counts as 0 seats and hides it.
		int seatCount = activeEntry != null ? activeEntry.getTableSeatCount() : 0;
		if (seatCount == 2) {
			if (appContext().appConfig().isDisplayEqualHuInfoApplicable()) {
				container().showHUInfoIcon();
			} else {
				container().hideHUInfoIcon();
			}
		} else {
			container().hideHUInfoIcon();
		}
	}

	@Override
	public void portraitBackToLobbyFromMenu() {
		onBackPressed();
	}

	@Override
	public void openCashierFromMenu() {
		navigateToCashierPage();
	}

	@Override
	public void changeMainTableBackground(GameOptions gameOption) {

		if (container() != null) {
			container().setBackground(gameOption);
		}
	}

	@Override
	public void onTIleCLicked(int tilePosition) {
		if (container() != null) {
			// Ignored without a container, since setTileViewState pushes straight to it.
			setTileViewState(tilePosition);
		}
	}

	@Override
	public void onAddSameTableRequested(final TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {

		// Only the open-lobby error is handled. For sit-and-go and multi-table tournament entries,
		// the matching lobby opens with that entry's money type and lobby entry, and its parent
		// states are trimmed up to the main menu state. Other results and entry types do nothing
		// here.
		if (appContext().sessionState().gameManager().addSameGameTable(activeEntry) == GamesManager.ErrorCode.ERR_CANT_ADD_OPEN_LOBBY) {

			if (activeEntry instanceof MtctSngGameTableEntry) {
				PGMtctLobbyEntry pgMtctLobbyEntry = ((MtctSngGameTableEntry) activeEntry).getLobbyEntry();
				LobbyBaseActivityState.OpeningData openingData = new LobbyBaseActivityState.OpeningData(pgMtctLobbyEntry.getMoneyType(), pgMtctLobbyEntry);
				BaseActivityState sngLobbyState = (BaseActivityState) startActivityState(ActivityStateFactory.stateForBaseClass(LobbySngActivityState.class), openingData);
				sngLobbyState.removeParentTillState(ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class));

			} else if (activeEntry instanceof MtctMttGameTableEntry) {
				PGMtctLobbyEntry pgMtctLobbyEntry = ((MtctMttGameTableEntry) activeEntry).getLobbyEntry();
				LobbyBaseActivityState.OpeningData openingData = new LobbyBaseActivityState.OpeningData(pgMtctLobbyEntry.getMoneyType(), pgMtctLobbyEntry);
				BaseActivityState mttLobbyState = (BaseActivityState) startActivityState(ActivityStateFactory.stateForBaseClass(LobbyMtctActivityState.class), openingData);
				mttLobbyState.removeParentTillState(ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class));
			}
		}
	}



	@Override
	public void onRemoveWebTable(TableContainerHolderManager holderManager, IGameTableEntry activeEntry, boolean isCasinoGameActive) {

		// The casino flag is cleared only for a live web game entry while the caller reports the
		// casino active. The entry is quit in every case.
		if (activeEntry instanceof WebGameTableEntry && activeEntry.getIsCasinoGameAlive() && isCasinoGameActive) {
			webTableInfo.isCasinoGameActive = false;
		}
		activeEntry.quitEntry();
	}

	@Override
	public void closeExtraWebGAme() {
		final GamesManager gameManager = appContext().sessionState().gameManager();
		// Quits the active web table only when the GamesManager refuses another selection-view
		// table.
		if (tableHolderManager.getActiveGameTableEntry() instanceof WebGameTableEntry && !gameManager.canAddSelectionViewTable()) {
			tableHolderManager.getActiveGameTableEntry().quitEntry();
		}
	}

	@Override
	public void addGridSelectionView(TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {
		final GamesManager gameManager = appContext().sessionState().gameManager();
		// A web game is added only when there is room and either a casino game is active or no web
		// table exists yet. For example, one web table with the casino inactive adds nothing.
		if (gameManager.canAddSelectionViewTable()) {
			if (webTableInfo.isCasinoGameActive || gameManager.getWebGameTableSize() == 0) {
				gameManager.addWebGame(webTableInfo);
			}
		}
	}

	@Override
	public void openCashGameLobby(TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {
		navigateToGameLobby(LobbyRingActivityState.class, AppConsts.GameMode.CASH_GAME);
	}

	@Override
	public void openFastForwardLobby(TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {
		navigateToGameLobby(LobbyPoolActivityState.class, AppConsts.GameMode.FF);
	}

	@Override
	public void openTournamentLobby(TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {
		navigateToGameLobby(LobbyMtctActivityState.class, AppConsts.GameMode.TOURNAMENTS);
	}

	@Override
	public void openSngJpLobby(TableContainerHolderManager holderManager, IGameTableEntry activeEntry) {
		navigateToGameLobby(LobbySngJpActivityState.class, AppConsts.GameMode.SNG_JP);
	}

	@Override
	public void updateCasinoTableEntry(TableContainerHolderManager holderManager, IGameTableEntry gtEntry, WebTableInfo webTableInfo) {
		// Adopts the caller's info object first, so the game type and alive flag pushed for web
		// entries come from it.
		this.webTableInfo = webTableInfo;
		final GamesManager gameManager = appContext().sessionState().gameManager();
		if (gtEntry instanceof WebGameTableEntry) {
			gameManager.setWebGameStatus(gtEntry, this.webTableInfo.gameType, this.webTableInfo.isGameAlive);
		}
	}

	@Override
	public void updateWebTableInfo(WebTableInfo webTableInfo) {
		this.webTableInfo = webTableInfo;
	}

	@Override
	public void changeCasinoGameActive(TableContainerHolderManager holderManager, IGameTableEntry activeEntry, boolean isCasinoGameActive) {
		// The flag is stored even when the entry is then quit because no more selection-view
		// tables fit.
		webTableInfo.isCasinoGameActive = isCasinoGameActive;
		final GamesManager gameManager = appContext().sessionState().gameManager();
		if (!gameManager.canAddSelectionViewTable()) {
			activeEntry.quitEntry();
		}
	}

	@Override
	public void updateWebObjectEntry(TableContainerHolderManager holderManager, IGameTableEntry gtEntry, Object webObjectEntry) {
		final GamesManager gameManager = appContext().sessionState().gameManager();
		// Attaches the web object only for a live web entry while the GamesManager holds at least
		// one web table.
		if (gtEntry instanceof WebGameTableEntry && gtEntry.getIsCasinoGameAlive() && gameManager != null && gameManager.getWebGameTableSize() > 0) {
			gameManager.setWebView(gtEntry, webObjectEntry);
		}
	}

	@Override
	public void onTableMenuButttonClicked() {
		if (container() != null) {
			container().openMenuButton();
		}

	}

	@Override
	public void onTableMenuButttonClicked(int position) {
		container().openMenuButton(position);
	}

	@Override
	public void onRewardSurfacingEnabled(boolean isEnabled) {
		container().onRewardSurfacingEnabled(isEnabled);
	}

	@Override
	public void onRewardSurfacingNudgeEnabled(boolean isEnabled) {
		container().onRewardSurfacingNudgeEnabled(isEnabled);
	}

	@Override
	public void onSitInOutButtonClicked(int buttonType, int sitOut) {
		container().sitOutInButton(buttonType, sitOut);
	}

	private void navigateToGameLobby(Class activityClass, AppConsts.GameMode localGameMode) {
		// Money type follows the main menu's real-money setting. The opening data carries no lobby
		// entry, unlike the tournament path in onAddSameTableRequested.
		PokerGameMoneyType moneyType = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;
		LobbyBaseActivityState.OpeningData openingData = new LobbyBaseActivityState.OpeningData(moneyType, null);
		BaseActivityState lobbyState = (BaseActivityState) startActivityState(ActivityStateFactory.stateForBaseClass(activityClass), openingData);
	}

	private void navigateToCashierPage() {
		// When the portal config has no cashier URL, the method returns without opening anything.
		String cashierUrlFromPortal =  ToolBox.resolveUrl(appContext(), "portal:cashier-url-new");
		if(Strings.isNullOrEmpty(cashierUrlFromPortal)) {
			return;
		}
		String cashierUrlTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashier_btn);
		String analyticsTitle = "cashier_page_main_menu";
		GeneralWebActivityState.DataBundle dataBundle = new GeneralWebActivityState.DataBundle(cashierUrlFromPortal, cashierUrlTitle, analyticsTitle);
		BaseActivityState webActivityState = (BaseActivityState) startActivityState(GeneralRadiatorWebActivityState.class, dataBundle);
	}

	@Override
	public void onHUTableInfoClick(ITableActivityContainer tableActivityContainer) {
		showInfoPopup();
	}

	/**
	 * The dialog is built on the calling thread and shown on the main thread, after all global
	 * presenters are removed so it is the only one.
	 */
	private void showInfoPopup() {
		String msg = ResourcesManager.getString(RR_basepokerapp.string.equal_hands_info_body);
		String ok = ResourcesManager.getString(RR_basepokerapp.string.common_ok);
		final IDialogPresenter okDialog = BasicMessagePopupPresenter.okDialog("", msg, ok, new BasicMessagePopupPresenter.Listener() {
			@Override
			public void onBasicMessagePopupResult(BasicMessagePopupPresenter dialog, boolean acknowledged) {
				sendUserAckToserver(acknowledged);
			}
		});
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				DialogManager.removeAllGlobalPresenters();
				DialogManager.showGlobalPresenter(okDialog);
			}
		});

	}

	/**
	 * Declining forces a sit-out first. Either way an acknowledgement goes to the backend with
	 * action type 1 when acknowledged and 2 otherwise.
	 */
	private void sendUserAckToserver(boolean acknowledged) {
		if (!acknowledged) {
			appContext().sessionState().gameManager().forcedSitOut(true);
		}
		RealityCheckSummaryPopUpAck poupAckMsg = new RealityCheckSummaryPopUpAck();
		poupAckMsg.setClientActionType(acknowledged ? 1 : 2);
		appContext().sessionState().backend().send(poupAckMsg, 1);

	}

	@Override
	public void onBackToLobby(ITableActivityContainer tableActivityContainer) {
		onBackPressed();
	}

	/**
	 * Back, the portrait menu's back-to-lobby and onBackToLobby all pop to the main menu state.
	 */
	@Override
	protected void onBackPressed() {
		popToState(ActivityStateFactory.stateForBaseClass(MainMenuActivityState.class));
	}


	@Override
	protected IDialogQueue createPresenterQueue() {
		// The proxy is kept in a field so that onAttached can give the same queue to the dialog
		// holder.
		this.dialogProxyQueue = new DialogProxyQueue(super.createPresenterQueue());
		return dialogProxyQueue;
	}


	/**
	 * Looks the key up in the config colour table and makes it fully opaque: "1a6b2c" parses to
	 * 0x1A6B2C and OR with 0xff000000 gives 0xFF1A6B2C. A null key, a missing table or entry, or a
	 * value not exactly six characters returns defaultBackgroundColor. A six-character value that
	 * isn't hex throws NumberFormatException. The key is stored in defaultImage in every case.
	 */
	private int backgroundImageToColor(String bg) {
		int finalColor = this.defaultBackgroundColor;

		this.defaultImage = bg;
		if (bg != null) {
			String bgCol = null;

			HashMap<String, String> tableBgColors = appConfig().getTableBackgroundColors();
			if (tableBgColors != null) {
				bgCol = tableBgColors.get(bg);
			}
			
			// six hex digits RGB, made fully opaque
			if (bgCol != null) {
				if (bgCol.length() == 6) {
					finalColor = Integer.parseInt(bgCol, 16) | 0xff000000;
				}
			}
		}
		return finalColor;
	}

	/**
	 * Reads the active entry from the manager, so it can only run between onResume and onPause.
	 */
	public void refreshTableBackgroundImage() {
		updateTableBackgroundColor(tableHolderManager.getActiveGameTableEntry(), true);
	}

	private void updateTableBackgroundColor(IGameTableEntry activeEntry, boolean animateChange) {
		if (container() != null) {
			String background = activeEntry != null ? activeEntry.getTableBackgroundImage() : null;
			// Animation is kept only when there is an entry. A null entry falls back to
			// defaultBackgroundColor without animating.
			animateChange = animateChange & (activeEntry != null ? true : false);
			container().setBackgroundColor(background, backgroundImageToColor(background), animateChange);
		}
	}

	public void hideBackToLobbyButton(boolean hide) {

		if (hide) {
			container().hideBackToLobby();
		} else {
			container().showBackToLobby();
		}
	}

	@Override
	public boolean isTileViewSelected() {
		return isTileViewSelected;
	}

	public void setTileViewState(int position) {
		// XOR with true flips the flag, so each click toggles between tile and single view. The
		// clicked position is kept for replay on attach.
		this.isTileViewSelected ^= true;
		this.tileSelectedPosition = position;
		container().setTileViewState(this.isTileViewSelected, position);
	}

	@Override
	public void optInChallenge(String bindingName) {
		// Logs the binding name, then asks the handler to send the opt-in request.
		if (rewardSurfacingHandler != null) {
			LoggerD.d("reward state optIn bindingName :" + bindingName);
			rewardSurfacingHandler.requestOptInMessage(bindingName);
		}

	}

	@Override
	public void claimReward(String bindingName) {
		if (rewardSurfacingHandler != null) {
			LoggerD.d("reward state claim bindingName :" + bindingName);
			rewardSurfacingHandler.requestClaimReward(bindingName);
		}

	}


}
