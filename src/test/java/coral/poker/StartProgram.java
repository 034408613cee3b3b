package coral.poker;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README: mvn -q -Pstart test): the stand-ins on loopback, then the program as its
 * host starts it: the Application from the manifest, its launcher activity, and every activity it opens.
 * Prints what the screen shows. With -Dlogin=user:password it signs in and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void start() throws Exception {
        String login = System.getProperty("login");
        if (login == null || !login.contains(":")) {
            print(Screens.launchApp());
        } else {
            String[] parts = login.split(":", 2);
            print(Screens.login(parts[0], parts[1]));
        }
    }

    private static void print(Activity screen) {
        System.out.println("== screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (String text : Screens.texts(screen)) {
                System.out.println(text);
            }
        }
    }
}
