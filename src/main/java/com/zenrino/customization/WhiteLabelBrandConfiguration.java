/*
 * Carries welcome, login, splash and help screen settings as protected fields with defaults, each
 * read through its own getter. Subclasses change the fields, for example inside initialize(),
 * which does nothing here. Nothing is computed: each getter returns the field as it stands at the
 * time of the call.
 */
package com.zenrino.customization;

import com.zenrino.core.ui.utils.BaseGravity;

public class WhiteLabelBrandConfiguration {
	/**
	 * Both welcome options default to shown, while the UK, general, France and Italy license flags
	 * and the optional login parameters start off.
	 */
	protected boolean displayRegistrationOnWelcome = true;
	protected boolean displayHelpOnWelcome = true;

	protected boolean displayUKLicenseAtLogin = false;
	protected boolean displayHelpOnLoginPotraitMode = true;

	protected BaseGravity logoOrientationOnWelcome = BaseGravity.CENTER;
	protected BaseGravity logoOrientationOnLogin = BaseGravity.CENTER;
	protected boolean displayRegulationViewOnLogin = true;
	protected boolean blurBackgroundOnWelcome = true;
	protected boolean loginWithOptionalParams = false;
	protected boolean displayOfflineMessagesAfterLogin = false;

	// Licenses
	protected boolean displayLicenseAtLogin = false;
	protected boolean displayFranceLicenseAtLogin = false;
	protected boolean displayItalyLicenseAtLogin = false;

	// Splash header text
	protected boolean displayHeaderTextOnSplash = false;
	/**
	 * This has no initializer, so it stays null until a subclass assigns it, and its display flag
	 * starts false. The login and help header arrays and the blacklist and license strings behave
	 * the same way.
	 */
	protected String[] headerTextOnSplash;

	// Login page header text
	protected boolean displayHeaderTextOnLogin = false;
	protected String[] headerTextOnLogin;

	// Help page header text
	protected boolean displayHeaderTextOnHelp = false;
	protected String[] headerTextOnHelp;

    //blacklist text
    protected String blacklistButtonText;
    protected String blackListTitleText;

	// License to operate info
	protected String licenseInfoText;

	/**
	 * An empty hook; because the fields are protected, a subclass can set its own values here or
	 * in its constructor.
	 */
	public void initialize() {
	}

	public boolean shouldDisplayRegistrationOnWelcome() {
		return displayRegistrationOnWelcome;
	}

	public boolean shouldDisplayLoginWithOptionalParams() {
		return loginWithOptionalParams;
	}

	public boolean shouldDisplayHelpOnWelcome() {
		return displayHelpOnWelcome;
	}

	public BaseGravity getLogoOrientationOnWelcome() {
		return logoOrientationOnWelcome;
	}

	public BaseGravity getLogoOrientationOnLogin() {
		return logoOrientationOnLogin;
	}

	public boolean shouldDisplayRegulationViewOnLogin() {
		return displayRegulationViewOnLogin;
	}

	public boolean shallBlurBackgroundOnWelcome() {
		return blurBackgroundOnWelcome;
	}

	public boolean shallDisplayUKLicenseAtLogin() {
		return displayUKLicenseAtLogin;
	}

	public boolean shallDisplayLicenseAtLogin() {
		return displayLicenseAtLogin;
	}

	public boolean shallDisplayFranceLicenseAtLogin() {
		return displayFranceLicenseAtLogin;
	}

	// Italian license
	public boolean shallDisplayItalyLicenseAtLogin() {
		return displayItalyLicenseAtLogin;
	}

	public boolean shallDisplayHeaderTextOnSplash() {
		return displayHeaderTextOnSplash;
	}

	public String[] headerTextOnSplash() {
		// Returns the field's own array, not a copy, so a caller that writes into it changes what
		// later calls see. The result is null when the field was never assigned.
		return headerTextOnSplash;
	}

	public boolean shallDisplayHeaderTextOnLogin() {
		return displayHeaderTextOnLogin;
	}

	public String[] headerTextOnLogin() {
		return headerTextOnLogin;
	}

	public String getLicenseInfoText() {
		return licenseInfoText;
	}

    public String getBlacklistButtonText() {
        return blacklistButtonText;
    }

    public String getBlackListTitleText() {
        return blackListTitleText;
    }

	public boolean shallDisplayHeaderTextOnHelp() {
		return displayHeaderTextOnHelp;
	}

	public String[] headerTextOnHelp() {
		return headerTextOnHelp;
	}

	public boolean shouldDisplayOfflineMessagesAfterLogin() {
		return displayOfflineMessagesAfterLogin;
	}

	public boolean isDisplayHelpOnLoginPotraitMode() {
		return displayHelpOnLoginPotraitMode;
	}
}
