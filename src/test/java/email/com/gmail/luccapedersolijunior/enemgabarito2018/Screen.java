package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Starts MainActivity as its host does and reads back what its screen shows. */
class Screen {

    /** Starts MainActivity with the key host at base (its default when null) and waits for the download. */
    static MainActivity start(String base) throws InterruptedException {
        if (base == null) System.clearProperty("gabarito.url");
        else System.setProperty("gabarito.url", base);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FrameLayout content = activity.findViewById(R.id.content);
        // Nothing fills the content area before the download has ended.
        for (int i = 0; i < 3000 && content.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Taps the item of either bar whose title is given. */
    static void tap(MainActivity activity, String title) {
        for (int bar : new int[] {R.id.navigation, R.id.navigation2}) {
            Menu menu = ((BottomNavigationView) activity.findViewById(bar)).getMenu();
            for (int i = 0; i < menu.size(); i++)
                if (menu.getItem(i).getTitle().toString().equals(title))
                    activity.findViewById(menu.getItem(i).getItemId()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The selected colour and day, then a line per row or the placeholder's text. */
    static String show(MainActivity activity) {
        StringBuilder out = new StringBuilder(selected(activity, R.id.navigation) + ", " + selected(activity, R.id.navigation2));
        View shown = ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        if (shown instanceof TextView) return out + "\n" + ((TextView) shown).getText();
        RecyclerView rows = (RecyclerView) shown;
        for (int r = 0; rows != null && r < rows.getChildCount(); r++) {
            QuestionList.ViewHolder row = (QuestionList.ViewHolder) rows.getChildViewHolder(rows.getChildAt(r));
            out.append('\n');
            if (row.qContainer.getVisibility() != View.VISIBLE) {
                out.append(row.qLabel.getText());
                continue;
            }
            char lit = '-';
            for (int b = 0; b < 5; b++)
                if (isLit(row.q[b])) lit = "ABCDE".charAt(b);
            out.append(row.qNumber.getText()).append(' ').append(lit);
        }
        return out.toString();
    }

    static boolean isLit(ImageView bubble) {
        return shadowOf(bubble.getDrawable()).getCreatedFromResId() == R.drawable.navigation_neutral_on;
    }

    private static CharSequence selected(MainActivity activity, int bar) {
        BottomNavigationView view = activity.findViewById(bar);
        return view.getMenu().findItem(view.getSelectedItemId()).getTitle();
    }
}
