/*
 * Settings state for the portrait in-game settings menu. On attach it shows the raise bar, throw
 * animation and rabbit flags from settingsVo, plus the two reward surfacing flags taken from the
 * session's game settings. Each toggle the user changes is written into settingsVo and forwarded
 * to the table listener as a change object tagged with a setting id; the reward surfacing toggles
 * also update the common user messages component. Auto rebuy changes are sent as requests through
 * the table entry's message handler list, and the style callbacks are ignored.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.trackers.impl.Tracker;

import messages.RequestAutoRebuyOn;
import messages.RequestAutorebuyOff;

public class PortraitTableInfoMenuItemSettingsState extends TableInfoMenuItemSettingsState {

	/**
	 * Set through setGameTableEntry; it is passed to the view on attach and used by
	 * rebuyToMaxAutoChanged to reach the server.
	 */
	private IGameTableEntry gameTableEntry;

	public PortraitTableInfoMenuItemSettingsState(GameSettingsVo gameSettingsVo) {
		super(gameSettingsVo);
	}

	@Override
	public void setGameTableEntry(IGameTableEntry _gameTableEntry) {
		gameTableEntry = _gameTableEntry;
	}

    @Override
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        super.attachToContainer(container);
        this.container.raiseBarAutoConfirmChanged("", settingsVo.isRaiseBarEnabled());
        this.container.throwAnimAutoConfirmChanged("", settingsVo.isThrowAnimEnabled());
        this.container.rabbitFeatureAutoConfirmChanged("", settingsVo.isRabbitFeatureEnabled());
		// The reward surfacing flags come from the session settings, not settingsVo, and are left
		// unset in the view when there is no session.
		SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
		if(sessionState!=null){
			GameSettingsVo gameSettingsVo = sessionState.userSettings().gameSettings();
			this.container.rewardSurfacingAutoConfirmChanged("", gameSettingsVo.isRewardSurfacingFeatureEnabled());
			this.container.rewardSurfacingNudgeAutoConfirmChanged("", gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
		}
        this.container.setGameTableEntry(gameTableEntry);
    }

    @Override
    public void raiseBarAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRaiseBarEnabled(isAutoFeatureOn);
        TableGameSettingsDataChangeVo data = new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.RAISE_BAR, null, isAutoFeatureOn, null);
        // Of the toggles in this class, only the raise bar change is also reported to Tracker.
        Tracker.trackSetRaise(isAutoFeatureOn);
        notifyDataChangedToTable(data);
    }

    @Override
    public void throwAnimAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setThrowAnimEnabled(isAutoFeatureOn);
        TableGameSettingsDataChangeVo data = new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.THROW_ANIMATION, null, isAutoFeatureOn, null);
        notifyDataChangedToTable(data);
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean isAutoFeatureOn) {
        settingsVo.setRabbitFeatureEnabled(isAutoFeatureOn);
        TableGameSettingsDataChangeVo data = new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.RABBIT_FEATURE, null, isAutoFeatureOn, null);
        notifyDataChangedToTable(data);
    }

	@Override
	public void rewardSurfacingAutoConfirmChanged(boolean isAutoFeatureOn) {
		// Changing the main reward surfacing toggle also sets the nudge flag to the same value, so
		// switching it off writes false to both. Only the REWARD_SURFACING_FEATURE change is sent
		// to the listener, though.
		settingsVo.setRewardSurfacingFeatureEnabled(isAutoFeatureOn);
		settingsVo.setRewardSurfacingNudgeFeatureEnabled(isAutoFeatureOn);
        TableGameSettingsDataChangeVo data = new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.REWARD_SURFACING_FEATURE, null, isAutoFeatureOn, null);
        notifyDataChangedToTable(data);
        // The component is looked up by name in the session's component manager, and the rewards
        // update is skipped when none is registered.
        PGCommonUserMessagesHandlerComponent chHandler = (PGCommonUserMessagesHandlerComponent) BaseApplicationController.instance()
    			.appContext().sessionState().componentManager().getComponent(
    					"PGCommonUserMessagesHandlerComponent");
        if (chHandler != null)chHandler.updateRewardsDeckValue(isAutoFeatureOn);
	}

	@Override
	public void rewardSurfacingNudgeAutoConfirmChanged(boolean isAutoFeatureOn) {
		settingsVo.setRewardSurfacingNudgeFeatureEnabled(isAutoFeatureOn);
		TableGameSettingsDataChangeVo data = new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.REWARD_SURFACING_NUDGE_FEATURE, null, isAutoFeatureOn, null);
		notifyDataChangedToTable(data);
		PGCommonUserMessagesHandlerComponent chHandler = (PGCommonUserMessagesHandlerComponent) BaseApplicationController.instance()
    			.appContext().sessionState().componentManager().getComponent(
    					"PGCommonUserMessagesHandlerComponent");
        if (chHandler != null)chHandler.updateRewardsDeckNudgeValue(isAutoFeatureOn);
	}

	@Override
	public void onBackCardStyleChanged(GameOptions shc) {
	}

	@Override
	public void onFrontCardStyleChanged(GameOptions shc) {
	}

	@Override
	public void onTableBackgrndStyleChanged(GameOptions shc) {
	}

	@Override
	public void onTableZoomStyleChanged(GameOptions shc) {
	}

	@Override
	public void rebuyToMaxAutoChanged(boolean isAutoFeatureOn) {
		// Only pool and cash game entries take part; a null entry or any other entry type ignores
		// the change.
		if((null!=gameTableEntry)
				&&(gameTableEntry instanceof PoolGameTableEntry ||
				gameTableEntry instanceof CashGameTableEntry))
		{
			// Without a handler list, neither the entry's menu flag nor the server request is
			// updated.
			if(null!=gameTableEntry.getBaseMessageHandlerList()) {
				if(gameTableEntry instanceof PoolGameTableEntry){
					PoolGameTableEntry poolGameTableEntry = (PoolGameTableEntry)gameTableEntry;
					poolGameTableEntry.setAutoRebuyEnabledOnMenu(isAutoFeatureOn);
				} else if(gameTableEntry instanceof CashGameTableEntry){
					CashGameTableEntry cashGameTableEntry = (CashGameTableEntry)gameTableEntry;
					cashGameTableEntry.setAutoRebuyEnabledOnMenu(isAutoFeatureOn);
				}
				// For example, true sends RequestAutoRebuyOn, and false sends RequestAutorebuyOff.
				if(isAutoFeatureOn)
					gameTableEntry.getBaseMessageHandlerList().send(new RequestAutoRebuyOn());
				else
					gameTableEntry.getBaseMessageHandlerList().send(new RequestAutorebuyOff());
			}
		}
	}

    /**
     * Drops the change when no listener is registered; by then the flag has already been written
     * to settingsVo.
     */
    private void notifyDataChangedToTable(TableGameSettingsDataChangeVo data) {
        if (onDataChangeListener != null) {
            onDataChangeListener.onGameSettingsUpdated(data);
        }
    }

    /**
     * Rereads all five toggles from the session's game settings, whereas attach takes three of
     * them from settingsVo. It does nothing without a session, a container or game settings.
     */
    public void refreshMenuItemState(){
    	SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
		if(sessionState!=null) {
			GameSettingsVo gameSettingsVo = sessionState.userSettings().gameSettings();
			if((container!=null)&&(gameSettingsVo!=null)){
				// Updating Game menu items value
				container.raiseBarAutoConfirmChanged("", gameSettingsVo.isRaiseBarEnabled());
				container.throwAnimAutoConfirmChanged("", gameSettingsVo.isThrowAnimEnabled());
				container.rabbitFeatureAutoConfirmChanged("", gameSettingsVo.isRabbitFeatureEnabled());
				container.rewardSurfacingAutoConfirmChanged("", gameSettingsVo.isRewardSurfacingFeatureEnabled());
				container.rewardSurfacingNudgeAutoConfirmChanged("", gameSettingsVo.isRewardSurfacingNudgeFeatureEnabled());
			}
		}
    }
 
}
