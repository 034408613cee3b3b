package coral.poker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: mvn -q -Pstart test): the stand-ins on loopback, then the program as its
 * host starts it: the Application from the manifest, its launcher activity, and every activity it opens.
 * Prints what the screen shows and saves it as target/screen.png. With -Dlogin=user:password it signs
 * in and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        Screens.play(java.time.Duration.ofSeconds(1)); // the screen as it stands a moment later, laid out and drawn
        System.out.println("== screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (String text : Screens.texts(screen)) {
                System.out.println(text);
            }
            save(screen.getWindow().getDecorView());
        }
    }

    private static void save(View view) {
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(screen saved as target/screen.png)");
        } catch (Exception e) {
            System.out.println("(no screen image: " + e + ")");
        }
    }
}
