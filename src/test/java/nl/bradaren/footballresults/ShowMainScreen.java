/*
 * Starts MainActivity and waits until the list has rows or the empty message shows. It then prints
 * the selected calendar day, each visible row as score followed by both team names, and the
 * message if it is shown.
 */
package nl.bradaren.footballresults;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.bradaren.footballresults.ui.activity.MainActivity;

/**
 * Not a test: run.sh runs it to start the app and print what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void printMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View message = activity.findViewById(R.id.no_data);
        // Either outcome ends the wait, so the printout covers a loaded day as well as a failed or
        // empty one; after ten seconds waitUntil throws instead.
        ApiStandIn.waitUntil(() -> recycler.getChildCount() > 0 || message.getVisibility() == View.VISIBLE);

        b_2 day = ((MaterialCalendarView) activity.findViewById(R.id.calendarView)).getSelectedDate();
        System.out.println("Selected day: " + day.b() + "-" + day.c() + "-" + day.d());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Only the rows the RecyclerView has laid out are printed, so a long list may be cut
            // short.
            System.out.println(text(row, R.id.score_text) + "  " + text(row, R.id.home) + " - " + text(row, R.id.versus));
        }
        if (message.getVisibility() == View.VISIBLE) {
            System.out.println(text(message, R.id.title_text_retry));
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
