/*
 * Checks MainActivity end to end under Robolectric. start writes both day files into a temporary
 * folder and passes its file URI as the key host, so the activity downloads them from disk. Tests
 * then tap bar items by title, and Screen turns each state into text (colour and day, then one
 * line per row) so it can be compared exactly.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Per the expected screens, blue lists the rows before BLUE plus its own question 3, whose
     * answer x lights no bubble (shown as 3 -). Pink lists only 1 E, and INGLES is shown as
     * INGLÊS.
     */
    static final String DAY1 = "AVAILABLE\n1\n\na\n\nLABEL\n\nLinguagens\nINGLES\n2\nb\nESPANHOL\n2\nc\n\n"
            + "BLUE\n3\nx\nPINK\n1\ne\n\n";
    /**
     * Both colours share question 91 with different answers, so the day-2 screens tell the colours
     * apart.
     */
    static final String DAY2 = "AVAILABLE\nBLUE\n91\nd\nPINK\n91\na\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    MainActivity start(String day1, String day2) throws Exception {
        Files.write(new File(folder.getRoot(), "gabarito.txt").toPath(), day1.getBytes());
        Files.write(new File(folder.getRoot(), "gabarito_dia2.txt").toPath(), day2.getBytes());
        return Screen.start(folder.getRoot().toURI().toString());
    }

    @Test
    public void startsWithBothBarsAndThePlaceholderWhenTheHostIsUnreachable() throws Exception {
        // Null makes Screen clear gabarito.url, so the activity uses its default host; with no key
        // fetched, day 1 shows the placeholder.
        MainActivity activity = Screen.start(null);
        // Four colour items on one bar and two day items on the other.
        assertEquals(4, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        assertEquals(2, ((BottomNavigationView) activity.findViewById(R.id.navigation2)).getMenu().size());
        assertEquals("Azul, Dia 1\nO gabarito deste dia ainda não foi divulgado.", Screen.show(activity));
    }

    @Test
    public void listsDayOneBlueKeyInFileOrder() throws Exception {
        assertEquals("Azul, Dia 1\n1 A\nLinguagens\nINGLÊS\n2 B\nESPANHOL\n2 C\n3 -", Screen.show(start(DAY1, DAY2)));
    }

    @Test
    public void eachBarKeepsTheOtherBarsChoice() throws Exception {
        MainActivity activity = start(DAY1, DAY2);
        Screen.tap(activity, "Rosa");
        assertEquals("Rosa, Dia 1\n1 E", Screen.show(activity));
        Screen.tap(activity, "Dia 2");
        assertEquals("Rosa, Dia 2\n91 A", Screen.show(activity));
        Screen.tap(activity, "Azul");
        assertEquals("Azul, Dia 2\n91 D", Screen.show(activity));
    }

    @Test
    public void aDayNotAvailableOrBrokenOffShowsThePlaceholderAndTheOtherDayItsKey() throws Exception {
        // A first line other than AVAILABLE makes day 1 show the placeholder, while day 2 still
        // loads.
        MainActivity activity = start("SOON\n1\na\n", DAY2);
        assertEquals("Azul, Dia 1\nO gabarito deste dia ainda não foi divulgado.", Screen.show(activity));
        Screen.tap(activity, "Dia 2");
        assertEquals("Azul, Dia 2\n91 D", Screen.show(activity));

        // Day 2 breaks off after 92 with no answer, which is enough to make that day show the
        // placeholder.
        activity = start(DAY1, "AVAILABLE\nBLUE\n91\nd\n92\n");
        Screen.tap(activity, "Dia 2");
        assertEquals("Azul, Dia 2\nO gabarito deste dia ainda não foi divulgado.", Screen.show(activity));
        Screen.tap(activity, "Dia 1");
        // The first 15 characters are exactly the header and the first row, so the rest of day 1's
        // list is not compared here.
        assertEquals("Azul, Dia 1\n1 A", Screen.show(activity).substring(0, 15));
    }

    @Test
    public void tappingARowReportsItsPosition() throws Exception {
        MainActivity activity = start(DAY1, DAY2);
        // A one-element array lets the lambda hand the position back.
        int[] tapped = {-1};
        activity.adapter.setClickListener((view, position) -> tapped[0] = position);
        ((RecyclerView) activity.findViewById(R.id.questions)).getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
    }

    @Test
    public void aPushMessageReachesTheServiceThroughTheManifest() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the manifest's intent filter proves the push action is routed to the
        // app's service.
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(message, 0).serviceInfo.name;
        assertEquals(MyFirebaseMessagingService.class.getName(), service);
        // Child 2 is the INGLÊS label row, so label rows report their position too.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1).destroy();
    }
}
