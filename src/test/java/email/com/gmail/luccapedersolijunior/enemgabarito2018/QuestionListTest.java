/*
 * Binds QuestionList's holders directly, without a RecyclerView, to check what a reused holder
 * shows after being bound to a different row.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    @Test
    public void aReboundRowShowsOnlyItsOwnContentAndEvenRowsAreWhite() {
        // Position 0 is a label row; position 2 is question 6 with bubble index 3.
        QuestionList list = new QuestionList(RuntimeEnvironment.getApplication(),
                Arrays.asList(new Question("Linguagens"), new Question(5, 1), new Question(6, 3)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        QuestionList.ViewHolder odd = list.onCreateViewHolder(parent, 0);
        list.onBindViewHolder(odd, 1);
        // The odd position 1 gets no background, while position 0 below gets white.
        assertNull(odd.qBg.getBackground());

        QuestionList.ViewHolder row = list.onCreateViewHolder(parent, 0);
        list.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.qContainer.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) row.qBg.getBackground()).getColor());
        list.onBindViewHolder(row, 1);
        list.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.qContainer.getVisibility());
        // Rebinding from the label row to question rows must empty the label and show the bubbles
        // again, so no stale text remains.
        assertEquals("", row.qLabel.getText().toString());
        // Only bubble 3 is lit: the bubble lit when position 1 was bound must not stay lit.
        for (int b = 0; b < 5; b++) assertEquals(b == 3, Screen.isLit(row.q[b]));
    }
}
