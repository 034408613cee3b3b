package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * The casino lobby page in the app. It is started without opening data: the page is the
 * configured casino lobby URL. Given a DataBundle it opens that page instead.
 */
@ActivityIdTag("CasinoWrapperWebActivityId")
public class CasinoWrapperWebActivityState extends GeneralWebActivityState {

    @Override
    protected boolean fetchIncomingData() {
        if (super.fetchIncomingData()) {
            return true;
        }
        if (openUrl == null && analyticId == null) {
            // first time only: a page refused later stays closed
            openUrl = ToolBox.resolveUrl(appContext(), "casino:lobby-url");
            activityTitle = ResourcesManager.getString(RR_basepokerapp.string.main_menu_casino_btn);
            analyticId = "casino_page";
        }
        return openUrl != null;
    }

    @Override
    protected void setupTopPanel() {
        super.setupTopPanel();
        topPanelState.updateTitle(activityTitle());
    }
}
