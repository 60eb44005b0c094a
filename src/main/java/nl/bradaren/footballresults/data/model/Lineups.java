/*
 * Pairs the home and away Team of a match, read by Gson from home_team and away_team and passed on
 * through a Parcel. Each Team is written with writeParcelable, which records its class name, and
 * read back with Team's class loader so that class can be found again.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lineups implements Parcelable {

    @Expose
    @SerializedName("home_team")
    private Team homeTeam;

    @Expose
    @SerializedName("away_team")
    private Team awayTeam;

    protected Lineups(Parcel in) {
        homeTeam = in.readParcelable(Team.class.getClassLoader());
        awayTeam = in.readParcelable(Team.class.getClassLoader());
    }

    public static final Creator<Lineups> CREATOR = new Creator<Lineups>() {
        @Override
        public Lineups createFromParcel(Parcel in) {
            return new Lineups(in);
        }

        @Override
        public Lineups[] newArray(int size) {
            return new Lineups[size];
        }
    };

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null team is written as a null marker and read back as null.
        dest.writeParcelable(homeTeam, flags);
        dest.writeParcelable(awayTeam, flags);
    }
}
