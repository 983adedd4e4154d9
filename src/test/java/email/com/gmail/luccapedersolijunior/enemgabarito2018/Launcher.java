/*
 * Captures the app's screens headlessly: Screen starts the activity and does the taps, and a loop
 * alternates printing and saving a screen with the next tap, under native graphics so the drawn
 * bitmap holds rendered pixels.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Does the host's part: starts MainActivity against -Dgabarito.url, then taps the bar items that
 * -Dtaps names, printing each screen and saving it as target/screen-N.png. Run with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screen.start(System.getProperty("gabarito.url"));
        String taps = System.getProperty("taps", "");
        // An empty -Dtaps must give no titles, since splitting an empty string yields one empty
        // title.
        String[] titles = taps.isEmpty() ? new String[0] : taps.split(",");
        for (int n = 0; ; n++) {
            System.out.println(Screen.show(activity) + "\n");
            View window = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Breaking before the tap gives titles.length + 1 screens; for example, taps=Rosa,Dia
            // 2 saves screen-0 to screen-2, the last one taken after the final tap.
            if (n == titles.length) break;
            Screen.tap(activity, titles[n].trim());
        }
    }
}
