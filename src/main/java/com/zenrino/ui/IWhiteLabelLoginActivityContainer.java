/*
 * Contract between the login screen's view and the code that drives it. The setters configure the
 * screen's text, logo, background, regulation and license views, and the fingerprint and bank-id
 * rows. User actions flow back through the single nested Listener given to setListener. Every
 * Listener callback passes the container except onDeviceVerificationRequest, which receives only
 * the verification request parameters.
 */
package com.zenrino.ui;

import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.utils.BaseGravity;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.ui.container.IAppActivityContainer;

public interface IWhiteLabelLoginActivityContainer extends IAppActivityContainer
{
    public void setLoginFieldText(String loginFieldText);

    public void setPasswordFieldText(String passwordFieldText);

    /**
     * Takes Object, so which background types are accepted is left to each implementation.
     */
    public void setBackground(Object background);

    public void setLogoVisible(boolean visible);

    public void setHeaderText(String headerText);

    public void setHintForUserId(boolean isUserId);

    /**
     * Overload of setHeaderText that takes several text parts plus an int position instead of one
     * string.
     */
    public void setHeaderText(String[] headerText, int highlightPosition);

    public void enableLoginWithOptionalParams(boolean enabled);

    public void setLogoAlignment(BaseGravity gravity);

    public void setRegulationViewVisible(boolean visible);

    public void setLicenseText(String text);

    public void setItalyLicenseText(String text);

    public void setHeaderTextVisible(boolean visible);

    public void setFranceBlacklistTitleText(String text);

    public void setFranceLicenseInfoText(String text);

    public void setFranceBlacklistInfoText(String text);

    public void setHelpButtonTitle(String title);

    public void setRegisterButtonTitle(String title);

    /**
     * Besides the row title, the caller decides whether the switch is shown and its initial
     * checked state.
     */
    public void setupTouchIdRow(String title, boolean isNeedShowSwitcher, boolean isChecked);

    public void showFingerprintTouchIdDialog(TouchIdAuthHelper touchIdAuthHelper);

    public void setupBankIdRow(String title, String name, boolean isChecked);

    public void showFingerprintButton(boolean isVisible);
    public void setRegulationIconClickListener(IRegulationIconsView.Listener listener);

    /**
     * Unlike the other members, declared without the public modifier; interface members are public
     * either way.
     */
    void setListener(Listener listener);

    public interface Listener
    {
        void onHelpButtonPressed(IWhiteLabelLoginActivityContainer container);
        void onForgotPasswordButtonPressed(IWhiteLabelLoginActivityContainer container);
        void onRegisterButtonPressed(IWhiteLabelLoginActivityContainer container);
        void onTouchIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer container, boolean isChecked);
        /**
         * The entered user id, password and verification code arrive together in one callback.
         */
        void onLoginButtonPressed(IWhiteLabelLoginActivityContainer container, String userId, String password, String verificationCode);
        void onFranceBlacklistButtonPressed(IWhiteLabelLoginActivityContainer container);
        void onLicenseButtonPressed(IWhiteLabelLoginActivityContainer container);
        void onDeviceVerificationRequest(VerifyDeviceRequestParams verifyDeviceRequestParams);
        void onFingerprintButtonPressed(IWhiteLabelLoginActivityContainer container);
        /**
         * Reports the user id together with whether it should be remembered.
         */
        void onBankIdButtonPressed(IWhiteLabelLoginActivityContainer container, String userId, boolean isRemembered);
        void onBankIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer container, boolean isChecked);
    }
}
