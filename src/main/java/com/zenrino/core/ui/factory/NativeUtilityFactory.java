/*
 * Gives the shared code access to the device through one registered instance. It reports screen
 * facts and the app's version and installer. It opens links, preferring a named app, runs work on
 * the main thread, and clears WebView cookies. It keeps small flags in a private preferences file.
 * rateMyApp reads the answer recorded by rateMyAppPopupStatus to decide whether to arm the popup
 * flag.
 */
package com.zenrino.core.ui.factory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;

import com.zenrino.core.ui.theater.ActivityTheater;
import com.zenrino.core.ui.utils.BaseRectF;
import com.zenrino.core.ui.utils.BaseSizeF;

/**
 * Device and platform services for the shared code: screen facts, external apps and links, and
 * the small flags kept on the device (first login, auto login, rate-my-app).
 */
public class NativeUtilityFactory {

    private static final String PREFS_NAME = "native_utility";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_RATE_POPUP_ENABLED = "rate_my_app_popup_enabled";
    private static final String KEY_RATE_POPUP_STATUS = "rate_my_app_popup_status";
    private static final String KEY_RATE_POPUP_STATUS_TIME = "rate_my_app_popup_status_time";
    private static final String KEY_PLAYER_PROFIT = "player_profit";
    private static final String KEY_PLAYER_STATUS = "player_status";
    private static final String KEY_PLAYER_STATUS_FLAG = "player_status_flag";

    private static final String PLAY_STORE_INSTALLER = "com.android.vending";

    /**
     * Null until registerFactory is called; instance() returns whatever was registered last.
     */
    private static NativeUtilityFactory instance;

    private final Context context;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ActivityTheater activityTheater;

    /**
     * The application context is preferred, so the factory does not keep an activity alive.
     */
    public NativeUtilityFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void registerFactory(NativeUtilityFactory factory) {
        instance = factory;
    }

    public static NativeUtilityFactory instance() {
        return instance;
    }

    public Context context() {
        return context;
    }

    /**
     * Synchronized so callers on different threads share one lazily created theater.
     */
    public synchronized ActivityTheater activityTheater() {
        if (activityTheater == null) {
            activityTheater = new ActivityTheater(context);
        }
        return activityTheater;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- screen

    public boolean isTablet() {
        // A device whose smallest screen side is at least 600dp counts as a tablet in either
        // orientation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isScreenSizeLarge() {
        // The mask keeps only the size bits of screenLayout, so "large" and above, including
        // xlarge, return true.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public BaseSizeF getScreenSizePx() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new BaseSizeF(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The density bucket name of the screen: ldpi, mdpi, hdpi, xhdpi, xxhdpi or xxxhdpi.
     */
    public String getResolutionName() {
        // Each density falls into the first bucket whose upper bound it does not exceed. For
        // example, 420 dpi is above DENSITY_XHIGH (320) but not above DENSITY_XXHIGH (480), so it
        // gives "xxhdpi"; anything above XXHIGH gives "xxxhdpi".
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    /**
     * The view's rectangle in screen coordinates (view is an android.view.View).
     */
    public BaseRectF rectOfView(Object viewObject) {
        // The argument must be an android.view.View, because any other object fails this cast.
        View view = (View) viewObject;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The left and top come from getLocationOnScreen; width and height are the view's own and
        // are 0 before layout.
        return new BaseRectF(location[0], location[1], view.getWidth(), view.getHeight());
    }

    // ---- application

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing version name or any lookup failure gives an empty string rather than null.
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the installed package came from the Play Store.
     */
    @SuppressWarnings("deprecation")
    public boolean isPlayStoreBuild() {
        try {
            // A package installed without a recorded installer gives null here, which does not
            // equal the store name, so the method returns false.
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return PLAY_STORE_INSTALLER.equals(installer);
        } catch (Exception e) {
            return false;
        }
    }

    public void performOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from other threads it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void wipeCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies works asynchronously with no callback here, and flush asks for the
        // cookie store to be written out.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    // ---- external apps

    public void openExternalUrl(String url) {
        if (url == null) {
            return;
        }
        startView(Uri.parse(url), null);
    }

    public void openFacebookApp(String url) {
        startView(Uri.parse(url), "com.facebook.katana");
    }

    public void openFBMessengerApp(String url) {
        startView(Uri.parse(url), "com.facebook.orca");
    }

    public void openTwitterApp(String url) {
        startView(Uri.parse(url), "com.twitter.android");
    }

    public void openWhatsApp(String url) {
        startView(Uri.parse(url), "com.whatsapp");
    }

    public void openSms(String url) {
        startView(Uri.parse(url), null);
    }

    public void openPlayStoreForRateApp() {
        String packageName = context.getPackageName();
        // The market scheme is tried first; only when no app handles it is the web page opened.
        if (!startView(Uri.parse("market://details?id=" + packageName), null)) {
            startView(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName), null);
        }
    }

    /**
     * Opens the uri, in the given app when it is installed, otherwise in any app that can.
     */
    private boolean startView(Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because the stored context is usually the application context, not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null) {
            // A copy aimed at one package is tried first; when that app is missing, the plain
            // intent lets any handler take it.
            Intent appIntent = new Intent(intent).setPackage(packageName);
            try {
                context.startActivity(appIntent);
                return true;
            } catch (ActivityNotFoundException ignore) {
                // falls back to any handler below
            }
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // ---- flags kept on the device

    public boolean isFirstLogin() {
        // Reads true until firstLogin(false) has been stored.
        return prefs().getBoolean(KEY_FIRST_LOGIN, true);
    }

    public void firstLogin(boolean firstLogin) {
        prefs().edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    public boolean isAutoLogin() {
        return prefs().getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs().edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public boolean isEnableRateMyAppPopUp() {
        return prefs().getBoolean(KEY_RATE_POPUP_ENABLED, false);
    }

    public void enableRateMyAppPopUp(boolean enable) {
        prefs().edit().putBoolean(KEY_RATE_POPUP_ENABLED, enable).apply();
    }

    /**
     * Records the user's answer to the rate popup (1 not now, 2 rated) and when it was given.
     */
    public void rateMyAppPopupStatus(int status) {
        // The answer and the current wall-clock time are written in one edit; rateMyApp measures
        // its wait from that time.
        prefs().edit()
                .putInt(KEY_RATE_POPUP_STATUS, status)
                .putLong(KEY_RATE_POPUP_STATUS_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Called at login: arms the rate popup when the login was not an auto login, the user has not
     * rated yet, and daysToNextReview days have passed since the last answer.
     */
    public void rateMyApp(boolean isAutoLogin, long daysToNextReview) {
        SharedPreferences p = prefs();
        // An auto login never arms the popup, and neither does a stored status of 2.
        if (isAutoLogin || p.getInt(KEY_RATE_POPUP_STATUS, 0) == 2) {
            return;
        }
        long lastAnswer = p.getLong(KEY_RATE_POPUP_STATUS_TIME, 0L);
        // The division truncates, so 6 days and 23 hours count as 6 days.
        long elapsedDays = (System.currentTimeMillis() - lastAnswer) / (24L * 60L * 60L * 1000L);
        // A time of 0 means no answer was ever recorded, so the popup is armed at once. Otherwise,
        // with daysToNextReview 7, an answer 3 days old is skipped and one 7 days old arms it.
        // This method only enables the flag and never turns it off.
        if (lastAnswer == 0L || elapsedDays >= daysToNextReview) {
            enableRateMyAppPopUp(true);
        }
    }

    public boolean isPlayerProfit() {
        return prefs().getBoolean(KEY_PLAYER_PROFIT, false);
    }

    public void setPlayerProfit(boolean profit) {
        prefs().edit().putBoolean(KEY_PLAYER_PROFIT, profit).apply();
    }

    public boolean isPlayerStatus() {
        return prefs().getBoolean(KEY_PLAYER_STATUS, false);
    }

    public void setPlayerStatus(int statusFlag, boolean status) {
        // The flag and the status are written together in one edit, but isPlayerStatus reads only
        // the boolean.
        prefs().edit().putInt(KEY_PLAYER_STATUS_FLAG, statusFlag).putBoolean(KEY_PLAYER_STATUS, status).apply();
    }
}
