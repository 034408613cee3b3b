package com.zenrino.auth;

import android.app.Activity;
import android.content.Intent;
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
import com.zenrino.posapi.kyc.KycVerificationStatus;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;
import stubs.posapi.PosApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs from the program's start, against the stand-in sign-in service and game server:
 * one test a job (password login, device check, restore, external handoff, register, workflow,
 * offline messages, KYC, forgot password/help, licence/regulation links, after login).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Rule
    public final StandIns standIns = new StandIns();

    // ---- PASSWORD LOGIN

    @Test
    public void passwordLoginOpensTheMainMenuOnTheGameServer() throws Exception {
        Screens.login("demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("demo", appContext().sessionState().serverUserProfile().getScreenName());
        assertTrue(standIns.signIn.requests().contains("Authentication/Login"));
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorPopup() throws Exception {
        typeAndLogin(Screens.launchApp(), "demo", "wrong");
        waitFor(() -> shownTexts().toString().contains("[1001]"));

        assertTrue("error popup expected: " + shownTexts(), shownTexts().toString().contains(
                ResourcesManager.getString(RR_basepokerapp.string.pos_api_authentication_failed_err) + "[1001]"));
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        assertEquals(null, appContext().sessionState());
    }

    @Test
    public void emptyPasswordShowsThePopupWithoutAsking() throws Exception {
        typeAndLogin(Screens.launchApp(), "demo", "");
        waitFor(() -> !shownTexts().isEmpty());

        assertTrue(shownTexts().contains(ResourcesManager.getString(RR_basepokerapp.string.authbackend_authentication_failed)));
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));
    }

    // ---- DEVICE CHECK (2FA)

    @Test
    public void blockedDeviceIsStoppedBeforeTheLogin() throws Exception {
        Activity login = Screens.launchApp();
        setField(appContext().appConfig(), "twoFaEnabled", Boolean.TRUE);
        standIns.signIn.blockDevice(InstanceID.getInstance(RuntimeEnvironment.getApplication()).getId());

        typeAndLogin(login, "demo", "demo123");
        waitFor(() -> shownTexts().toString().contains("[1003]"));

        assertTrue("blocked popup expected: " + shownTexts(), shownTexts().toString().contains("[1003]"));
        assertTrue(standIns.signIn.requests().contains("Device/Verify"));
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));
    }

    // ---- AUTO LOGIN / RESTORE

    @Test
    public void lostConnectionRestoresTheSavedSession() throws Exception {
        Screens.login("demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        BaseApplicationController.instance().performDisconnect(AppConsts.DisconnectReason.CONNECTION_LOST, null);
        waitFor(() -> standIns.signIn.requests().contains("Authentication/AutoLogin") && top() instanceof MainMenuActivityState);

        assertTrue(standIns.signIn.requests().contains("Authentication/AutoLogin"));
        assertTrue("main menu again expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("demo", appContext().sessionState().serverUserProfile().getScreenName());
    }

    // ---- EXTERNAL LOGIN HANDOFF

    @Test
    public void handedOverLoginSignsInWithItsSso() throws Exception {
        Screens.launchApp();
        String sso = standIns.signIn.issueSso("player1");
        appContext().appState().setPendingExternalLogin(new AuthUserProfile("player1", sso));

        ((WhiteLabelLoginActivityState) top()).onExternalLoginDataReceived();
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("player1", appContext().sessionState().serverUserProfile().getScreenName());
        assertEquals(null, appContext().appState().getPendingExternalLogin());
    }

    // ---- REGISTER

    @Test
    public void registrationPageReplyLogsTheNewUserIn() throws Exception {
        Activity login = Screens.launchApp();
        login.findViewById(R.id.login_register_button).performClick();
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof VanillaRegisterWebActivityState);
        String url = ToolBox.resolveUrl(appContext(), "portal:user-registration-url");
        assertNotNull("the settings name no registration page", url);
        assertEquals(url, loadedUrl(page));

        pageNavigatesTo(page, "bwin://player1/" + standIns.signIn.issueSso("player1"));
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        assertEquals("player1", appContext().sessionState().serverUserProfile().getScreenName());
    }

    // ---- LOGIN WORKFLOW / PENDING ACTIONS

    @Test
    public void loginWorkflowGoesThroughThePortalPage() throws Exception {
        standIns.signIn.addAccount(new PosApiStubServer.Account("flow", "flow123", "100020", false).workflow(3));

        Activity page = Screens.login("flow", "flow123");

        assertTrue("workflow page expected, top " + top(), top() instanceof VanillaRegisterWebActivityState);
        assertNotNull("the settings name no login-workflow page", ToolBox.resolveUrl(appContext(), "portal:login-workflow-url"));
        assertTrue(loadedUrl(page) != null && loadedUrl(page).contains("3"));

        pageNavigatesTo(page, "bwin://flow/" + standIns.signIn.issueSso("flow"));
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    // ---- OFFLINE MESSAGES

    @Test
    public void offlineMessagesPageComesBeforeTheMainMenu() throws Exception {
        Activity login = Screens.launchApp();
        setField(brandConfiguration(), "displayOfflineMessagesAfterLogin", true);

        typeAndLogin(login, "demo", "demo123");
        Activity page = Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);

        assertTrue("offline messages page expected, top " + top(), top() instanceof OfflineMessagesWebActivityState);
        String url = ToolBox.resolveUrl(appContext(), "portal:postlogin-url");
        assertNotNull("the settings name no post-login page", url);
        assertEquals(url, loadedUrl(page));

        pageNavigatesTo(page, "bwin://demo/" + appContext().appSettings().connectionSettings().getSso());
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    // ---- KYC STATUS (no in-tree caller of getStateToGetKYCData: the flow is run as a subclass would)

    @Test
    public void kycStatusIsKeptForTheSession() throws Exception {
        Screens.launchApp();
        final WhiteLabelLoginActivityState login = (WhiteLabelLoginActivityState) top();
        String[] session = standIns.signIn.issueSession("player1");
        appContext().appSettings().replaceConnectionSettingsVo(SavedConnectionSettingsVo.Build("player1", session[0]));
        final WhiteLabelAuthUserProfile profile = new WhiteLabelAuthUserProfile("player1", session[0], session[2], session[1], "100002", 0);

        new WhiteLabelAuthStateMachine(login, login) {
            @Override
            protected State getStateToAuthUser() {
                return getStateToGetKYCData(profile);
            }
        }.start();
        waitFor(() -> top() instanceof MainMenuActivityState);

        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
        KycVerificationStatus kyc = ((WhiteLabelAuthUserProfile) appContext().sessionState().getAuthUserProfile()).getKycVerificationStatus();
        assertEquals("Unverified", kyc.getKycVerificationStatus());
        assertEquals(5, kyc.getKycVerificationDaysLeft());
    }

    // ---- FORGOT PASSWORD / HELP

    @Test
    public void forgotPasswordAndHelpOpenTheirPages() throws Exception {
        Activity login = Screens.launchApp();
        login.findViewById(R.id.fogot_password).performClick();
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof VanillaGenericWebActivityState);
        String url = ToolBox.resolveUrl(appContext(), "portal:forgot-password-url");
        assertNotNull("the settings name no forgot-password page", url);
        assertEquals(url, loadedUrl(page));

        page.onBackPressed();
        login = Screens.followFor(5000, WhiteLabelLoginActivityContainer.class);
        login.findViewById(R.id.login_help_button).performClick();
        page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        assertTrue(top() instanceof HelpActivityState);
        assertEquals(ToolBox.resolveUrl(appContext(), "portal:help-url"), loadedUrl(page));
    }

    // ---- LICENCE / BLACKLIST / REGULATION ICONS

    @Test
    public void licenceAndRegulationLinksOpenOutside() throws Exception {
        BaseApplicationController.instance().appContext().appState().setLocationCountryCode("GB");
        Activity login = Screens.launchApp();

        login.findViewById(R.id.login_license_button).performClick();
        Intent licence = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String licenceUrl = appContext().appConfig().getExternalUrls().get("gamblingcommission-license-url-key");
        assertNotNull("the settings name no licence page", licenceUrl);
        assertEquals(licenceUrl, licence.getDataString());

        ((WhiteLabelLoginActivityState) top()).onRegulationIconClick(null, WhiteLabelRegulationItemIds.RESPONSIBLE_GAMING);
        Intent rg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rg.getAction());
        assertEquals(ToolBox.resolveUrl(appContext(), "rg:responsible-gaming-url"), rg.getDataString());
    }

    // ---- AFTER LOGIN

    @Test
    public void incompleteProfileOpensAdditionalDetailsAfterLogin() throws Exception {
        standIns.signIn.addAccount(new PosApiStubServer.Account("newbie", "newbie1", "100021", false).registrationIncomplete());

        Screens.login("newbie", "newbie1");
        waitFor(() -> top() instanceof GeneralRadiatorWebActivityState);

        assertTrue("additional details page expected, top " + top(), top() instanceof GeneralRadiatorWebActivityState);
        String url = ToolBox.resolveUrl(appContext(), "portal:additional-details");
        assertNotNull("the settings name no additional-details page", url);
        assertEquals(url, loadedUrl(ActivityStateStack.containerActivityOf(top())));
    }

    // ---- helpers

    static AppContext appContext() {
        return BaseApplicationController.instance().appContext();
    }

    static IActivityState top() {
        return ActivityStateStack.getTopState();
    }

    static WhiteLabelBrandConfiguration brandConfiguration() {
        return ((WhiteLabelPrimitiveFactory) appContext().factoryClub().primitiveFactory()).getWhiteLabelBrandConfiguration();
    }

    static void typeAndLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_name_field)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        login.findViewById(R.id.login_login_button).performClick();
    }

    /** Follows the program (network answers come from other threads) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Screens.follow();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Screens.follow();
        }
    }

    /** The texts the top screen shows, its popups included. */
    static List<String> shownTexts() {
        Activity screen = ActivityStateStack.containerActivityOf(top());
        return screen != null ? Screens.texts(screen) : new ArrayList<String>();
    }

    static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mnu_web_view)).getLastLoadedUrl();
    }

    /** The page's web view is sent to the URL, as a link or a redirect of the page would. */
    static void pageNavigatesTo(Activity page, String url) {
        WebView webView = page.findViewById(R.id.mnu_web_view);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    static void setField(Object target, String name, Object value) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException ignore) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
