package com.zenrino.trackers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.DeepLinkingNotificationClickHandler;
import com.zenrino.utils.StringUtils;

/**
 * Opened by a tap on a player-metric system notification (PmFirebaseBroadcastReceiver). It
 * hands the deep link to the URL scheme handlers, starts the app if it is not up, and closes. When
 * the app is not running yet, the link waits in the URL scheme manager until the user has
 * logged in.
 */
public class PlayerMetricPushHandlerContainer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePush(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
        finish();
    }

    private void handlePush(Intent intent) {
        String deepLink = intent != null ? intent.getStringExtra("deeplink") : null;
        String campaignId = intent != null ? intent.getStringExtra("campaignId") : null;
        BaseApplicationController controller = BaseApplicationController.instance();
        AppContext appContext = controller != null ? controller.appContext() : null;

        IActivityState top = ActivityStateStack.getTopState();
        if (appContext != null && deepLink != null && !StringUtils.isNullOrEmpty(deepLink.trim())) {
            if (top instanceof PokerActivityState) {
                DeepLinkingNotificationClickHandler handler = appContext.factoryClub().primitiveFactory()
                        .getDeepLinkingNotificationClickHandler(appContext, deepLink,
                                StringUtils.isNullOrEmpty(campaignId) ? " " : campaignId, false);
                handler.onClick();
            } else {
                appContext.factoryClub().primitiveFactory().getUrlSchemeManager()
                        .handle(null, UrlSchemeBaseSourceTags.DEEP_LINK, deepLink.trim());
            }
        }

        // with no screen of the app up, start it from its launcher screen
        if (top == null) {
            Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (open != null) {
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(open);
            }
        }
    }
}
