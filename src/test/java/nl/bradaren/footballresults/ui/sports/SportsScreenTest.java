/*
 * Runs MainActivity against a local Python server fed a five-match week around today, and checks
 * what the sports screen shows. That covers the calendar's week row, today's rows, the empty,
 * error and no-connection states, reloading by swipe or retry, and the detail panel. Each test
 * writes the server's data file before or during the test, and stopApi ends the server afterwards.
 */
package nl.bradaren.footballresults.ui.sports;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.bradaren.footballresults.ApiStandIn;
import nl.bradaren.footballresults.MyApp;
import nl.bradaren.footballresults.R;
import nl.bradaren.footballresults.data.model.ApiError;
import nl.bradaren.footballresults.ui.activity.MainActivity;

import static nl.bradaren.footballresults.ApiStandIn.match;
import static nl.bradaren.footballresults.ApiStandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SportsScreenTest {
    /**
     * Dates are taken relative to the day the tests run, so the day filter is tested on any date.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final String LINEUPS = "{\"home_team\":{\"starting_lineups\":[{\"player\":\"Bakker\",\"player_number\":\"9\"},"
            + "{\"player\":\"Smit\",\"player_number\":\"4\"}]},\"away_team\":{\"starting_lineups\":[{\"player\":\"Visser\",\"player_number\":\"10\"}]}}";
    /**
     * Only the middle three matches are today's. The first and last fall one day before and one
     * day after, and must never appear among today's rows.
     */
    private static final String WEEK = "[" + match(TODAY.minusDays(1).toString(), "Vitesse", "NEC", "3 - 3", null) + ","
            + match(TODAY.toString(), "Ajax", "PSV", "2 - 1", LINEUPS) + ","
            + match(TODAY.toString(), "Feyenoord", "AZ", "0 - 0", LINEUPS) + ","
            + match(TODAY.toString(), "Utrecht", "Twente", "1 - 1", null) + ","
            + match(TODAY.plusDays(1).toString(), "Heerenveen", "Groningen", "1 - 0", null) + "]";
    /**
     * Each row reads home, score, away, in the order the server sends the matches.
     */
    private static final List<String> TODAYS_ROWS = Arrays.asList("Ajax 2 - 1 PSV", "Feyenoord 0 - 0 AZ", "Utrecht 1 - 1 Twente");

    private ApiStandIn api;
    private MainActivity activity;

    @After
    public void stopApi() throws InterruptedException {
        // A test may end without having started a server, as the failed-request test does at
        // first.
        if (api != null) api.stop();
    }

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAnswer();
    }

    private void waitForAnswer() throws InterruptedException {
        waitUntil(() -> !rows().isEmpty() || activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    private SportsFragment fragment() {
        return (SportsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private List<String> rows() {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        // A hidden RecyclerView counts as having no rows, so stale rows behind a message are never
        // read.
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(text(row, R.id.home) + " " + text(row, R.id.score_text) + " " + text(row, R.id.versus));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String message() {
        return text(activity.findViewById(R.id.no_data), R.id.title_text_retry);
    }

    private int retryVisibility() {
        return activity.findViewById(R.id.bt_no_connection).getVisibility();
    }

    @Test
    public void todayIsSelectedInAMondayWeekAndItsMatchesShow() throws Exception {
        api = new ApiStandIn(WEEK);
        launch();

        MaterialCalendarView calendar = activity.findViewById(R.id.calendarView);
        assertEquals(TODAY.getDayOfMonth(), calendar.getSelectedDate().d());
        // The calendar's first child is hidden, and its second is a row of seven day views
        // starting on Monday.
        assertEquals(View.GONE, calendar.getChildAt(0).getVisibility());
        ViewGroup week = (ViewGroup) calendar.getChildAt(1);
        assertEquals(7, week.getChildCount());
        // For a Wednesday the 10th, previousOrSame gives Monday the 8th, so the first label must
        // read 8.
        assertEquals(String.valueOf(TODAY.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).getDayOfMonth()),
                ((TextView) week.getChildAt(0)).getText().toString());

        assertEquals(TODAYS_ROWS, rows());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The first row hides its top delimiter and later rows show it.
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById(R.id.top_delimiter).getVisibility());
        assertEquals(View.VISIBLE, recycler.getChildAt(1).findViewById(R.id.top_delimiter).getVisibility());
    }

    @Test
    public void anEmptyDayShowsNoDataWithoutRetry() throws Exception {
        api = new ApiStandIn("[" + match(TODAY.plusDays(1).toString(), "Heerenveen", "Groningen", "1 - 0", null) + "]");
        launch();

        assertEquals(activity.getString(R.string.no_data), message());
        assertEquals(View.GONE, retryVisibility());
    }

    @Test
    public void failedAndNon2xxRequestsShowTheErrorAndASwipeLoadsAgain() throws Exception {
        // No server is running yet, so the first request fails and error_load shows.
        launch();
        assertEquals(activity.getString(R.string.error_load), message());

        // With the server running but its data file not JSON, the screen must still show
        // error_load.
        api = new ApiStandIn("not json");
        fragment().onRefresh();
        waitForAnswer();
        assertEquals(activity.getString(R.string.error_load), message());

        // Rewriting the data file is enough for the next refresh; the server keeps running.
        api.write(WEEK);
        fragment().onRefresh();
        waitForAnswer();
        assertEquals(TODAYS_ROWS, rows());
    }

    @Test
    public void noConnectionShowsRetryWhichLoadsOnceBack() throws Exception {
        api = new ApiStandIn("[]");
        launch();
        assertEquals(View.GONE, retryVisibility());

        api.write(WEEK);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The message is checked straight after onRefresh, with no looper idling, so the screen
        // must set it synchronously.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fragment().onRefresh();
        assertEquals(activity.getString(R.string.no_connection_text), message());
        assertEquals(View.VISIBLE, retryVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, the retry button alone must reload the day and show the rewritten
        // week.
        activity.findViewById(R.id.bt_no_connection).performClick();
        waitForAnswer();
        assertEquals(TODAYS_ROWS, rows());
    }

    @Test
    public void aSwipeLoadsTheDayAgain() throws Exception {
        api = new ApiStandIn(WEEK);
        launch();

        api.write("[" + match(TODAY.toString(), "Sparta", "Volendam", "4 - 0", null) + "]");
        fragment().onRefresh();
        // Uses waitUntil, not waitForAnswer, because the old rows would satisfy waitForAnswer at
        // once; the list must become exactly the new match.
        waitUntil(() -> rows().equals(Arrays.asList("Sparta 4 - 0 Volendam")));
    }

    @Test
    public void pickingADayClearsTheListAndLoadsThatDay() throws Exception {
        api = new ApiStandIn(WEEK);
        launch();

        // The minimum date is today, so on the week's last day only today can be picked.
        boolean lastDay = TODAY.getDayOfWeek() == DayOfWeek.SUNDAY;
        ViewGroup week = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(1);
        // A swipe's request for today is still loading when the day is picked.
        fragment().onRefresh();
        // Day views are indexed Monday 0 to Sunday 6, so getValue, which gives Monday 1, picks
        // tomorrow. On Sunday, index 6 is today itself.
        week.getChildAt(lastDay ? 6 : TODAY.getDayOfWeek().getValue()).performClick();
        // Picking a day must clear the list at once, before that day's request returns.
        assertTrue(rows().isEmpty());

        waitForAnswer();
        // The rows shown must belong to the picked day, not to the swipe's earlier request for
        // today; on Sunday both are today.
        assertEquals(lastDay ? TODAYS_ROWS : Arrays.asList("Heerenveen 1 - 0 Groningen"), rows());
    }

    @Test
    public void tappingARowShowsThatMatchAndBackReturnsToTheList() throws Exception {
        api = new ApiStandIn(WEEK);
        launch();

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Row 1 is the second of today's matches, Feyenoord against AZ, which has lineups.
        recycler.getChildAt(1).performClick();
        View detail = activity.findViewById(R.id.detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("Eredivisie", text(detail, R.id.detail_league));
        assertEquals("Feyenoord", text(detail, R.id.detail_home));
        assertEquals("AZ", text(detail, R.id.detail_away));
        assertEquals("0 - 0", text(detail, R.id.detail_result));
        assertEquals("9 Bakker\n4 Smit", text(detail, R.id.detail_home_lineup));
        assertEquals("10 Visser", text(detail, R.id.detail_away_lineup));

        activity.onBackPressed();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(TODAYS_ROWS, rows());

        recycler.getChildAt(2).performClick();
        assertEquals("Utrecht", text(detail, R.id.detail_home));
        assertEquals("1 - 1", text(detail, R.id.detail_result));
        // Utrecht's match has no lineups key, so both lineup views must be empty rather than still
        // showing Feyenoord's players.
        assertEquals("", text(detail, R.id.detail_home_lineup));
        assertEquals("", text(detail, R.id.detail_away_lineup));
    }

    @Test
    public void newsReadsTheStandInsAnswerAsApiError() throws Exception {
        api = new ApiStandIn("[]");

        // execute makes the request synchronously on the test thread. The server's answer is read
        // as an ApiError body.
        ApiError error = MyApp.apiClient.fetchNews().execute().body();

        assertEquals(404, error.getErrorCode());
        assertEquals("No news list on this server", error.getError());
        assertTrue(error.getUrl().endsWith("/full_list_of_news"));
    }
}
