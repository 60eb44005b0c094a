/*
 * Binds the matches in a FixturesResponse to list rows showing the final score and the home and
 * away team names. When a row is tapped, its Match is handed to the registered listener. Code in
 * the same package sets or clears the response, and each change is followed by a full refresh. The
 * row count is zero while the response or its result list is null.
 */
package nl.bradaren.footballresults.ui.sports;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.bradaren.footballresults.R;
import nl.bradaren.footballresults.data.model.FixturesResponse;
import nl.bradaren.footballresults.data.model.Match;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnEventClickListener listener;
    private FixturesResponse eventList;

    @Override
    public int getItemCount() {
        // Returns 0 while either the response or its result list is null, so rows are bound only
        // when the list exists.
        return (eventList != null && eventList.getResult() != null) ? eventList.getResult().size(): 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event_data, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only the first row hides its top divider, so dividers appear only between rows.
        if (position == 0) {
            ((EventViewHolder) holder).topDelimiter.setVisibility(View.GONE);
        } else {
            ((EventViewHolder) holder).topDelimiter.setVisibility(View.VISIBLE);
        }

        ((EventViewHolder) holder).scoreText.setText(eventList.getResult().get(position).getFinalResult());
        ((EventViewHolder) holder).homeText.setText(eventList.getResult().get(position).getEventHomeTeam());
        ((EventViewHolder) holder).versusText.setText(eventList.getResult().get(position).getEventAwayTeam());

        ((EventViewHolder) holder).mainLayout.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Empties the result list in place and keeps the response, so getItemCount drops to 0 until
     * new data is set.
     */
    void clearEvents() {
        if (eventList != null && eventList.getResult() != null) {
            eventList.getResult().clear();
        }

        notifyDataSetChanged();
    }


    /**
     * Replaces the whole response and redraws every row.
     */
    void setEventList(FixturesResponse eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }


    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the position captured when the row was bound; the match is read from the current
     * list at that index.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onEventClick(eventList.getResult().get(position));
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {

        View topDelimiter;
        LinearLayout mainLayout;
        /**
         * versusText is bound to the away team's name.
         */
        TextView scoreText, homeText, versusText;

        EventViewHolder(View viewItem) {
            super(viewItem);

            topDelimiter = viewItem.findViewById(R.id.top_delimiter);
            scoreText = viewItem.findViewById(R.id.score_text);
            homeText = viewItem.findViewById(R.id.home);
            versusText = viewItem.findViewById(R.id.versus);
            mainLayout = viewItem.findViewById(R.id.main_linear);
        }
    }

    /**
     * Listener for clicks on an event item
     */
    interface OnEventClickListener {
        void onEventClick(Match event);
    }
}
