/*
 * Hosts the match list fragment in the container and, on a tap, fills a detail panel and hides the
 * list behind it. onBackPressed reads the panel's visibility to undo that swap before it lets the
 * activity close. The options menu starts TettrisActivity.
 */
package nl.bradaren.footballresults.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import nl.bradaren.footballresults.R;
import nl.bradaren.footballresults.data.model.Lineups;
import nl.bradaren.footballresults.data.model.Match;
import nl.bradaren.footballresults.data.model.Player;
import nl.bradaren.footballresults.data.model.Team;
import nl.bradaren.footballresults.game.activity.TettrisActivity;
import nl.bradaren.footballresults.ui.sports.SportsFragment;

/**
 * Shows the day's matches, a match's detail over them, and opens the block game from its menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs only on a first start. After a recreation the fragment manager has already restored
        // the SportsFragment, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SportsFragment.newInstance(0))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_game) {
            startActivity(new Intent(this, TettrisActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the match over the list: league, teams, result and both starting lineups.
     *
     * @param match the tapped match
     */
    public void openDetail(Match match) {
        // Null when the API sent no lineups. Both lineup views are then set to empty text, so they
        // do not keep showing a previous match.
        Lineups lineups = match.getLineups();

        ((TextView) findViewById(R.id.detail_league)).setText(match.getLeagueName());
        ((TextView) findViewById(R.id.detail_home)).setText(match.getEventHomeTeam());
        ((TextView) findViewById(R.id.detail_away)).setText(match.getEventAwayTeam());
        ((TextView) findViewById(R.id.detail_result)).setText(match.getFinalResult());
        ((TextView) findViewById(R.id.detail_home_lineup)).setText(lineups == null ? "" : lineupText(lineups.getHomeTeam()));
        ((TextView) findViewById(R.id.detail_away_lineup)).setText(lineups == null ? "" : lineupText(lineups.getAwayTeam()));

        // Hiding the container instead of removing the fragment keeps the list's views, so back
        // can show the list again without rebuilding it.
        findViewById(R.id.container).setVisibility(View.GONE);
        findViewById(R.id.detail).setVisibility(View.VISIBLE);
    }

    /**
     * One line per starting player: number and name.
     */
    private static String lineupText(Team team) {
        StringBuilder text = new StringBuilder();
        // A team or starting lineup missing from the JSON yields an empty string instead of a
        // NullPointerException.
        if (team != null && team.getStartingLineups() != null) {
            for (Player player : team.getStartingLineups()) {
                text.append(player.getPlayerNumber()).append(' ').append(player.getPlayer()).append('\n');
            }
        }
        // trim drops the final newline, so players 9 Bakker and 4 Smit give exactly two lines with
        // no trailing line break.
        return text.toString().trim();
    }

    @Override
    public void onBackPressed() {
        // While the detail panel shows, back only returns to the list; the activity closes only
        // when back is pressed from the list.
        if (findViewById(R.id.detail).getVisibility() == View.VISIBLE) {
            findViewById(R.id.detail).setVisibility(View.GONE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
