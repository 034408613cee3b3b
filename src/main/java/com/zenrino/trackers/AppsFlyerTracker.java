/*
 * Base for AppsFlyer tracking, which turns install conversion data into persisted attribution
 * values. onDataReceived saves a wmId from af_sub1 once, saves any af_sub5 to af_sub7 values, and
 * routes an af_dp deep link. A persisted flag lets that deep link be handled only once. Every
 * value lives in the WhiteLabelTrackersDataVo of WhiteLabelAppSettings. Each save reads the vo,
 * changes one field and hands it back through replaceTrackersDataVo. Login and logout hooks are
 * final no-ops, and subclasses set enabled.
 */
package com.zenrino.trackers;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.WhiteLabelAppSettings;
import com.zenrino.context.settings.vo.app.WhiteLabelTrackersDataVo;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.trackers.events.IAppLifecycleEvents;
import com.zenrino.trackers.events.ILoginLogoutEvents;
import com.zenrino.trackers.events.IMoneyFlowEvents;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.StringUtils;

import java.util.Map;

public abstract class AppsFlyerTracker implements IAppUsageTracker, ILoginLogoutEvents, IMoneyFlowEvents, IAppLifecycleEvents {

	protected LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

	/**
	 * Stays null until a subclass assigns it.
	 */
	protected Boolean enabled;

	@Override
	public boolean isEnabled() {
		// A null value counts as disabled.
		return enabled != null ? enabled : false;
	}

	protected abstract void trackApplicationLaunch(String appVersion);

	/**
	 * Every settings access casts appSettings() to WhiteLabelAppSettings, so the context must
	 * supply that type.
	 */
	protected final AppContext appContext;

	public AppsFlyerTracker(AppContext appContext){
		this.appContext = appContext;
	}

	protected void onAppOpenAttributionDataReceived(Map<String, ?> attributionData) {
		if (LoggerD.isLoggableD()) log.d("onAppOpenAttributionDataReceived: " + attributionData);
	}

	protected void onAppOpenAttributionDataFailure(String error) {
		if (LoggerD.isLoggableD()) log.d("onAppOpenAttributionDataFailure: " + error);
	}


	/**
	 * Reached with conversion results from the subclass listener. The steps run in this order:
	 * wmId capture, then refer-a-friend values, then the deep link.
	 */
	protected void onDataReceived(Map<String, ?> conversionData) {
		if (LoggerD.isLoggableD()) log.d("AppsFlyer onDataReceived: " + conversionData);
		if(StringUtils.isNullOrEmpty(getCachedWmId())){
			// A missing af_status becomes the string "null", which matches neither branch, so
			// nothing is stored.
			String afStatus = String.valueOf(conversionData.get("af_status"));
			if (afStatus.equalsIgnoreCase("Non-organic")) {
				Object mediaSrc = conversionData.get("media_source");
				Object campaign = conversionData.get("campaign");
				if (LoggerD.isLoggableD()) log.d("This is a none organic install. Media source: "+mediaSrc+" and Campaing: "+campaign);
				// The WmId is taken from the af_sub1 parameter
				String wmId = String.valueOf(conversionData.get("af_sub1"));

				if (!StringUtils.isNullOrEmpty(wmId) && !wmId.equalsIgnoreCase("null")) {
					saveWmIdToCash(wmId);
				}
			} else if (afStatus.equalsIgnoreCase("Organic")) {
				if (LoggerD.isLoggableD()) log.d("This is an organic install.");
			}
		} else {
			if (LoggerD.isLoggableD()) log.d("wmid is already exist: " + getCachedWmId());
		}

		// Runs whether or not a wmId was already cached.
		handleReferAFriend(conversionData);

		// The flag is persisted after the first deep link is handed to the URL scheme manager, so
		// later conversion callbacks carrying af_dp are ignored.
		if (!isAmlUserDataHandled() && conversionData.containsKey("af_dp")) {

			String deeplink = String.valueOf(conversionData.get("af_dp"));
			// The top activity state is cast to PokerActivityState, so the state on top must be of
			// that type when conversion data arrives.
			appContext.factoryClub().primitiveFactory().getUrlSchemeManager().handle((PokerActivityState) ActivityStateStack.getTopState(), UrlSchemeBaseSourceTags.DEEP_LINK, deeplink);
			setAmlUserDataHandled(true);
		}
	}

	// Stores the refer-a-friend sub channels af_sub5, af_sub6 and af_sub7 when present.
	private void handleReferAFriend(Map<String, ?> conversionData) {
		if (LoggerD.isLoggableD()) {
			log.d("Existing AF_SUB_5 = "+getAfSub5());
			log.d("Existing AF_SUB_6 = "+getAfSub6());
			log.d("Existing AF_SUB_7 = "+getAfSub7());
		}
		// A present key always overwrites the stored value. A key mapped to null is stored as the
		// text "null".
		if(conversionData.containsKey("af_sub5")){
			String afSub5 = String.valueOf(conversionData.get("af_sub5"));
			saveAfSub5(afSub5);
			System.out.println("APPSFLYER_AF 5 "+afSub5);
			if (LoggerD.isLoggableD()) log.d("New AF_SUB_5 = "+afSub5);
		}
		if(conversionData.containsKey("af_sub6")){
			String afSub6 = String.valueOf(conversionData.get("af_sub6"));
			saveAfSub6(afSub6);
			System.out.println("APPSFLYER_AF 6 "+afSub6);
			if (LoggerD.isLoggableD()) log.d("New AF_SUB_6 = "+afSub6);
		}
		if(conversionData.containsKey("af_sub7")){
			String afSub7 = String.valueOf(conversionData.get("af_sub7"));
			saveAfSub7(afSub7);
			System.out.println("APPSFLYER_AF 7 "+afSub7);
			if (LoggerD.isLoggableD()) log.d("New AF_SUB_7 = "+afSub7);
		}
	}

	protected void onDataRequestFailure(String error) {
		if (LoggerD.isLoggableD()) log.d("onDataRequestFailure with error: " + error);
	}

	protected String getCachedWmId(){
		return ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getWmId();
	}

	/**
	 * Read-modify-replace. The vo fetched from settings is changed and then passed back so the
	 * settings store the new wmId.
	 */
	protected void saveWmIdToCash(String wmId) {
		if (LoggerD.isLoggableD()) log.d("AppsFlyer wmId is: "+wmId);
		WhiteLabelAppSettings appSettings = (WhiteLabelAppSettings) this.appContext.appSettings();
		WhiteLabelTrackersDataVo trackersDataVo = appSettings.getWhiteLabelTrackersDataVo();
		trackersDataVo.setWmId(wmId);
		appSettings.replaceTrackersDataVo(trackersDataVo);
	}

	private String getAfSub5() {
		return ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub5();
	}

	/**
	 * The argument is stored as af_sub5 despite the parameter name.
	 */
	private void saveAfSub5(String wmId) {
		WhiteLabelAppSettings appSettings = (WhiteLabelAppSettings) this.appContext.appSettings();
		WhiteLabelTrackersDataVo trackersDataVo = appSettings.getWhiteLabelTrackersDataVo();
		trackersDataVo.setAfSub5(wmId);
		appSettings.replaceTrackersDataVo(trackersDataVo);
	}

	private String getAfSub6() {
		return ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub6();
	}

	/**
	 * The argument is stored as af_sub6.
	 */
	private void saveAfSub6(String wmId) {
		WhiteLabelAppSettings appSettings = (WhiteLabelAppSettings) this.appContext.appSettings();
		WhiteLabelTrackersDataVo trackersDataVo = appSettings.getWhiteLabelTrackersDataVo();
		trackersDataVo.setAfSub6(wmId);
		appSettings.replaceTrackersDataVo(trackersDataVo);
	}

	private String getAfSub7() {
		return ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub7();
	}

	/**
	 * The argument is stored as af_sub7.
	 */
	private void saveAfSub7(String wmId) {
		WhiteLabelAppSettings appSettings = (WhiteLabelAppSettings) this.appContext.appSettings();
		WhiteLabelTrackersDataVo trackersDataVo = appSettings.getWhiteLabelTrackersDataVo();
		trackersDataVo.setAfSub7(wmId);
		appSettings.replaceTrackersDataVo(trackersDataVo);
	}

	/**
	 * Read from the persisted trackers vo, so the flag survives between conversion callbacks.
	 */
	public boolean isAmlUserDataHandled() {
		return ((WhiteLabelAppSettings)appContext.appSettings()).getWhiteLabelTrackersDataVo().isAmlUserDataHandled();
	}

	public void setAmlUserDataHandled(boolean amlUserDataHandled) {
		WhiteLabelAppSettings appSettings = (WhiteLabelAppSettings) this.appContext.appSettings();
		WhiteLabelTrackersDataVo trackersDataVo = appSettings.getWhiteLabelTrackersDataVo();
		trackersDataVo.setAmlUserDataHandled(amlUserDataHandled);
		appSettings.replaceTrackersDataVo(trackersDataVo);
	}

	/**
	 * Empty by default, so subclasses may add pause handling.
	 */
	@Override
	public void onPause(PokerActivityState state) {

	}

	@Override
	public void onResume(PokerActivityState state) {

	}

	/**
	 * These login and logout hooks are final and empty, so no subclass can record these events.
	 */
	@Override
	public final void trackLoginWorkflow(int step) {}

	@Override
	public final void trackBackendLoginFailed(String username, String message) {}

	@Override
	public final void trackLoginFailed(String username, String message, String loginType) {}

	@Override
	public final void trackLogout() {}

	/**
	 * Left empty but overridable, unlike the final login hooks above.
	 */
	@Override
	public void trackTouchIdLoginSuccess() {

	}

	@Override
	public void trackRegistrationStart() {}
}
