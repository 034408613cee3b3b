/*
 * Drives the login screen through Screens and the standIns rule. Each test launches the screen,
 * often changes a config value or setting and recreates the activity so the screen reads it anew,
 * then types credentials and waits for requests recorded by standIns.signIn or for shown texts.
 * The cases cover a device blocked while two-factor checks are on, fingerprint credentials kept
 * only after an accepted login and hidden when switched off, the error shown when the key store is
 * gone, the birth date sent with the login, and a licence button shown only for a GB location.
 */
package com.zenrino.ui.state;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.iid.InstanceID;
import com.zenrino.auth.FakeAndroidKeyStore;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.factories.impl.WhiteLabelPrimitiveFactory;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.SettingsDialogItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static coral.poker.StandIns.appContext;
import static coral.poker.StandIns.setField;
import static coral.poker.StandIns.shownTexts;
import static coral.poker.StandIns.top;
import static coral.poker.StandIns.typeAndLogin;
import static coral.poker.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the login screen: the device status fetched when the screen opens (two-factor
 * checks), the fingerprint credentials kept only for an accepted login and offered only while
 * the switch is on, the birth date sent with the login, and the UK licence line.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteLabelLoginActivityStateTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void removeKeyStore() {
        // Runs after every test, including those that never installed it, so no test starts with a
        // key store another test left behind.
        FakeAndroidKeyStore.uninstall();
    }

    /**
     * Depth-first search of the whole view tree for the first SettingsDialogItemView; returns null
     * if there is none, so a caller using the result directly would then fail with a
     * NullPointerException.
     */
    private static SettingsDialogItemView touchIdRow(View v) {
        if (v instanceof SettingsDialogItemView) {
            return (SettingsDialogItemView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SettingsDialogItemView found = touchIdRow(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The login screen's activity after a recreate (rotation). */
    private static Activity reopened() {
        ShadowChoreographer.setPaused(false); // Robolectric's recreate wants the new window laid out at once
        Screens.follow();
        // Paused again afterwards, as Screens.launchApp leaves it, so later frames come only as
        // time is played.
        ShadowChoreographer.setPaused(true);
        // The recreated activity is a new object found through the state on top of the stack, so
        // callers must use this return value, not their old reference.
        return ActivityStateStack.containerActivityOf(top());
    }

    @Test
    public void blockedDeviceFoundOnOpeningStopsTheFirstLoginThenTheCheckRunsInTheLogin() throws Exception {
        Activity login = standIns.launch();
        // setField changes the config after launch, which is why the screen is recreated below to
        // pick it up.
        setField(appContext().appConfig(), "twoFaEnabled", Boolean.TRUE);
        standIns.signIn.blockDevice(InstanceID.getInstance(RuntimeEnvironment.getApplication()).getId());
        login.recreate(); // the screen opens again and sends the device details at once
        login = reopened();
        // Waits until the device check arrives, which shows it is sent on opening, before any
        // login is typed.
        waitFor(() -> standIns.signIn.requests().contains("Device/Verify"));

        typeAndLogin(login, "demo", "demo123");
        String blocked = ResourcesManager.getString(RR_basepokerapp.string.party_poker_common_loginerror_blockeddevice);
        waitFor(() -> shownTexts().contains(blocked));
        assertTrue("blocked-device popup expected: " + shownTexts(), shownTexts().contains(blocked));
        // The login request itself must not be sent once the device is known to be blocked.
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));

        // The popup is dismissed with OK before the second attempt.
        StandIns.tap(ResourcesManager.getString(RR_basepokerapp.string.common_ok));
        typeAndLogin(login, "demo", "demo123");
        waitFor(() -> shownTexts().toString().contains("[1003]"));
        assertTrue(shownTexts().toString().contains("[1003]"));
        // Exactly two Device/Verify requests: one on opening and one made by the second login,
        // which again stops before Authentication/Login.
        assertEquals(2, Collections.frequency(standIns.signIn.requests(), "Device/Verify"));
        assertFalse(standIns.signIn.requests().contains("Authentication/Login"));
    }

    @Test
    public void fingerprintCredentialsAreKeptOnlyForAnAcceptedLogin() throws Exception {
        FakeAndroidKeyStore.install();
        Activity login = standIns.launch();

        // A rejected password must leave no saved credentials.
        typeAndLogin(login, "demo", "wrong");
        waitFor(() -> shownTexts().toString().contains("[1001]"));
        assertFalse(appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper().hasSavedCredentials());

        typeAndLogin(login, "demo", "demo123");
        // Waiting for the main menu state shows the login was accepted before checking that
        // credentials were saved.
        waitFor(() -> top() instanceof MainMenuActivityState);
        assertTrue(appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper().hasSavedCredentials());
    }

    @Test
    public void fingerprintSwitchedOffIsNotOffered() throws Exception {
        FakeAndroidKeyStore.install();
        Activity login = standIns.launch();
        TouchIdAuthHelper helper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
        helper.cacheCredentials("demo", "demo123", null); // as an accepted login leaves them
        helper.saveCachedCredentials();
        // Recreated so the screen reads the saved credentials and shows the fingerprint button.
        login.recreate();
        login = reopened();
        View fingerprintButton = login.findViewById(R.id.fingerPrintButton);
        assertTrue(fingerprintButton.getVisibility() == View.VISIBLE);

        // Unchecking the row's switch must hide the button at once and also clear the next-login
        // setting in app settings.
        touchIdRow(login.getWindow().getDecorView()).setChecked(false);

        assertFalse(fingerprintButton.getVisibility() == View.VISIBLE);
        assertFalse(appContext().appSettings().touchIdSettings().isUseTouchIdAtNextLoginEnabled());
    }

    @Test
    public void fingerprintWithoutACryptoObjectAnswersTheHelperThatAsked() throws Exception {
        FakeAndroidKeyStore.install();
        Activity login = standIns.launch();
        TouchIdAuthHelper helper = appContext().factoryClub().primitiveFactory().getTouchIdAuthHelper();
        helper.cacheCredentials("demo", "demo123", null);
        helper.saveCachedCredentials();
        login.recreate();
        login = reopened();
        FakeAndroidKeyStore.uninstall(); // no crypto object now, and the saved credentials can't be read

        // The failure must reach the screen as the fingerprint error message shown below.
        Screens.tap(login, login.findViewById(R.id.fingerPrintButton));
        String error = ResourcesManager.getString(RR_basepokerapp.string.fingerprint_authentication_error);
        waitFor(() -> shownTexts().contains(error));
        assertTrue("fingerprint error expected: " + shownTexts(), shownTexts().contains(error));
    }

    @Test
    public void pickedBirthDateIsSentAsGmtMidnight() throws Exception {
        Activity login = standIns.launch();
        // The flag is set on the brand configuration and the screen recreated so the birth date
        // field appears.
        setField(((WhiteLabelPrimitiveFactory) appContext().factoryClub().primitiveFactory()).getWhiteLabelBrandConfiguration(),
                "loginWithOptionalParams", true);
        login.recreate();
        login = reopened();
        EditText birthDate = login.findViewById(R.id.login_date_of_birth_field);
        assertTrue(birthDate.isShown());

        // A single ACTION_DOWN on the field opens the date picker, which is then the latest dialog
        // Robolectric recorded.
        birthDate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is the first month; the field then shows the
        // picked day as two-digit day, two-digit month and year, separated by dots.
        picker.updateDate(2000, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.follow();
        assertEquals("01.01.2000", birthDate.getText().toString());
        typeAndLogin(login, "demo", "demo123");
        waitFor(() -> top() instanceof MainMenuActivityState);

        String sent = standIns.signIn.lastLoginField("dateOfBirth");
        // The value has the form /Date(milliseconds)/: 946684800 is the picked day at midnight GMT
        // in epoch seconds and the three digits after it are milliseconds, so a value shifted by
        // any time zone offset would change the leading digits and fail.
        assertTrue(sent, sent.matches("/Date\\(946684800\\d{3}\\)/"));
    }

    @Test
    public void ukLicenceLineOnlyForAGbLocation() throws Exception {
        // The licence line is checked right after launch with a non-GB code.
        appContext().appState().setLocationCountryCode("FR");
        Activity login = standIns.launch();
        assertFalse(login.findViewById(R.id.login_license_button).isShown());

        // Lower-case gb still shows the line after the recreate, so the location check does not
        // depend on letter case.
        appContext().appState().setLocationCountryCode("gb");
        login.recreate();
        login = reopened();
        assertTrue(login.findViewById(R.id.login_license_button).isShown());
    }
}
