/*
 * Settings state for the portrait table theme screen. On attach it pushes the saved toggle flags
 * and the table entry into the view. When the user picks a card back, card front, table background
 * or zoom option, it stores the choice in settingsVo and forwards it to the table listener, tagged
 * with that setting's id. Its toggle callbacks have empty bodies, so only the four style choices
 * are saved. refreshMenuState rereads the session's game settings to update the four style
 * pickers.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;

public class PortaitTableThemeSettingState extends TableInfoMenuItemSettingsState {
    /**
     * This field is only passed on to the view during attachToContainer, so it must be set before
     * attaching to reach the view.
     */
    private IGameTableEntry gameTableEntry;
	public PortaitTableThemeSettingState(GameSettingsVo gameSettingsVo) {
		super(gameSettingsVo);
	}

	@Override
	public void setGameTableEntry(IGameTableEntry _gameTableEntry) {
		gameTableEntry = _gameTableEntry;		
	}
	
	@Override
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        // Calls the superclass first and then pushes values through this.container; flags changed
        // later are not shown until the next attach or refresh.
        super.attachToContainer(container);
        this.container.raiseBarAutoConfirmChanged("", settingsVo.isRaiseBarEnabled());
        this.container.throwAnimAutoConfirmChanged("", settingsVo.isThrowAnimEnabled());
        this.container.rabbitFeatureAutoConfirmChanged("", settingsVo.isRabbitFeatureEnabled());
		this.container.rewardSurfacingAutoConfirmChanged("", settingsVo.isRewardSurfacingFeatureEnabled());
		this.container.rewardSurfacingNudgeAutoConfirmChanged("", settingsVo.isRewardSurfacingNudgeFeatureEnabled());
        this.container.setGameTableEntry(gameTableEntry);
    }
    
    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean isAutoFeatureOn) {
    	
    }

    @Override
    public void raiseBarAutoConfirmChanged(boolean isAutoFeatureOn) {
    	
    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(boolean isAutoFeatureOn) {
    	
    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(boolean isAutoFeatureOn) {
    	
    }

	@Override
	public void throwAnimAutoConfirmChanged(boolean isAutoFeatureOn) {
		
	}
	
	@Override
	public void onBackCardStyleChanged(GameOptions shc) {
		settingsVo.setCardBackStyle(shc);		
		// Each style change in this class sends its value with the flag true and a null last
		// argument; only the setting id and the value differ.
		notifyDataChangedToTable(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.CARD_BACK_ID, shc, true, null));
	}

	@Override
	public void onFrontCardStyleChanged(GameOptions shc) {
		settingsVo.setCardFrontStyle(shc);		
		notifyDataChangedToTable(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.CARD_FRONT_ID, shc, true,null));
	}

    @Override
    public void onTableBackgrndStyleChanged(GameOptions shc) {
		settingsVo.setTableBckgrndStyle(shc);
        notifyDataChangedToTable(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.TABLE_BACKGROUND_ID, shc, true, null));		
    }

    @Override
    public void onTableZoomStyleChanged(GameOptions shc) {
		settingsVo.setTableZoomStyle(shc);
		notifyDataChangedToTable(new TableGameSettingsDataChangeVo(TableGameSettingsDataChangeVo.GameSettingsId.TABLE_ZOOM_ID, shc, true, null));
    }
    
    public void refreshMenuState() {
		// Reads the session's stored settings rather than settingsVo, and does nothing when there
		// is no session, no container or no game settings.
		SessionState sessionState = BaseApplicationController.instance().appContext().sessionState();
		if(sessionState!=null) {
			GameSettingsVo gameSettingsVo = sessionState.userSettings().gameSettings();
			if((container!=null)&&(gameSettingsVo!=null)){
				container.updateCardBackStyle(gameSettingsVo.getCardBackStyle());
				container.updateCardFrontStyle(gameSettingsVo.getCardFrontStyle());
				container.updateTableBckgrndStyle(gameSettingsVo.getTableBckgrndStyle());
				container.updateTableZoomStyle(gameSettingsVo.getTableZoomStyle());
			}
		}
	}
    
    /**
     * Drops the change when no listener is registered; settingsVo has already been updated by
     * then.
     */
    private void notifyDataChangedToTable(TableGameSettingsDataChangeVo data){
        if(onDataChangeListener!=null){
        	onDataChangeListener.onGameSettingsUpdated(data);
        }
    }
}
