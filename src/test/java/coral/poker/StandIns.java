package coral.poker;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit rule: the stand-in game server and sign-in service on the loopback ports of the shipped
 * settings (app_config.json), for the length of a test; plus what the login tests do on and read
 * from the screens.
 */
public class StandIns extends ExternalResource {

    public StubGameServer gameServer;
    public PosApiStubServer signIn;

    @Override
    protected void before() throws Throwable {
        gameServer = new StubGameServer(StubGameServer.DEFAULT_PORT);
        signIn = new PosApiStubServer(PosApiStubServer.DEFAULT_PORT);
        gameServer.start();
        signIn.start();
    }

    @Override
    protected void after() {
        // a session left open would reconnect into the next test's stand-ins
        BaseApplicationController app = BaseApplicationController.instance();
        if (app != null && app.appContext() != null && app.appContext().sessionState() != null
                && app.appContext().sessionState().backend() != null) {
            app.appContext().sessionState().backend().shutdown();
        }
        signIn.stop();
        gameServer.stop();
    }

    /** Starts the program like the host: the login screen. */
    public Activity launch() {
        return Screens.launchApp();
    }

    /** From the program's start: signs in on the login screen; the screen that follows. */
    public Activity login(String user, String password) throws InterruptedException {
        typeAndLogin(launch(), user, password);
        return Screens.followAwayFrom(20000, WhiteLabelLoginActivityContainer.class);
    }

    public static void typeAndLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_name_field)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        login.findViewById(R.id.login_login_button).performClick();
    }

    public static AppContext appContext() {
        return BaseApplicationController.instance().appContext();
    }

    public static IActivityState top() {
        return ActivityStateStack.getTopState();
    }

    /** Follows the program (network answers come from other threads) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(20000, condition);
    }

    public static void waitFor(long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        Screens.follow();
        Screens.waitFor(timeoutMs, condition);
    }

    /** The texts the top screen shows, its popups included. */
    public static List<String> shownTexts() {
        Activity screen = ActivityStateStack.containerActivityOf(top());
        return screen != null ? Screens.texts(screen) : new ArrayList<String>();
    }

    /** Taps the visible view of the top screen that shows the text (a popup's button, say). */
    public static void tap(String text) {
        android.view.View v = find(ActivityStateStack.containerActivityOf(top()).getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + ": " + shownTexts());
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.mnu_web_view)).getLastLoadedUrl();
    }

    /** The page's web view is sent to the URL, as a link or a redirect of the page would. */
    public static void pageNavigatesTo(Activity page, String url) {
        WebView webView = page.findViewById(R.id.mnu_web_view);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    public static void setField(Object target, String name, Object value) throws Exception {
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
