package coral.poker;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host for the program under Robolectric: runs the main looper and creates every
 * activity the program starts, the way the system would, and reads what the top screen shows.
 */
public final class Screens {

    private static Activity top;

    private Screens() {
    }

    /** Starts the launcher activity from the manifest, as the host does, and follows the program from there. */
    public static Activity launchApp() {
        // frames come as the clock goes, as a display's do: else an animation plays through within one
        // idle(), its whole length at once, while the game server's timers run in real time
        ShadowChoreographer.setPaused(true);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        top = launch(launcher);
        return follow();
    }

    /** From the program's start: signs in on the login screen and returns the screen that follows it. */
    public static Activity login(String user, String password) throws InterruptedException {
        Activity screen = launchApp();
        ((EditText) screen.findViewById(coral.poker.R.id.login_name_field)).setText(user);
        ((EditText) screen.findViewById(coral.poker.R.id.login_password_field)).setText(password);
        tap(screen, screen.findViewById(coral.poker.R.id.login_login_button));
        return followAwayFrom(20000, screen.getClass());
    }

    /** Runs pending work and launches the activities the program has asked for; returns the top one. */
    public static Activity follow() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 50; round++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()); // up to the next frame
            Intent next = app.getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                continue; // an outside app or browser: nothing of the program's to create
            }
            Activity launched = launch(next);
            if (!launched.isFinishing()) {
                top = launched; // a container whose state is gone finishes at once
            }
        }
        if (top != null && top.isFinishing()) {
            top = null;
        }
        return top;
    }

    private static long lastPass;

    /**
     * Lets a little real time pass, then runs the main looper (frames, timers) for as long as really
     * went by since the last pass, up to a quarter second: the program's clock keeps pace with the
     * game server's, which runs in real time.
     */
    public static void pass() throws InterruptedException {
        Thread.sleep(50);
        long now = System.currentTimeMillis();
        long gone = Math.max(50, Math.min(250, now - lastPass));
        lastPass = now;
        play(java.time.Duration.ofMillis(gone));
    }

    /**
     * Runs the main looper for that long frame by frame, as a display's refresh does: a redraw the
     * program asked for holds its other messages back until the next frame comes.
     */
    public static void play(java.time.Duration time) {
        java.time.Duration frame = ShadowChoreographer.getFrameDelay();
        for (long t = 0; t < time.toMillis(); t += frame.toMillis()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** Lets time pass and follows the program (answers come from other threads) until the condition holds or time is up. */
    public static boolean waitFor(long timeoutMs, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            pass();
            follow();
        }
        return condition.getAsBoolean();
    }

    /** Waits (up to timeoutMs) for work from other threads, such as network answers, then follows. */
    public static Activity followFor(long timeoutMs, Class<? extends Activity> expected) throws InterruptedException {
        return followUntil(timeoutMs, a -> expected.isInstance(a));
    }

    /** As followFor, until the top activity is no longer of the given class. */
    public static Activity followAwayFrom(long timeoutMs, Class<? extends Activity> current) throws InterruptedException {
        return followUntil(timeoutMs, a -> !current.isInstance(a));
    }

    private static Activity followUntil(long timeoutMs, java.util.function.Predicate<Activity> done)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Activity a = follow();
        while ((a == null || !done.test(a)) && System.currentTimeMillis() < end) {
            pass();
            a = follow();
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Touches the view at its on-screen centre, as a finger does: DOWN and UP dispatched to its window. */
    public static void tap(Activity activity, View view) {
        play(ShadowChoreographer.getFrameDelay()); // the finger goes where the last frame showed the view
        org.junit.Assert.assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            if (view.getRootView() == activity.getWindow().getDecorView()) {
                activity.dispatchTouchEvent(e);
            } else {
                view.getRootView().dispatchTouchEvent(e); // a dialog's or popup's own window
            }
        }
        play(java.time.Duration.ofMillis(300)); // a list's delayed click
    }

    /** The texts of the visible views of the activity, in layout order (an empty field shows its hint). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if ((s == null || s.length() == 0) && v instanceof EditText) {
                s = t.getHint();
            }
            if (s != null && s.toString().trim().length() > 0) {
                out.add(s.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
