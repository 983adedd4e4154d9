/*
 * Downloads two answer-key text files in the background and parses them into lists of Question
 * entries, one per exam day and booklet color. It then shows the chosen list in a RecyclerView
 * inside the content frame. The questions field is indexed [day][color]. onCreate builds that
 * empty two-by-four structure before starting RetrieveQuestions, which appends to it and sets
 * dayLoaded for each file it finishes. Two bottom bars change colorIndex or dayIndex and call
 * loadQuestions, which redraws the frame. onPostExecute calls loadQuestions again after every URL
 * has been handled, so the current selection picks up the downloaded data.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity implements QuestionList.ItemClickListener {

    /**
     * Banner view found and given an ad request in onCreate, after setContentView.
     */
    private AdView mAdView ;

    /**
     * Replaced by a new QuestionList each time a loaded day is shown.
     */
    QuestionList adapter;

    /**
     * Outer index is the day (0 for the first file, 1 for the second). Inner index is the color: 0
     * blue, 1 pink, 2 yellow, 3 white, matching colorIndex and the file's color headers.
     */
    ArrayList<ArrayList<ArrayList<Question>>> questions = new ArrayList<>();

    /**
     * Entry i becomes true only when file i started with AVAILABLE and was read to its end; until
     * then loadQuestions shows the placeholder for that day.
     */
    boolean[] dayLoaded = {false, false};

    /**
     * 0 to 3, in the inner list order of questions; starts at blue.
     */
    int colorIndex = 0;
    /**
     * 0 or 1; with colorIndex this makes the first view day 1, blue.
     */
    int dayIndex = 0;
    /**
     * Both bottom bars share this listener. Color items change only colorIndex and day items
     * only dayIndex, so each choice keeps the other.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Returning true lets the bar mark the tapped item as selected; ids not listed here
            // return false and leave the selection as it was.
            boolean used = true;

            switch (item.getItemId()) {
                // Each case stores its index and then redraws at once, so the list always matches
                // the item just tapped.
                case R.id.navigation_blue:

                    colorIndex = 0;

                    loadQuestions();

                    break;
                case R.id.navigation_pink:

                    colorIndex = 1;

                    loadQuestions();

                    break;
                case R.id.navigation_yellow:

                    colorIndex = 2;

                    loadQuestions();

                    break;

                case R.id.navigation_white:

                    colorIndex = 3;

                    loadQuestions();

                    break;

                // Day items reuse the current colorIndex, so switching day keeps the same booklet
                // color.
                case R.id.navigation_dia1:

                    dayIndex = 0;

                    loadQuestions();

                    break;
                case R.id.navigation_dia2:

                    dayIndex = 1;

                    loadQuestions();

                    break;

                default:
                    used = false;
                    break;
            }

            return used;
        }
    };

    /**
     * Rebuilds the content frame from dayIndex and colorIndex on every call; it is called from the
     * bars and from onPostExecute, both on the UI thread.
     */
    private void loadQuestions()
    {

        FrameLayout content = findViewById(R.id.content);

        // Clearing first keeps repeated selections from stacking lists or placeholders in the
        // frame.
        content.removeAllViews();

        if(dayLoaded[dayIndex]) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View childLayout = inflater.inflate(R.layout.question_list, findViewById(R.id.questions));

            // The list layout is added to the frame before the RecyclerView lookup, since the
            // activity's findViewById only finds attached views.
            content.addView(childLayout);


            // set up the RecyclerView
            RecyclerView recyclerView = findViewById(R.id.questions);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // For example, dayIndex 1 and colorIndex 2 select the day-2 yellow list.
            ArrayList<Question> data = questions.get(dayIndex).get(colorIndex);

            if (recyclerView != null)
            {
                // The adapter keeps this same list object, so its row count is the list's size
                // when the RecyclerView asks.
                adapter = new QuestionList(this, data);
                adapter.setClickListener(this);
                recyclerView.setAdapter(adapter);
            }

        }else {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder is inflated without a parent and then attached by hand.
            View childLayout = inflater.inflate(R.layout.noquestion_list, null, false);

            content.addView(childLayout);
        }

    }
    /**
     * Row taps arrive here from QuestionList's ViewHolder with the adapter position; the body does
     * nothing with them.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Argument order matters: the URL at index i fills questions.get(i) and sets dayLoaded[i], so
     * there can be at most two URLs, given in day order. A file must start with AVAILABLE. After
     * that, color headers choose the target list, INGLES and ESPANHOL add section markers, and
     * LABEL adds the next non-empty line as a heading. Any other line is a question number whose
     * answer letter is the next non-empty line.
     */
    class RetrieveQuestions extends AsyncTask<String, Void, Boolean>
    {

        /**
         * Index of the color list that entries go to; it starts at 0, so entries before any header
         * go to blue. Being a field, it carries over from one file to the next.
         */
        private int dest;
        private Exception exception;

        /**
         * Runs on a worker thread; it fills the shared lists and leaves drawing to onPostExecute.
         */
        protected Boolean doInBackground(String... urls)
        {
            // Each file has its own try, so a failed file leaves the others to load.
            for(int i = 0; i < urls.length; ++i){
            Scanner sc = null;
            try
            {

                    URL url = new URL(urls[i]);

                    sc = new Scanner(url.openStream());

                    // With any first line other than AVAILABLE the file adds nothing and its day
                    // stays unloaded.
                    String tag = sc.nextLine();

                    if (tag.equals("AVAILABLE"))
                    {

                        // Left only by the end-of-data check below or by an exception from
                        // nextLine or parseInt.
                        while (true)
                        {
                            String content = sc.nextLine();
                            if (content.equals(""))
                                continue;
                            else
                            {



                                // The header-to-index mapping must match the order of the inner
                                // lists built in onCreate and the colorIndex cases.
                                if (content.equals("BLUE"))
                                    dest = 0;
                                else if (content.equals("PINK"))
                                    dest = 1;
                                else if (content.equals("YELLOW"))
                                    dest = 2;
                                else if (content.equals("WHITE"))
                                    dest = 3;
                                else if (content.equals("INGLES"))
                                    questions.get(i).get(dest).add(new Question(-2));
                                else if (content.equals("ESPANHOL"))
                                    questions.get(i).get(dest).add(new Question(-3));
                                else
                                {
                                    // The heading text is the next non-empty line, skipping blank
                                    // lines the same way as the answer line below.
                                    if(content.equals("LABEL"))
                                    {
                                        String label;
                                        while (true)
                                        {
                                            label = sc.nextLine();

                                            if (label.equals(""))
                                                continue;
                                            else
                                                break;
                                        }

                                        questions.get(i).get(dest).add(new Question(label));
                                    }
                                    else {
                                        String answer = "";

                                        while (true) {
                                            answer = sc.nextLine();

                                            if (answer.equals(""))
                                                continue;
                                            else
                                                break;

                                        }

                                        Log.d("ENEM2018", "1_" + content);
                                        Log.d("ENEM2018", "2_" + answer);

                                        // The answer letter becomes an index from its first
                                        // character: "c" gives 2. An uppercase "C" gives -30,
                                        // which the adapter treats as no marked option.
                                        int q = answer.charAt(0) - 'a';
                                        // A number line that is not an integer makes parseInt
                                        // throw; the catch then ends this file, keeping entries
                                        // already added but never setting dayLoaded.
                                        questions.get(i).get(dest).add(new Question(Integer.parseInt(content), q));
                                    }
                                }

                                // hasNext looks for another token, so trailing blank lines still
                                // count as the end and the day is marked loaded.
                                if(!sc.hasNext())
                                {
                                    dayLoaded[i] = true;
                                    break;
                                }

                            }

                        }
                    }
            }
            catch (Exception e)
            {
                // A failure here leaves any entries already parsed in the lists, but that day
                // keeps showing the placeholder.
                e.printStackTrace();

                exception = e;
            }
            finally
            {
                // Closing the scanner closes the download's stream too.
                if (sc != null)
                    sc.close();
            }
            }
            // The result is the same on every path, and onPostExecute does not read it.
            return true;
        }

        /**
         * Runs on the UI thread after every URL has been tried, redrawing whatever day and color
         * are selected.
         */
        protected void onPostExecute(Boolean feed) {

            loadQuestions();
        }
    }

    private void loadQuestionsAvailable() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_main);

        // The Mobile Ads SDK is initialised with the app id before the banner requests its ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        FirebaseInstanceId.getInstance().getToken();

        // The key host's address, overridable with -Dgabarito.url.
        String base = System.getProperty("gabarito.url", "https://files.example/");
        // url1 and url2 must stay in this order, since their position decides which day they fill.
        String url1 = base + "gabarito.txt";
        String url2 = base + "gabarito_dia2.txt";

        // Day 1 lists, four of them in color order blue, pink, yellow, white.
        ArrayList<ArrayList<Question>> questionsA = new ArrayList<>();

        questionsA.add(new ArrayList<Question>());
        questionsA.add(new ArrayList<Question>());
        questionsA.add(new ArrayList<Question>());
        questionsA.add(new ArrayList<Question>());

        ArrayList<ArrayList<Question>> questionsB = new ArrayList<>();

        questionsB.add(new ArrayList<Question>());
        questionsB.add(new ArrayList<Question>());
        questionsB.add(new ArrayList<Question>());
        questionsB.add(new ArrayList<Question>());

        // Day 1 is added first so that it sits at index 0, matching dayIndex.
        questions.add(questionsA);
        questions.add(questionsB);

        // Started only once the lists that it fills exist.
        (new RetrieveQuestions()).execute(url1, url2);

        BottomNavigationView navigation = findViewById(R.id.navigation);

        // A null tint list makes the color bar show its icons in their own colors instead of the
        // bar's tint.
        navigation.setItemIconTintList(null);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        BottomNavigationView navigation2 = findViewById(R.id.navigation2);

        // The day bar shares the color bar's listener; the item ids tell the two apart.
        navigation2.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

}
