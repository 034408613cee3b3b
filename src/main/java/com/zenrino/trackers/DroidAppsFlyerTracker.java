/*
 * Android AppsFlyer tracker that starts the SDK the first time config supplies a non-empty dev
 * key. It registers itself as the conversion listener, so SDK conversion results reach the base
 * class through onConversionDataSuccess. Launch, login, registration and deposit are sent as
 * AppsFlyer events. uninstall fetches a GCM token off the calling thread and passes it to
 * AppsFlyer.
 */
package com.zenrino.trackers;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zenrino.app.BaseApplication;
import com.zenrino.config.IAppsFlyerAppConfig;
import com.zenrino.config.WhiteLabelAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DroidAppsFlyerTracker extends AppsFlyerTracker implements AppsFlyerConversionListener {

    private final Context context;

    /**
     * Null until SDK start succeeds; acts as the init-once guard.
     */
    private String appsFlyerDevKey;

    public DroidAppsFlyerTracker(Context context, AppContext appContext) {
        super(appContext);
        this.context = context;
    }

    @Override
    public void onConfigUpdated(AppContext appContext) {
	    IAppsFlyerAppConfig appConfig = (IAppsFlyerAppConfig) appContext.appConfig();
	    final String devKey = appConfig.getAppsFlyerDevKey();
        ((WhiteLabelAppConfig)appContext.appConfig()).getGcmSenderId();

	    // For example, a first config with key "abc" starts the SDK and stores "abc". A later
	    // config with an empty key only replaces the stored key, because appsFlyerDevKey is
	    // already non-null. A null key resets the guard, so the next non-empty key starts the SDK
	    // again.
	    if (appsFlyerDevKey == null && !StringUtils.isNullOrEmpty(devKey)) {
                try {
                    AppsFlyerLib.getInstance().init(devKey, this, context.getApplicationContext());
                    AppsFlyerLib.getInstance().startTracking(BaseApplication.instance(), devKey);
                    // The key is stored only after these calls. If any of them throws, the key
                    // stays null, enabled becomes false, and the next config update retries.
                    trackApplicationLaunch(NativeUtilityFactory.instance().getAppVersion());
                    appsFlyerDevKey = devKey;
                } catch (Throwable e) {
                    if (LoggerD.isLoggableE()) e.printStackTrace();
                }
	    } else if (appsFlyerDevKey != null) {
			appsFlyerDevKey = devKey;
	    }
        // Enabled exactly when a dev key is held, which requires a successful start.
        enabled = appsFlyerDevKey != null;
    }

    @Override
    protected void trackApplicationLaunch(String appVersion) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("app_version", appVersion);
        AppsFlyerLib.getInstance().trackEvent(context, "application_launch", eventValue);
    }

    @Override
    public void trackDanskespilLogin(String username, boolean firstLogin) {
        
    }

    @Override
    public void trackLoginSuccess(String userName, String userId, String accountTypeCode, String loginTypeCode) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("userid", userName);
        AppsFlyerLib.getInstance().setCustomerUserId(StringUtils.isNullOrEmpty(userId) ? "undefined" : userId);
        AppsFlyerLib.getInstance().trackEvent(context, "login_success", eventValue);
    }

    @Override
    public void trackRegistrationComplete(String userId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("userid", userId);
        AppsFlyerLib.getInstance().trackEvent(context, "registration_success", eventValue);
    }

    @Override
    public void trackDeposit(String amount, String currency, String transactionType, boolean firstDeposit) {
        // Currency is set on the library before the event is sent. firstDeposit picks
        // deposit_first over deposit_success.
        AppsFlyerLib.getInstance().setCurrencyCode(currency);
        String depositType = firstDeposit ? "deposit_first" : "deposit_success";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("deposit_amount", amount);
        AppsFlyerLib.getInstance().trackEvent(context, depositType, eventValue);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        onDataReceived(conversionData);
    }

    @Override
    public void onConversionDataFail(String error) {
        onDataRequestFailure(error);
    }

    /**
     * App-open attribution and attribution failure callbacks are ignored.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {

    }

    @Override
    public void onAttributionFailure(String error) {

    }

    @Override
    public void uninstall() {

        // InstanceID.getToken is a blocking network call, so it runs on a new thread.
        new Thread(new Runnable() {
        @Override
        public void run() {
            String senderId = ((WhiteLabelAppConfig)appContext.appConfig()).getGcmSenderId();
            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                // A null token skips the update. An IOException is only logged, so no uninstall
                // token is sent.
                String token = instanceID.getToken(senderId, "GCM", null);
                if (token != null) {
                    AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
                }
            } catch (IOException e) {
                if(log.isLoggableE()) log.e("onTokenRefresh: Couldn't get the refreshed token.", e);
            }
        }
    }).start();
    }
}
