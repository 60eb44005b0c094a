package nl.bradaren.footballresults.ui.sports;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.b_2;
import com.prolificinteractive.materialcalendarview.c_2;

import java.util.Calendar;
import java.util.Objects;

import nl.bradaren.footballresults.MyApp;
import nl.bradaren.footballresults.R;
import nl.bradaren.footballresults.data.model.FixturesResponse;
import nl.bradaren.footballresults.data.model.Match;
import nl.bradaren.footballresults.util.DateUtils;
import nl.bradaren.footballresults.ui.activity.MainActivity;

/**
 * Fragment with a week calendar and a list of events.
 * When the date is changed on the calendar, the events of that day are loaded and
 * when the user clicks on an event it is passed to MainActivity.
 */

public class SportsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EventsAdapter.OnEventClickListener {

    /**
     * Set by showLoading and cleared by the request callbacks. While it is true, onRefresh() cancels
     * the running request before it starts its own, and the load animation keeps restarting.
     */
    private boolean loading = false;
    private Call<FixturesResponse> fixturesCall;
    private EventsAdapter adapter;
    private Animation loadAnimation;
    private View rootView;

    private void onDateChanged(MaterialCalendarView calendarView, b_2 date, boolean selected) {
        adapter.clearEvents();
        onRefresh();
    }

    /**
     * Load the request  and push on the adapter
     *
     * @param from : year-month-day
     * @param to : year-month-day
     */
    private void loadEvents(String from, String to) {
        // Callbacks reuse rootView and loadAnimation, so setupRecyclerView must have run first.
        fixturesCall = MyApp.apiClient.fetchFixtures(from, to);
        fixturesCall.enqueue(new Callback<FixturesResponse>() {
            @Override
            public void onResponse(Call<FixturesResponse> call, Response<FixturesResponse> response) {
                if (response.isSuccessful()) {

                    // A null body, a missing list or an empty list all show the no-data message
                    // instead of the list.
                    if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0){
                        showEvents(response.body());
                        rootView.findViewById(R.id.load_item).setVisibility(View.GONE);
                        rootView.findViewById(R.id.recycler).setVisibility(View.VISIBLE);
                    } else {
                        showMessage(false, SportsFragment.this.getString(R.string.no_data));
                        // The retry button is hidden here because an empty day is not an error.
                        rootView.findViewById(R.id.bt_no_connection).setVisibility(View.GONE);
                    }
                } else {
                    showMessage(false, SportsFragment.this.getString(R.string.error_load));
                }

                // Clearing the flag lets onAnimationEnd hide the load item instead of
                // restarting the animation.
                loading = false;
                loadAnimation.cancel();
            }

            @Override
            public void onFailure(Call<FixturesResponse> call, Throwable t) {
                // A cancelled request was replaced by a newer one, which answers instead.
                if (call.isCanceled()) return;
                // On failure the retry button is left as it is.
                showMessage(false, SportsFragment.this.getString(R.string.error_load));
                loading = false;
                loadAnimation.cancel();
            }
        });
    }

    /**
     * The items give to the list adapter
     *
     * @param listResponse list of items
     */
    private void showEvents(FixturesResponse listResponse) {
        adapter.setEventList(listResponse);
    }

    /**
     * Shows or hides the message view
     *
     * @param show false shows the message view with the text, true hides it
     * @param message Whats the message
     */
    private void showMessage(boolean show, String message) {
        // Hiding the message does not touch the load item or the list.
        if (show) {
            rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.load_item).setVisibility(View.GONE);
            ((TextView)rootView.findViewById(R.id.title_text_retry)).setText(message);
        }
    }


    private void showLoading() {
        // Set before the animation starts so the first onAnimationEnd restarts it.
        loading = true;
        rootView.findViewById(R.id.load_item).startAnimation(loadAnimation);
        rootView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.recycler).setVisibility(View.GONE);
    }

    /**
     * Dates to display and when can you select
     *
     * @param view The calendar view
     */
    private void setupCalendar(View view){
        Calendar maxDaysFuture = Calendar.getInstance();
        Calendar minDaysBefore = Calendar.getInstance();

        // Days can be picked from today to a week ahead.
        maxDaysFuture.set(Calendar.DATE, maxDaysFuture.get(Calendar.DATE) + 7);

        ((MaterialCalendarView) view.findViewById(R.id.calendarView)).a(b_2.a(), true);
        ((MaterialCalendarView) view.findViewById(R.id.calendarView)).setTopbarVisible(false);

        ((MaterialCalendarView) view.findViewById(R.id.calendarView)).j()
                .b(b_2.a(DateUtils.getYear(minDaysBefore.getTime()), DateUtils.getMonth(minDaysBefore.getTime()), DateUtils.getDay(minDaysBefore.getTime())))
                .c(b_2.a(DateUtils.getYear(maxDaysFuture.getTime()), DateUtils.getMonth(maxDaysFuture.getTime()), DateUtils.getDay(maxDaysFuture.getTime())))
                .a(org.threeten.bp.DayOfWeek.MONDAY)
                .a(c_2.WEEKS)
                .a();
    }

    /**
     * Setup the recyclerview
     */
    private void setupRecyclerView() {
        // getContext() must be non-null here.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        ((RecyclerView) rootView.findViewById(R.id.recycler)).setLayoutManager(llm);

        adapter = new EventsAdapter();
        ((RecyclerView) rootView.findViewById(R.id.recycler)).setAdapter(adapter);

        loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.load_anim);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting on each end loops the animation until loading is cleared.
                if (loading) {
                    rootView.findViewById(R.id.load_item).startAnimation(loadAnimation);
                }
                else {
                    rootView.findViewById(R.id.load_item).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        adapter.setOnEventClickListener(this);
    }

    /**
     * Listeners for clicks on calendar, retry view and refresh listener
     *
     * @param view Main view
     */
    private void setupListeners(View view) {
        ((SwipeRefreshLayout) rootView.findViewById(R.id.refresh)).setOnRefreshListener(this);

        ((MaterialCalendarView) view.findViewById(R.id.calendarView)).setOnDateChangedListener(this::onDateChanged);

        view.findViewById(R.id.bt_no_connection).setOnClickListener(this::onRetryClicked);
    }


    /**
     * Create base fragment
     *
     * @return fragmentSports
     */
    public static SportsFragment newInstance(int id) {

        SportsFragment f = new SportsFragment();

        Bundle args = new Bundle();
        // The id is stored as a string; for example, 7 becomes "7".
        args.putString("ID_SPORT", ""+ id);
        f.setArguments(args);

        return f;
    }

    private void onRetryClicked(View view) {
        adapter.clearEvents();
        onRefresh();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        return inflater.inflate(R.layout.fragment_sports, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView must be set before the setup methods and onRefresh(), which all use it.
        rootView = view;

        setupRecyclerView();
        setupListeners(view);
        // The calendar is set up before onRefresh(), which reads the selected date and throws through
        // requireNonNull if none is selected.
        setupCalendar(view);

        onRefresh();
    }

    /**
     * Passes the clicked event to MainActivity
     *
     * @param event Click data
     */
    @Override
    public void onEventClick(Match event) {
        ((MainActivity) Objects.requireNonNull(getActivity())).openDetail(event);
    }

    @Override
    public void onRefresh() {
        // The list is cleared even when offline or when a request is already running.
        adapter.clearEvents();

        // A request needs active network info that reports connected. Otherwise the no-connection
        // message is shown.
        if (((ConnectivityManager) Objects.requireNonNull(getContext()).getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null &&
                ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo().isConnected()) {

            showMessage(true, "");

            // A request still loading is for the date selected before: it is cancelled, and the
            // selected date is loaded instead.
            if (loading) {
                fixturesCall.cancel();
            }

            String day;

            // Left-pads the d() value to two digits: 5 becomes "05", and 12 stays "12". The
            // b() and c() parts are not padded.
            if (String.valueOf(Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).d()).length() < 2) {
                day = "0"+Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).d();
            } else {
                day = Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).d()+"";
            }

            // The same string is passed as from and to, so the request covers a single day.
            loadEvents(String.valueOf(Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).b()) + "-" +
                            String.valueOf(Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).c()) + "-" +
                            day,
                    String.valueOf(Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).b()) + "-" +
                            String.valueOf(Objects.requireNonNull(((MaterialCalendarView) rootView.findViewById(R.id.calendarView)).getSelectedDate()).c()) + "-" +
                            day);

            // Called after the request is started; the callback runs asynchronously, so it
            // does not clear the flag before this line.
            showLoading();
        } else {
            // In every branch the refresh indicator is switched off below.
            showMessage(false, getString(R.string.no_connection_text));
            rootView.findViewById(R.id.bt_no_connection).setVisibility(View.VISIBLE);
        }

        ((SwipeRefreshLayout)rootView.findViewById(R.id.refresh)).setRefreshing(false);
    }
}
