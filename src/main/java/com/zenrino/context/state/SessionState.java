/*
 * Holds the state of one user session: the auth profile, user settings, its own component manager
 * and its own BackendDataState, which are created in the constructor. The backend reference stays
 * null until onConnectedToBackend, and the server profile, games manager and tournaments manager
 * stay null until onLoggedInToBackend, so their getters return null before those calls. It also
 * keeps a few display flags and a reward-surfacing status string.
 */
package com.zenrino.context.state;

import com.zenrino.components.ComponentManager;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.session.TournamentsManager;

public class SessionState  {

	protected final AuthUserProfile authUserProfile;

	protected final ComponentManager componentManager;

	protected final BackendDataState backendDataState;

	protected ServerUserProfile serverUserProfile;

	protected final BaseUserSettings	   userSettings;

	protected IPGPokerBackend backend;

	protected TournamentsManager tournamentsManager;

	protected GamesManager gamesManager;

	/**
	 * Starts true, so shouldShowPayPalDialog reports true until a caller turns it off.
	 */
	protected boolean							 showPayPalDialog = true;
	private boolean								 isShowRewardSurfacingMenuSettings;

	private String								 isRewardSurfacingEnabled;

	/**
	 * Public and mutable with no accessor, so any code holding the session can read or set it
	 * directly.
	 */
	public boolean            isRcpuQuitTriggered = false;

	protected AppContext      appContext;

	public SessionState(AppContext context, AuthUserProfile authUserProfile, BaseUserSettings aus) {
		appContext = context;
		this.authUserProfile = authUserProfile;
		componentManager  = new ComponentManager();
        backendDataState  = new BackendDataState();
		userSettings = aus;
    }

	public ComponentManager componentManager() {
		return componentManager;
	}

	public AuthUserProfile getAuthUserProfile() {
		return authUserProfile;
    }

    public BaseUserSettings userSettings() {
    	return userSettings;
    }

	public void onConnectedToBackend(IPGPokerBackend pgb) {
		backend = pgb;
    }

	public IPGPokerBackend backend() {
		return backend;
    }

    /**
     * Each call stores the profile and builds new games and tournaments managers from appContext,
     * replacing any built earlier.
     */
    public void onLoggedInToBackend(ServerUserProfile sup) {
    	serverUserProfile = sup;
		gamesManager = new GamesManager(appContext);
		tournamentsManager = new TournamentsManager(appContext);
    }
        
	public ServerUserProfile serverUserProfile() {
		return serverUserProfile;
    }

	public GamesManager gameManager() {
		return gamesManager;
	}

	public TournamentsManager tournamentsManager() {
		return tournamentsManager;
    }

	public BackendDataState backendDataState() {
		return backendDataState;
	}

	public void setShowPayPalDialog(boolean isShow){
		showPayPalDialog = isShow;
	}
	
	public boolean shouldShowPayPalDialog(){
		return showPayPalDialog;
	}
	
	public String getRewardSurfacingEnabledStatus() {
		return isRewardSurfacingEnabled;
	}

	/**
	 * True only when the stored status equals "0", ignoring case; null or any other value gives
	 * false. For example, "0" gives true and "1" gives false.
	 */
	public boolean displayRewardSurfacing() {
		return isRewardSurfacingEnabled!=null && isRewardSurfacingEnabled.equalsIgnoreCase("0");
	}

	public void setRewardSurfacingEnabledStatus(String rewardSurfacingEnabledStatus) {
		isRewardSurfacingEnabled = rewardSurfacingEnabledStatus;
	}

	public boolean showRewardSurfacingMenuSettings() {
		return isShowRewardSurfacingMenuSettings;
	}

	public void setRewardSurfacingMenuSettings(boolean showRewardSurfacingMenuSettings) {
		isShowRewardSurfacingMenuSettings = showRewardSurfacingMenuSettings;
	}
}
