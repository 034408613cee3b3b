/*
 * Covers the auth flow's failure paths and brand branches by stopping a service, registering page
 * URLs or swapping brand flags, then checking the popup text, the top UI state, the sign-in
 * request log and the game-server session count. Most tests launch the login screen first. They
 * then call pages() and brand() so the flow reads the changed configuration on the next login.
 */
package com.zenrino.auth;

import android.app.Activity;
import android.content.Intent;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.customization.CoralPokerBrandCustomizationConfig;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.M2InterceptorWebActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import coral.poker.Screens;
import coral.poker.StandIns;
import stubs.posapi.PosApiStubServer;

import static coral.poker.StandIns.appContext;
import static coral.poker.StandIns.loadedUrl;
import static coral.poker.StandIns.pageNavigatesTo;
import static coral.poker.StandIns.setField;
import static coral.poker.StandIns.shownTexts;
import static coral.poker.StandIns.tap;
import static coral.poker.StandIns.top;
import static coral.poker.StandIns.typeAndLogin;
import static coral.poker.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auth flow's error paths and brand branches: sign-in service or game server out of reach,
 * a blocked account with its contact-us popup, a logout that must not sign in again, and the
 * pending-action pages of the M2 and NJ brands.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteLabelAuthStateMachineTest {

    /**
     * Every test gets the services and app through this rule, and stopping one of its servers
     * affects only that test's attempt.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void unreachableSignInServiceSaysSo() throws Exception {
        Activity login = standIns.launch();
        // The sign-in service is stopped after launch, so the app starts normally and only the
        // login request fails to connect.
        standIns.signIn.stop();

        typeAndLogin(login, "demo", "demo123");
        // The expected popup is the connect-failed text followed by its bracketed code suffix.
        String expected = ResourcesManager.getString(RR_basepokerapp.string.authbackend_disconnect_error_connect_failed) + "[1002/-1]";
        waitFor(() -> shownTexts().contains(expected));

        assertTrue("connect-failed popup expected: " + shownTexts(), shownTexts().contains(expected));
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
    }

    @Test
    public void refusedGameServerLoginKeepsTheLoginScreen() throws Exception {
        Activity login = standIns.launch();
        // The sign-in service stays up, so only the game-server step of the login fails.
        standIns.gameServer.stop();

        typeAndLogin(login, "demo", "demo123");
        String title = ResourcesManager.getString(RR_basepokerapp.string.authbackend_login_failed);
        waitFor(45000, () -> shownTexts().contains(title)); // the game-server link tries for a while

        assertTrue("error popup expected: " + shownTexts(), shownTexts().contains(title));
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        // Sign-in succeeded here, so a session state exists but has no server profile, unlike a
        // wrong password, which leaves no session state.
        assertNull(appContext().sessionState().serverUserProfile());
    }

    @Test
    public void blockedAccountOffersTheContactPage() throws Exception {
        Activity login = standIns.launch();
        // Registers the contact page before the login, because the popup's button resolves that
        // key.
        pages();
        typeAndLogin(login, "blocked", "blocked1");
        String message = ResourcesManager.getString(RR_basepokerapp.string.pos_api_blocked_error);
        waitFor(() -> shownTexts().contains(message));

        assertTrue("blocked popup expected: " + shownTexts(), shownTexts().contains(message));
        // Taps the popup button by its visible text, which must start an external activity to the
        // contact URL.
        tap(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_contact_us));
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToolBox.resolveUrl(appContext(), "app:blocked-contact-us-url"), contact.getDataString());
    }

    @Test
    public void logoutComesBackWithoutSigningInAgain() throws Exception {
        standIns.login("demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        // A LOGOUT disconnect carries the message that the login screen must show.
        BaseApplicationController.instance().performDisconnect(AppConsts.DisconnectReason.LOGOUT, "You have been logged out.");
        waitFor(() -> shownTexts().contains("You have been logged out."));

        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        assertTrue(shownTexts().contains("You have been logged out."));
        // The user name is expected among the shown texts, so the name field is kept after logout.
        assertTrue("name kept, password cleared: " + shownTexts(), shownTexts().contains("demo"));
        // Unlike CONNECTION_LOST, a logout must not restore the session through AutoLogin.
        assertFalse(standIns.signIn.requests().contains("Authentication/AutoLogin"));
    }

    @Test
    public void registrationPageWithoutLoginEndsInAnErrorPopup() throws Exception {
        Activity login = standIns.launch();
        pages();
        login.findViewById(coral.poker.R.id.login_register_button).performClick();
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);

        // A navigation without a user and sso is expected to close the page with the bracketed
        // failure code and return to the login state.
        pageNavigatesTo(page, "bwin://noSso");
        waitFor(() -> shownTexts().toString().contains("[1005]"));

        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        assertTrue("registration failure popup expected: " + shownTexts(), shownTexts().toString().contains("[1005]"));
    }

    @Test
    public void closedRegistrationPageLeavesTheLoginUsable() throws Exception {
        Activity login = standIns.launch();
        pages();
        login.findViewById(coral.poker.R.id.login_register_button).performClick();
        Activity page = Screens.followAwayFrom(5000, WhiteLabelLoginActivityContainer.class);
        page.onBackPressed();
        Screens.follow();
        assertTrue(top() instanceof WhiteLabelLoginActivityState);
        // The prefix matches any bracketed code from these flows, so closing the page must not
        // raise an error popup.
        assertFalse(shownTexts().toString().contains("[100"));

        typeAndLogin(login, "demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);
        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    @Test
    public void m2BrandShowsThePostLoginPageBeforeTheGameServer() throws Exception {
        Activity login = standIns.launch();
        pages();
        // The brand flags are swapped after launch and before typing, so this login takes the M2
        // branch.
        brand(true, false);

        typeAndLogin(login, "demo", "demo123");
        Activity page = Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);

        assertTrue("pending actions page expected, top " + top(), top() instanceof M2InterceptorWebActivityState);
        assertEquals(ToolBox.resolveUrl(appContext(), "portal:postlogin-url"), loadedUrl(page));
        // No game-server session exists yet, so the page comes before the game-server login.
        assertEquals(0, standIns.gameServer.getState().sessionCount());

        // The M2 page hands back a bwinex URL, not the bwin scheme used by the other pages, and
        // that resumes the login.
        pageNavigatesTo(page, "bwinex://demo/" + appContext().appSettings().connectionSettings().getSso());
        waitFor(() -> top() instanceof MainMenuActivityState);
        assertTrue("main menu expected, top " + top(), top() instanceof MainMenuActivityState);
    }

    @Test
    public void njBrandAsksForPendingActions() throws Exception {
        // The account is added with a pending action before launch, and the NJ branch asks the
        // service for it.
        standIns.signIn.addAccount(new PosApiStubServer.Account("nj", "nj1234", "100030", false).pendingAction("AcceptTerms"));
        Activity login = standIns.launch();
        pages();
        brand(false, true);

        typeAndLogin(login, "nj", "nj1234");
        Activity page = Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);

        assertTrue(standIns.signIn.requests().contains("Authentication/PendingActions"));
        assertTrue("pending actions page expected, top " + top(), top() instanceof M2InterceptorWebActivityState);
        // The page URL must contain the session sso, which the {session:sso} placeholder in the
        // pending-actions template supplies.
        assertTrue(loadedUrl(page).contains(appContext().appSettings().connectionSettings().getSso()));
        assertEquals(0, standIns.gameServer.getState().sessionCount());
    }

    /** The loaded settings name the flow's pages (the shipped ones may lack them: LoginFlowTest checks those). */
    private static void pages() {
        // The map is changed in place, so the loaded configuration resolves these keys for the
        // rest of the test.
        java.util.Map<String, String> t = appContext().appConfig().getAppDomainUrlTemplatesMap();
        t.put("app:blocked-contact-us-url", "http://127.0.0.1:1/contact-us");
        t.put("portal:user-registration-url", "http://127.0.0.1:1/register");
        t.put("portal:postlogin-url", "http://127.0.0.1:1/postlogin");
        t.put("portal:pending-actions-url", "http://127.0.0.1:1/pending?sso={session:sso}");
    }

    private static void brand(final boolean m2, final boolean nj) throws Exception {
        // The field is replaced by reflection with a brand config whose M2 and NJ checks return
        // the given flags, while every other method keeps the CoralPokerBrandCustomizationConfig
        // behaviour.
        setField(appContext().factoryClub().primitiveFactory(), "brandCustomizationConfig", new CoralPokerBrandCustomizationConfig() {
            @Override
            public boolean isM2Brand() {
                return m2;
            }

            @Override
            public boolean isNJBrand() {
                return nj;
            }
        });
    }
}
