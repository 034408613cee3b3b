package coral.poker;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

/**
 * The start command (README: mvn -q -Pstart test): the stand-ins on loopback, then the program as its
 * host starts it: the Application from the manifest, its launcher activity, and every activity it opens.
 * Prints what the screen shows. With -Dlogin=user:password it signs in and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubGameServer gameServer = new StubGameServer(StubGameServer.DEFAULT_PORT);
        PosApiStubServer signIn = new PosApiStubServer(PosApiStubServer.DEFAULT_PORT);
        gameServer.start();
        signIn.start();
        try {
            Screens.launchApp();
            Activity screen = Screens.followFor(5000, Activity.class);
            print(screen);

            String login = System.getProperty("login");
            if (login != null && login.contains(":")) {
                String[] parts = login.split(":", 2);
                ((EditText) screen.findViewById(R.id.login_name_field)).setText(parts[0]);
                ((EditText) screen.findViewById(R.id.login_password_field)).setText(parts[1]);
                screen.findViewById(R.id.login_login_button).performClick();
                print(Screens.followAwayFrom(10000, screen.getClass()));
            }
        } finally {
            signIn.stop();
            gameServer.stop();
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
