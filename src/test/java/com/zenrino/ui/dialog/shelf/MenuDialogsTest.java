/*
 * Checks three popups shown over the main menu after MenuScreens.login: the settings dialog opened
 * from the drawer, the developer settings presenter shown directly through the top
 * MainMenuActivityState, and a yes/no message. Each test reads the relevant value first, acts on
 * the dialog's views, calls Screens.follow so pending looper work runs, then checks the stored
 * value and that the dialog's views have left the menu's view hierarchy. toggle finds a row's
 * switch by scanning that row's direct children.
 */
package com.zenrino.ui.dialog.shelf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.ui.MenuScreens;
import com.zenrino.ui.state.MainMenuActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.R;
import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Popups of the main menu: settings, developer settings and yes/no messages. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    /**
     * Read anew on every call, so the assertions see the settings as they stand after the clicks.
     */
    private static BaseUserSettings userSettings() {
        return BaseApplicationController.instance().appContext().sessionState().userSettings();
    }

    /** The switch inside a settings row. */
    private static CompoundButton toggle(Activity screen, int rowId) {
        // The row id must name a ViewGroup; the result is cast to one here.
        ViewGroup row = screen.findViewById(rowId);
        // Only direct children are searched, not deeper descendants, and the first CompoundButton
        // found is returned; a row without one fails the test through the AssertionError below.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CompoundButton) {
                return (CompoundButton) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in row");
    }

    @Test
    public void settingsFromTheDrawerSaveEachToggleAndClose() throws Exception {
        Activity menu = MenuScreens.login();
        // Both values are captured before the dialog opens, so the test holds whatever the
        // starting settings are; sound is kept to show that the click changes only auto-muck.
        boolean muck = userSettings().gameSettings().isAutoMuck();
        boolean sound = userSettings().gameSettings().isSoundEnabled();

        MenuScreens.clickDrawerItem(menu, "Settings");
        Screens.follow();
        CompoundButton autoMuck = toggle(menu, R.id.settings_dialog_auto_muck);
        // The switch must first reflect the stored setting before it is clicked.
        assertEquals(muck, autoMuck.isChecked());
        autoMuck.performClick();
        // Runs pending work from the click before the settings are read.
        Screens.follow();

        assertEquals(!muck, userSettings().gameSettings().isAutoMuck());
        assertEquals(sound, userSettings().gameSettings().isSoundEnabled());
        menu.findViewById(R.id.settings_dialog_close_button).performClick();
        Screens.follow();
        // A null lookup means the dialog's views are no longer in the menu's hierarchy, so the
        // dialog closed.
        assertNull(menu.findViewById(R.id.settings_dialog_auto_muck));
    }

    @Test
    public void devSettingsSaveTheShowUrlSwitch() throws Exception {
        Activity menu = MenuScreens.login();
        MainMenuActivityState state = (MainMenuActivityState) MenuScreens.topState();
        boolean showUrl = userSettings().devSettings().isShowUrlEnabled();

        state.showDialog(new DevSettingsPopupPresenter(state.appContext(), state));
        Screens.follow();
        toggle(menu, R.id.settings_dialog_url).performClick();
        menu.findViewById(R.id.settings_dialog_close_button).performClick();
        Screens.follow();

        // For a boolean, not equal to the starting value means the single click flipped it.
        assertNotEquals(showUrl, userSettings().devSettings().isShowUrlEnabled());
        assertNull(menu.findViewById(R.id.settings_dialog_url));
    }

    @Test
    public void yesNoMessageReportsTheAnswerAndCloses() throws Exception {
        Activity menu = MenuScreens.login();
        MainMenuActivityState state = (MainMenuActivityState) MenuScreens.topState();
        // A one-slot array lets the lambda store the answer, since a lambda can only capture
        // effectively final locals; null there means no answer arrived.
        final Boolean[] answer = new Boolean[1];

        state.showDialog(BasicMessagePopupPresenter.yesNoDialog("Leave?", "Really leave?", "Yes", "No",
                (presenter, positive) -> answer[0] = positive));
        Screens.follow();
        assertTrue(Screens.texts(menu).contains("Really leave?"));
        View no = menu.findViewById(R.id.dialog_no_button);
        no.performClick();
        Screens.follow();

        // Boolean.FALSE rather than a plain false check: the No button must report false, and a
        // null would show the callback never ran.
        assertEquals(Boolean.FALSE, answer[0]);
        // Screens.texts collects only visible views, so the message text being gone shows the
        // popup closed.
        assertTrue(!Screens.texts(menu).contains("Really leave?"));
    }
}
