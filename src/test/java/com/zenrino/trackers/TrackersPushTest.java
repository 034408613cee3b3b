/*
 * Calls the app's push, token and attribution entry points the way the platform and the libraries
 * would, then checks each effect. The effects are an in-app banner or a system notification from a
 * message to PmFirebaseMessagingService, a saved push token file, the uninstall token handed to
 * AppsFlyer, the stored attribution data, and a tracked deposit event. push builds a message's
 * data map and receive hands it to a new service instance. appsFlyer and lastAppsFlyerEvent read
 * the AppsFlyer library's fields by reflection, and logOut runs after each test.
 */
package com.zenrino.trackers;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.google.firebase.messaging.RemoteMessage;
import com.zenrino.app.AppLifecycleHandler;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.WhiteLabelAppSettings;
import com.zenrino.services.PokerAppInstanceIDListenerService;
import com.zenrino.ui.MenuScreens;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.inapppush.impl.InAppNotificationManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the uninstall token and attribution, as the host and the libraries call them. */
@RunWith(RobolectricTestRunner.class)
public class TrackersPushTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    private static Map<String, String> push(String title, String deepLink) {
        // The map carries source id, title, body and deep link; the background test shows that a
        // message with another sourceId is dropped.
        Map<String, String> data = new HashMap<>();
        data.put("sourceId", "playermetric");
        data.put("title", title);
        data.put("body", "A promo");
        data.put("deeplink", deepLink);
        return data;
    }

    private static void receive(Map<String, String> data) {
        // Each message goes to a new service built and created through Robolectric.
        Robolectric.buildService(PmFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void pushInTheAppShowsABannerWhoseTapOpensTheLink() throws Exception {
        Activity menu = MenuScreens.login();

        receive(push("Hello", "http://127.0.0.1:8089/promo/5"));
        // Polls for up to ten seconds for the banner, letting the program run in 50 ms steps
        // between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!InAppNotificationManager.isNotificationShown() && System.currentTimeMillis() < end) {
            Screens.followFor(50, GeneralRadiatorWebActivityContainer.class);
        }
        assertTrue(InAppNotificationManager.isNotificationShown());
        List<String> texts = Screens.texts(menu);
        assertTrue(texts.toString(), texts.contains("Hello") && texts.contains("A promo"));

        // Tapping the banner's title must open its deep link in the web container.
        MenuScreens.clickText(menu, "Hello");
        Activity page = Screens.followFor(2000, GeneralRadiatorWebActivityContainer.class);
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals("http://127.0.0.1:8089/promo/5", MenuScreens.pageUrl(page));
    }

    @Test
    public void pushWhileTheAppIsAwayPostsANotificationThatKeepsTheLinkUntilLogin() throws Exception {
        // The app must look away for the message to become a system notification rather than a
        // banner.
        appInBackground();
        receive(push("Offer", "http://127.0.0.1:8089/promo/6"));
        // a message from another source is dropped
        Map<String, String> other = push("Other", "http://127.0.0.1:8089/x");
        other.put("sourceId", "crm");
        receive(other);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 10000;
        // The loop sleeps between runs of the main looper, giving work done off it time to post,
        // until a notification shows or ten seconds pass.
        while (shadowOf(nm).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // A further pause and looper run give the second message time to post anything; a count of
        // one then shows it was dropped.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Offer", shadowOf(n).getContentTitle().toString());

        // The notification's tap intent targets the push handler activity. Starting that activity
        // leads to a login screen, and after login the kept deep link opens.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PlayerMetricPushHandlerContainer.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(PlayerMetricPushHandlerContainer.class, tap).setup();
        Activity login = Screens.follow();
        assertNotNull(login);
        MenuScreens.loginOn(login, null);
        Activity page = Screens.followFor(2000, GeneralRadiatorWebActivityContainer.class);
        assertEquals("http://127.0.0.1:8089/promo/6", MenuScreens.pageUrl(page));
    }

    @Test
    public void newPushTokenIsSaved() throws Exception {
        // The new token must be written to a file in the app's private storage, which is read back
        // here as UTF-8.
        Robolectric.buildService(PmFirebaseMessagingService.class).create().get().onNewToken("tok-123");

        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput("gcm_token_playermetric.txt")) {
            assertEquals("tok-123", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void tokenRefreshHandsTheUninstallTokenToAppsFlyer() throws Exception {
        // The login configuration supplies the AppsFlyer dev key and the sender id that is used
        // for the token below.
        MenuScreens.login(json -> {
            json.addProperty("appsflyer_dev_key", "dev-key");
            json.addProperty("gcm_sender", "1234");
        });

        Robolectric.buildService(PokerAppInstanceIDListenerService.class).create().get().onTokenRefresh();

        long end = System.currentTimeMillis() + 5000;
        // The token is polled for up to five seconds, since it is not set by the time
        // onTokenRefresh returns.
        while (appsFlyer("uninstallToken") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The expected value is the instance ID token for sender 1234 with the GCM scope.
        assertEquals(InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken("1234", "GCM", null),
                appsFlyer("uninstallToken"));
    }

    @Test
    public void attributionKeepsTheFirstWmIdAndOpensTheDeepLinkOnce() throws Exception {
        MenuScreens.login(json -> json.addProperty("appsflyer_dev_key", "dev-key"));
        // With a dev key configured, the AppsFlyer tracker is taken as the first entry of the app
        // state's trackers list.
        DroidAppsFlyerTracker tracker = (DroidAppsFlyerTracker)
                BaseApplicationController.instance().appContext().appState().trackersList()[0];
        WhiteLabelAppSettings settings = (WhiteLabelAppSettings) BaseApplicationController.instance().appContext().appSettings();

        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("af_sub1", "wm42");
        data.put("af_sub5", "friend");
        data.put("af_dp", "http://127.0.0.1:8089/promo/9");
        // A non-organic conversion opens af_dp in the web container and stores af_sub1 as the wm
        // id.
        tracker.onConversionDataSuccess(data);
        Activity page = Screens.followFor(2000, GeneralRadiatorWebActivityContainer.class);
        assertEquals("http://127.0.0.1:8089/promo/9", MenuScreens.pageUrl(page));
        assertEquals("wm42", settings.getWhiteLabelTrackersDataVo().getWmId());

        data.put("af_sub1", "wm99");
        data.put("af_sub5", "other");
        // A second conversion opens no new page and keeps the first wm id, while af_sub5 is
        // overwritten.
        tracker.onConversionDataSuccess(data);
        assertSame(page, Screens.follow());
        assertEquals("wm42", settings.getWhiteLabelTrackersDataVo().getWmId());
        assertEquals("other", settings.getWhiteLabelTrackersDataVo().getAfSub5());
    }

    @Test
    public void depositEventFromThePortalIsTrackedWithAppsFlyer() throws Exception {
        MenuScreens.login(json -> json.addProperty("appsflyer_dev_key", "dev-key"));

        // A first_deposit event link must be logged as deposit_first, with the currency taken from
        // the link.
        assertTrue(MenuScreens.handle("bwinex://?event=first_deposit&amount=25&currency=EUR"));

        assertEquals("deposit_first", lastAppsFlyerEvent());
        assertEquals("EUR", appsFlyer("currencyCode"));
    }

    /**
     * No screen of the program is up, as in a fresh process: the screens of earlier tests in this
     * JVM are never stopped, so the host's stop callback is given for each of them.
     */
    private static void appInBackground() {
        // Stop callbacks are given one at a time with a null activity until isApplicationVisible
        // turns false.
        AppLifecycleHandler lifecycle = new AppLifecycleHandler();
        while (AppLifecycleHandler.isApplicationVisible()) {
            lifecycle.onActivityStopped(null);
        }
    }

    /** Reads what the AppsFlyer stand-in was given. */
    private static Object appsFlyer(String field) throws Exception {
        // The field is read while holding the library instance's monitor, so a write made under
        // that same monitor is seen complete.
        Field f = com.appsflyer.AppsFlyerLib.class.getDeclaredField(field);
        f.setAccessible(true);
        synchronized (com.appsflyer.AppsFlyerLib.getInstance()) {
            return f.get(com.appsflyer.AppsFlyerLib.getInstance());
        }
    }

    private static String lastAppsFlyerEvent() throws Exception {
        List<?> events = (List<?>) appsFlyer("events");
        // The last entry of the events list is taken as the most recent event, and its name is
        // read from a declared field.
        Object last = events.get(events.size() - 1);
        Field name = last.getClass().getDeclaredField("name");
        name.setAccessible(true);
        return (String) name.get(last);
    }
}
