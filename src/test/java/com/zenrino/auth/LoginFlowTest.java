/*
 * Drives the login screen under Robolectric through each way into a signed-in session, then checks
 * which UI state ends on top, which endpoints the sign-in service logged and which texts are on
 * screen. Each test starts through the StandIns rule, by launching the login activity or logging
 * in directly. It then acts through views, state objects, page navigations or disconnects. Because
 * the flow finishes asynchronously, each test polls with waitFor before asserting. Some tests
 * change configuration fields by reflection with setField before the login starts, so the flow
 * reads the changed value on that attempt.
 */
package com.zenrino.auth;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.iid.InstanceID;
import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.SavedConnectionSettingsVo;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.customization.WhiteLabelBrandConfiguration;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.regulations.WhiteLabelRegulationItemIds;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.GeneralRadiatorWebActivityState;
import com.zenrino.ui.state.HelpActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.OfflineMessagesWebActivityState;
import com.zenrino.ui.state.VanillaGenericWebActivityState;
import com.zenrino.ui.state.VanillaRegisterWebActivityState;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;
import stubs.posapi.PosApiStubServer;

import static coral.poker.StandIns.appContext;
import static coral.poker.StandIns.loadedUrl;
import static coral.poker.StandIns.pageNavigatesTo;
import static coral.poker.StandIns.setField;
import static coral.poker.StandIns.shownTexts;
import static coral.poker.StandIns.top;
import static coral.poker.StandIns.typeAndLogin;
import static coral.poker.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs from the program's start, against the stand-in sign-in service and game server:
 * one test a job (password login with its wrong-password and empty-field cases, device check,
 * restore, external handoff, fingerprint, register, workflow, offline messages, KYC, forgot
 * password/help, licence/regulation links, after login). The pages' URLs come from the shipped
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * JUnit applies this rule around every test, and its signIn and gameServer fields are the
     * services whose request logs and state the assertions read.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void removeKeyStore() {
        // Runs after every test, including those that never installed the key store, so the
        // install in the fingerprint test does not carry into later tests.
        FakeAndroidKeyStore.uninstall();
    }

    // ---- PASSWORD LOGIN

    @Test
    public void passwordLoginOpensTheMainMenuOnTheGameServer() throws Exception {
        standIns.login("demo", "demo123");
        // Login completes off the test thread, so asserting on top() before the main menu state
        // arrives would see the login state.
        waitFor(() -> top() instanceof MainMenuActivityState);

        // The message includes the current top state, so a failure shows where the flow stopped.
        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("demo", appContext().sessionState().serverUserProfile().getScreenName());
        // The request log holds endpoint paths, so this proves the password went through the
        // Authentication/Login call.
        assertTrue(standIns.signIn.requests().contains("Authentication/Login"));
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorPopup() throws Exception {
        // launch returns the login activity, and typeAndLogin fills the name and password fields
        // on it and submits.
        typeAndLogin(standIns.launch(), "demo", "wrong");
        // The wait matches only the bracketed code, and the full check below then asserts the
        // localized message before it.
        waitFor(() -> shownTexts().toString().contains("[1001]"));

        assertTrue("error popup expected: " + shownTexts(), shownTexts().toString().contains(
                ResourcesManager.getString(RR_basepokerapp.string.pos_api_authentication_failed_err) + "[1001]"));
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        // A refused password leaves no session state at all, unlike a refused game-server login,
        // which keeps a session state without a profile.
        assertEquals(null, appContext().sessionState());
    }

    @Test
    public void emptyPasswordShowsThePopupWithoutAsking() throws Exception {
        typeAndLogin(standIns.launch(), "demo", "");
        // The expected text is a different resource from the wrong-password text, because this
        // refusal comes from the app and not from the service.
        String failed = ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed);
        waitFor(() -> shownTexts().contains(failed));

        assertTrue("popup expected: " + shownTexts(), shownTexts().contains(failed));
        // No Login request reached the service, so the empty field is caught before any network
        // call.
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));
    }

    // ---- DEVICE CHECK (2FA)

    @Test
    public void blockedDeviceIsStoppedBeforeTheLogin() throws Exception {
        Activity login = standIns.launch();
        // The flag is switched on after launch and before typing, so this login runs the device
        // check.
        setField(appContext().appConfig(), "twoFaEnabled", Boolean.TRUE);
        // The blocked id is the one InstanceID reports for the application, which is the id the
        // flow is expected to send for verification.
        standIns.signIn.blockDevice(InstanceID.getInstance(RuntimeEnvironment.getApplication()).getId());

        typeAndLogin(login, "demo", "demo123");
        waitFor(() -> shownTexts().toString().contains("[1003]"));

        assertTrue("blocked popup expected: " + shownTexts(), shownTexts().toString().contains("[1003]"));
        assertTrue(standIns.signIn.requests().contains("Device/Verify"));
        // Device/Verify is logged and Login is not, so the device check runs first and a blocked
        // device ends the flow there.
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));
    }

    // ---- AUTO LOGIN / RESTORE

    @Test
    public void lostConnectionRestoresTheSavedSession() throws Exception {
        standIns.login("demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        // Unlike the LOGOUT reason used elsewhere, CONNECTION_LOST is expected to trigger an
        // AutoLogin with the saved session.
        BaseApplicationController.instance().performDisconnect(AppConsts.DisconnectReason.CONNECTION_LOST, null);
        // The main menu is already on top before the disconnect, so the wait also requires the
        // AutoLogin request, or it could pass before any restore happened.
        waitFor(() -> standIns.signIn.requests().contains("Authentication/AutoLogin") && top() instanceof MainMenuActivityState);

        assertTrue(standIns.signIn.requests().contains("Authentication/AutoLogin"));
        assertTrue("main menu again expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("demo", appContext().sessionState().serverUserProfile().getScreenName());
    }

    // ---- EXTERNAL LOGIN HANDOFF

    @Test
    public void handedOverLoginSignsInWithItsSso() throws Exception {
        standIns.launch();
        // issueSso returns a token that the sign-in service accepts for player1, and the pending
        // login hands it to the screen.
        String sso = standIns.signIn.issueSso("player1");
        appContext().appState().setPendingExternalLogin(new AuthUserProfile("player1", sso));

        ((WhiteLabelLoginActivityState) top()).onExternalLoginDataReceived();
        // The state's handler is called directly on the top state, as an external handoff would
        // be, and the login then proceeds to the main menu.
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("player1", appContext().sessionState().serverUserProfile().getScreenName());
        // After use the pending login is cleared, so it is not replayed on a later screen.
        assertEquals(null, appContext().appState().getPendingExternalLogin());
    }

    // ---- FINGERPRINT LOGIN

    @Test
    public void fingerprintLogsInWithTheSavedCredentials() throws Exception {
        // The key store is installed before the first login, because the fingerprint login later
        // relies on what that login saved, and removeKeyStore uninstalls it.
        FakeAndroidKeyStore.install();
        // The shadow reports fingerprint hardware with one enrolled print, which the login screen
        // needs before it offers fingerprint login.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        standIns.login("demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        // after a logout the login screen asks for the finger at once
        BaseApplicationController.instance().performDisconnect(AppConsts.DisconnectReason.LOGOUT, null);
        waitFor(() -> top() instanceof WhiteLabelLoginActivityState);
        Screens.follow();
        // Fires the success callback of the pending fingerprint prompt.
        fingerprints.authenticationSucceeds();
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        // Two Login requests, one from the password and one from the finger, show that the
        // fingerprint path replays the saved credentials through the same endpoint.
        assertEquals(2, java.util.Collections.frequency(standIns.signIn.requests(), "Authentication/Login"));
    }

    // ---- REGISTER

    @Test
    public void registrationPageReplyLogsTheNewUserIn() throws Exception {
        Activity login = standIns.launch();
        // The page URL comes from the shipped settings key, so a missing entry fails here with a
        // clear message rather than later.
        String url = ToolBox.resolveUrl(appContext(), "portal:user-registration-url");
        assertNotNull("the settings name no registration page", url);
        login.findViewById(R.id.login_register_button).performClick();
        // Returns the page activity that the click opened over the login container, waiting at
        // most 5000 ms.
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof VanillaRegisterWebActivityState);
        assertEquals(url, loadedUrl(page));

        // The page going to a bwin URL with a user name and an sso is what the app reads as a
        // finished registration.
        pageNavigatesTo(page, "bwin://player1/" + standIns.signIn.issueSso("player1"));
        // The wait targets the deposit web state and not the main menu, because after a
        // registration the main menu opens the deposit page on top.
        waitFor(() -> top() instanceof GeneralRadiatorWebActivityState);

        // signed in as the new user; the main menu opens the deposit page after a registration
        assertEquals("player1", appContext().sessionState().serverUserProfile().getScreenName());
        assertTrue("deposit page expected, top " + top(), top() instanceof GeneralRadiatorWebActivityState);
        // The deposit page loads the portal:deposit-url-new key, which the main menu chooses after
        // a registration.
        assertEquals(ToolBox.resolveUrl(appContext(), "portal:deposit-url-new"),
                loadedUrl(ActivityStateStack.containerActivityOf(top())));
    }

    // ---- LOGIN WORKFLOW / PENDING ACTIONS

    @Test
    public void loginWorkflowGoesThroughThePortalPage() throws Exception {
        // The extra account is added before launch, and its workflow setting makes a successful
        // password login continue to the portal page instead of the main menu.
        standIns.signIn.addAccount(new PosApiStubServer.Account("flow", "flow123", "100020", false).workflow(3));

        Activity login = standIns.launch();
        assertNotNull("the settings name no login-workflow page", ToolBox.resolveUrl(appContext(), "portal:login-workflow-url"));
        typeAndLogin(login, "flow", "flow123");
        // The longer limit of 20000 ms covers the login requests that run before the page opens.
        Activity page = Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);

        // The workflow page uses the same state class as registration.
        assertTrue("workflow page expected, top " + top(), top() instanceof VanillaRegisterWebActivityState);
        assertNotNull(loadedUrl(page));

        // Handing back a freshly issued sso for the same user ends the workflow and lets the login
        // continue.
        pageNavigatesTo(page, "bwin://flow/" + standIns.signIn.issueSso("flow"));
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    // ---- OFFLINE MESSAGES

    @Test
    public void offlineMessagesPageComesBeforeTheMainMenu() throws Exception {
        Activity login = standIns.launch();
        String url = ToolBox.resolveUrl(appContext(), "portal:postlogin-url");
        assertNotNull("the settings name no post-login page", url);
        // The brand flag is set on the live configuration before typing, so this login shows the
        // offline messages page first.
        setField(brandConfiguration(), "displayOfflineMessagesAfterLogin", true);

        typeAndLogin(login, "demo", "demo123");
        Activity page = Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);

        assertTrue("offline messages page expected, top " + top(), top() instanceof OfflineMessagesWebActivityState);
        assertEquals(url, loadedUrl(page));

        // The navigation carries the sso already saved in the connection settings by this login,
        // while the registration and workflow pages hand back a newly issued one.
        pageNavigatesTo(page, "bwin://demo/" + appContext().appSettings().connectionSettings().getSso());
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    // ---- KYC STATUS (no in-tree caller of getStateToGetKYCData: the flow is run as a subclass would)

    @Test
    public void kycStatusIsKeptForTheSession() throws Exception {
        standIns.launch();
        final WhiteLabelLoginActivityState login = (WhiteLabelLoginActivityState) top();
        // The issued session's elements fill both the saved connection settings and the profile,
        // so the KYC step and later steps see the same session.
        String[] session = standIns.signIn.issueSession("player1");
        appContext().appSettings().replaceConnectionSettingsVo(SavedConnectionSettingsVo.Build("player1", session[0]));
        final WhiteLabelAuthUserProfile profile = new WhiteLabelAuthUserProfile("player1", session[0], session[2], session[1], "100002", 0);

        // The anonymous subclass makes the user-auth step go straight to the KYC step with the
        // prebuilt profile, and start() runs it from there.
        new WhiteLabelAuthStateMachine(login, login) {
            @Override
            protected State getStateToAuthUser() {
                return getStateToGetKYCData(profile);
            }
        }.start();
        waitFor(() -> top() instanceof MainMenuActivityState);

        // the main menu reminds of the saved status (player1: unverified, 5 days left)
        String reminder = String.format(ResourcesManager.getString(RR_basepokerapp.string.kyc_unverified_within_grace_period), 5);
        waitFor(() -> shownTexts().contains(reminder));
        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertTrue("KYC reminder expected: " + shownTexts(), shownTexts().contains(reminder));
    }

    // ---- FORGOT PASSWORD / HELP

    @Test
    public void forgotPasswordAndHelpOpenTheirPages() throws Exception {
        Activity login = standIns.launch();
        String url = ToolBox.resolveUrl(appContext(), "portal:forgot-password-url");
        assertNotNull("the settings name no forgot-password page", url);
        // The view id is used exactly as it is declared in R.
        login.findViewById(R.id.fogot_password).performClick();
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof VanillaGenericWebActivityState);
        assertEquals(url, loadedUrl(page));

        // Back closes the page, and Screens.follow then brings the login state back on top before
        // the next click.
        page.onBackPressed();
        Screens.follow();
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        // The same login activity from launch is clicked again, because the back press returned to
        // it.
        login.findViewById(R.id.login_help_button).performClick();
        page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof HelpActivityState);
        assertEquals(ToolBox.resolveUrl(appContext(), "portal:help-url"), loadedUrl(page));
    }

    // ---- LICENCE / BLACKLIST / REGULATION ICONS

    @Test
    public void licenceAndRegulationLinksOpenOutside() throws Exception {
        // The country code is set before launch, so the licence button resolves to the
        // gamblingcommission key checked below.
        BaseApplicationController.instance().appContext().appState().setLocationCountryCode("GB");
        Activity login = standIns.launch();

        login.findViewById(R.id.login_license_button).performClick();
        // The link is opened by starting an external activity, so the next started intent carries
        // the licence URL.
        Intent licence = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String licenceUrl = appContext().appConfig().getExternalUrls().get("gamblingcommission-license-url-key");
        assertNotNull("the settings name no licence page", licenceUrl);
        assertEquals(licenceUrl, licence.getDataString());

        ((WhiteLabelLoginActivityState) top()).onRegulationIconClick(null, WhiteLabelRegulationItemIds.RESPONSIBLE_GAMING);
        // The icon handler was called directly with a null view, and the responsible-gaming link
        // is expected as an ACTION_VIEW intent to the rg key's URL.
        Intent rg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rg.getAction());
        assertEquals(ToolBox.resolveUrl(appContext(), "rg:responsible-gaming-url"), rg.getDataString());
    }

    // ---- AFTER LOGIN

    @Test
    public void incompleteProfileOpensAdditionalDetailsAfterLogin() throws Exception {
        // The account is added before launch and is marked with an incomplete registration, so
        // after login the additional-details page opens.
        standIns.signIn.addAccount(new PosApiStubServer.Account("newbie", "newbie1", "100021", false).registrationIncomplete());

        Activity login = standIns.launch();
        String url = ToolBox.resolveUrl(appContext(), "portal:additional-details");
        assertNotNull("the settings name no additional-details page", url);
        typeAndLogin(login, "newbie", "newbie1");
        waitFor(() -> top() instanceof GeneralRadiatorWebActivityState);

        assertTrue("additional details page expected, top " + top(), top() instanceof GeneralRadiatorWebActivityState);
        // The page is read from the container activity of the top state, because the flow opened
        // it without the test holding its activity.
        assertEquals(url, loadedUrl(ActivityStateStack.containerActivityOf(top())));
    }

    private static WhiteLabelBrandConfiguration brandConfiguration() {
        // The cast requires the configured primitive factory to be a WhiteLabelPrimitiveFactory,
        // and any other factory throws ClassCastException.
        return ((WhiteLabelPrimitiveFactory) appContext().factoryClub().primitiveFactory()).getWhiteLabelBrandConfiguration();
    }
}
