/*
 * Keeps app-wide state that does not belong to one login: a component manager, the user language,
 * a pending external login, a registration flag, registered tracker and portal arrays, an embedded
 * DNS config and a variable resolver. It also caches a location country code with a time stamp, so
 * isLocationValid can tell whether the code is still fresh. Most members are plain setters and
 * getters that store references as given, and the tracker and portal arrays start empty rather
 * than null.
 */
package com.zenrino.context.state;

import com.zenrino.components.ComponentManager;
import com.zenrino.config.antiblocking.AntiBlockingDnsConfig;
import com.zenrino.trackers.ITrackerPortal;
import com.zenrino.trackers.impl.IAppUsageTracker;
import com.zenrino.utils.NamedMessageFormat;
import com.zenrino.utils.TimerUtils;

public class AppState  {

	protected final ComponentManager componentManager;

	private AntiBlockingDnsConfig embeddedAbDnsConfig;

	private String userLanguage;

	private AuthUserProfile pendingExternalLogin;

	private boolean registrationCompleted;

	/**
	 * Starts as an empty array, so callers can loop over it before registerTrackers is called; the
	 * register methods store the given array itself.
	 */
	protected IAppUsageTracker[] trackersList = new IAppUsageTracker[0];

	protected ITrackerPortal[] portalsList = new ITrackerPortal[0];

	protected String locationCountryCode;
	protected long locationTimeStamp;
	protected long LOCATION_TTL;
	protected NamedMessageFormat.IVariableResolver variableResolver;

	/**
	 * The time stamp is set here while the country code is still null, so isLocationValid stays
	 * false until setLocationCountryCode stores a non-null code. LOCATION_TTL is sixty
	 * TimerUtils.SECOND units.
	 */
	public AppState() {
		registrationCompleted = true;
		locationTimeStamp = System.currentTimeMillis();
		LOCATION_TTL = TimerUtils.SECOND * 60L;
		componentManager = new ComponentManager();
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public void setUserLanguage(String userLanguage) {
		this.userLanguage = userLanguage;
	}

	public ComponentManager getComponentManager() {
		return componentManager;
	}

	public void registerTrackers(IAppUsageTracker[] trackers) {
		trackersList = trackers;
	}

	public void registerTrackerPortalsList(ITrackerPortal[] pl) {
		portalsList = pl;
	}

	public IAppUsageTracker[] trackersList() {
		return trackersList;
	}

	public ITrackerPortal[] trackerPortals() {
		return portalsList;
	}

	/**
	 * A non-null code gets a fresh TimerUtils time stamp; null clears the code and sets the stamp
	 * to -1, so isLocationValid fails on both checks.
	 */
	public void setLocationCountryCode(String code) {
		locationCountryCode = code;
		locationTimeStamp = (locationCountryCode != null ? TimerUtils.timeStamp() : -1);
	}

	public String getLocationCountryCode() {
		return locationCountryCode;
	}

	/**
	 * All three checks must pass: a code must be set, the stamp must be positive, and
	 * TimerUtils.isExpired must not report the stamp as expired for LOCATION_TTL. For example,
	 * storing "DE" gives true until that window ends, and storing null gives false at once.
	 */
	public boolean isLocationValid() {
		return locationCountryCode != null && locationTimeStamp > 0 && !TimerUtils.isExpired(locationTimeStamp, LOCATION_TTL);
	}

	public AntiBlockingDnsConfig getEmbeddedAbDnsConfig() {
		return embeddedAbDnsConfig;
	}

	public void replaceEmbeddedAbDnsConfig(AntiBlockingDnsConfig embeddedAbDnsConfig) {
		this.embeddedAbDnsConfig = embeddedAbDnsConfig;
	}

	public NamedMessageFormat.IVariableResolver getVariableResolver() {
		return variableResolver;
	}

	public void registerVariableResolver(NamedMessageFormat.IVariableResolver variableResolver) {
		this.variableResolver = variableResolver;
	}

	public AuthUserProfile getPendingExternalLogin() {
		return pendingExternalLogin;
	}

	public void setPendingExternalLogin(AuthUserProfile pendingExternalLogin) {
		this.pendingExternalLogin = pendingExternalLogin;
	}

	public boolean isRegistrationCompleted() {
		return registrationCompleted;
	}

	public void setRegistrationCompleted(boolean registrationCompleted) {
		this.registrationCompleted = registrationCompleted;
	}
}
