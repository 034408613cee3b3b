/*
 * Builds the maintenance screen. After the base create step it sets its own layout and fills the
 * message from string resources. It then either hides the more-information line or makes it open
 * the configured URL outside the app.
 */
package com.zenrino.ui.container;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.whitelabel.lib.R;

/**
 * Tells the user that the service is under maintenance; the "more information" line opens the
 * maintenance page of the app config when it names one.
 */
@ActivityIdTag("MaintenanceActivityId")
public class MaintenanceActivityContainer extends AppActivityContainer {

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        setContentView(getViewResId());

        TextView message = (TextView) findViewById(R.id.maintenance_message);
        message.setText(ResourcesManager.getString(RR_basepokerapp.string.maintenance_message));

        TextView moreInfo = (TextView) findViewById(R.id.maintenance_more_info);
        // Declared final so the anonymous click listener below can capture it.
        final String infoUrl = maintenanceInfoUrl();
        // A null or empty URL hides the line with GONE, so it also takes no space. Otherwise it
        // gets its text and a listener that opens the URL.
        if (infoUrl == null || infoUrl.isEmpty()) {
            moreInfo.setVisibility(View.GONE);
        } else {
            moreInfo.setText(ResourcesManager.getString(RR_basepokerapp.string.maintenance_more_info_text));
            moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeUtilityFactory.instance().openExternalUrl(infoUrl);
                }
            });
        }
    }

    private static String maintenanceInfoUrl() {
        BaseApplicationController controller = BaseApplicationController.instance();
        // Each link of the controller, app context and config chain may be null; the first missing
        // one makes the whole result null, which hides the line.
        AppContext appContext = controller != null ? controller.appContext() : null;
        PokerAppConfig config = appContext != null ? appContext.appConfig() : null;
        return config != null ? config.getMaintenaceInfoUrl() : null;
    }
}
