/*
 * Drives the developer settings dialog. On attach it registers itself as the container's listener
 * and shows the URL toggle from the stored dev settings. Toggling stores a modified copy of those
 * settings. Closing dismisses the dialog, but first tells the user-messages component if the
 * cash-buy-in-first game setting differs from its value at construction.
 */
package com.zenrino.ui.dialog.shelf;

import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.settings.vo.app.DevSettingsVo;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.state.BaseActivityState;

@DialogIdTag(BaseAppDialogIds.DevSettingsPopup)
public class DevSettingsPopupPresenter extends DialogPresenter implements IDevSettingsPopupContainer.IDevSettingsPopupContainerEventListener {
	private AppContext appContext;
	private IDevSettingsPopupContainer container;
	private final BaseUserSettings userSettings;
	
	/**
	 * A snapshot taken at construction. On close it is compared with the current value to detect a
	 * change made while the dialog was open.
	 */
	private final boolean useCashFirstInitialValue;

    public DevSettingsPopupPresenter(AppContext appContext) {
        this(appContext, null);
    }

	public DevSettingsPopupPresenter(AppContext appContext, BaseActivityState activityState) {
		super(1, 5000, "DevSettingsPopupPresenter");
		
		this.appContext = appContext;
		this.userSettings = appContext.sessionState().userSettings();
		
		useCashFirstInitialValue = userSettings.gameSettings().isUseCashBuyInFirst();
	}

	
	@Override
	protected void attachedToView() {
		super.attachedToView();
		
		container = (IDevSettingsPopupContainer)getContainer();
		container.setListener(this);
        DevSettingsVo vo = userSettings.devSettings();
		container.setupShowUrl("Show URL", vo.isShowUrlEnabled());
    }
	
	@Override
	public void onCloseButtonPressed() {
		if(userSettings.gameSettings().isUseCashBuyInFirst() != useCashFirstInitialValue) {
			PGCommonUserMessagesHandlerComponent msgHandlerComponent = 
			(PGCommonUserMessagesHandlerComponent)appContext.sessionState().componentManager().getComponent("PGCommonUserMessagesHandlerComponent");
			// The component is looked up by name and may be absent. In that case the change is not
			// passed on, but the dialog still closes.
			if(msgHandlerComponent != null) {
				msgHandlerComponent.updateTournamentDollarsValue(userSettings.gameSettings().isUseCashBuyInFirst());
			}
		}

		dismiss();
	}

	@Override
	public void showUrlChanged(boolean state) {
        // Builds a copy of the current dev settings, changes one flag and stores the copy, leaving
        // the object returned by devSettings() unmodified.
        DevSettingsVo vo = new DevSettingsVo(userSettings.devSettings());
        vo.setShowUrlEnabled(state);
        userSettings.setDevSettings(vo);
	}

}
