package com.zenrino.ui.state;

import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * The help page (opened from the login screen), with the app version and copyright under it.
 */
@ActivityIdTag("HelpActivityId")
public class HelpActivityState extends GeneralWebActivityState {

    @Override
    public void onAttached() {
        super.onAttached();
        // Only containers that implement IHelpActivityContainer have those lines; other containers
        // get the base web attach alone.
        if (getContainer() instanceof IHelpActivityContainer) {
            IHelpActivityContainer container = (IHelpActivityContainer) getContainer();
            container.setAppVersionText(NativeUtilityFactory.instance().getAppVersion());
            container.setCopyrightText(ResourcesManager.getString(RR_basepokerapp.string.brand_copyright_info));
        }
    }

    @Override
    public String activityTitle() {
        String title = super.activityTitle();
        // A null or empty title from the base class falls back to the help menu string.
        return title == null || title.isEmpty() ? ResourcesManager.getString(RR_basepokerapp.string.main_menu_help) : title;
    }

    @Override
    protected void setupTopPanel() {
        super.setupTopPanel();
        topPanelState.updateTitle(activityTitle());
    }
}
