/*
 * Models one fixture from the fixtures reply: Gson fills the event, team, score, league and status
 * strings plus nested cards, lineups and statistics, and the getters expose the team names, final
 * result, league and lineups. Parcelling writes sixteen strings, then the cards list, the lineups
 * and the statistics list, and the Parcel constructor reads them back in exactly that sequence. A
 * field added to one side must be added at the same position on the other, or every later value is
 * read from the wrong slot.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match implements Parcelable {

    @Expose
    @SerializedName("event_key")
    private String eventKey;
    @Expose
    @SerializedName("event_date")
    private String eventDate;
    @Expose
    @SerializedName("event_time")
    private String eventTime;
    @Expose
    @SerializedName("event_home_team")
    private String eventHomeTeam;
    @Expose
    @SerializedName("home_team_key")
    private String homeTeamKey;
    @Expose
    @SerializedName("event_away_team")
    private String eventAwayTeam;
    @Expose
    @SerializedName("away_team_key")
    private String awayTeamKey;
    @Expose
    @SerializedName("event_halftime_result")
    private String halftimeResult;
    @Expose
    @SerializedName("event_final_result")
    private String finalResult;
    @Expose
    @SerializedName("event_status")
    private String eventStatus;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("league_name")
    private String leagueName;
    @Expose
    @SerializedName("league_key")
    private String leagueKey;
    @Expose
    @SerializedName("league_round")
    private String leagueRound;
    @Expose
    @SerializedName("league_season")
    private String leagueSeason;
    @Expose
    @SerializedName("event_live")
    private String eventLive;
    /**
     * goalscorers is filled by Gson but is not part of the Parcel, so a Match rebuilt from a
     * Parcel has it null.
     */
    @Expose
    @SerializedName("goalscorers")
    private List<Object> goalscorers = null;
    @Expose
    @SerializedName("cards")
    private List<Incident> cards = null;
    @Expose
    @SerializedName("lineups")
    private Lineups lineups;
    @Expose
    @SerializedName("statistics")
    private List<Statistic> statistics = null;

    protected Match(Parcel in) {
        eventKey = in.readString();
        eventDate = in.readString();
        eventTime = in.readString();
        eventHomeTeam = in.readString();
        homeTeamKey = in.readString();
        eventAwayTeam = in.readString();
        awayTeamKey = in.readString();
        halftimeResult = in.readString();
        finalResult = in.readString();
        eventStatus = in.readString();
        countryName = in.readString();
        leagueName = in.readString();
        leagueKey = in.readString();
        leagueRound = in.readString();
        leagueSeason = in.readString();
        eventLive = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so absent
        // cards and statistics stay null rather than becoming empty.
        cards = in.createTypedArrayList(Incident.CREATOR);
        // Lineups' class loader is needed to resolve the class name that writeParcelable stored.
        lineups = in.readParcelable(Lineups.class.getClassLoader());
        statistics = in.createTypedArrayList(Statistic.CREATOR);
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public String getEventHomeTeam() {
        return eventHomeTeam;
    }

    public String getEventAwayTeam() {
        return eventAwayTeam;
    }

    /**
     * Returns the raw event_final_result string from the reply; no score parsing happens here.
     */
    public String getFinalResult() {
        return finalResult;
    }

    public String getLeagueName() {
        return leagueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Lineups getLineups() {
        return lineups;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sixteen strings go out in field declaration order, which Match(Parcel) depends on.
        dest.writeString(eventKey);
        dest.writeString(eventDate);
        dest.writeString(eventTime);
        dest.writeString(eventHomeTeam);
        dest.writeString(homeTeamKey);
        dest.writeString(eventAwayTeam);
        dest.writeString(awayTeamKey);
        dest.writeString(halftimeResult);
        dest.writeString(finalResult);
        dest.writeString(eventStatus);
        dest.writeString(countryName);
        dest.writeString(leagueName);
        dest.writeString(leagueKey);
        dest.writeString(leagueRound);
        dest.writeString(leagueSeason);
        dest.writeString(eventLive);
        dest.writeTypedList(cards);
        dest.writeParcelable(lineups, flags);
        dest.writeTypedList(statistics);
    }
}
