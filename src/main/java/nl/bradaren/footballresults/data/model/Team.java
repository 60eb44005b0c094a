/*
 * Holds one side's lineup: starting players, substitutes and coaches as Gson reads them. Only the
 * two Player lists are parcelled, starting lineup first and substitutes second, in the same order
 * on both sides; coaches is not written, so a Team rebuilt from a Parcel has coaches null.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Team implements Parcelable {

    @Expose
    @SerializedName("starting_lineups")
    private List<Player> startingLineups = null;
    @Expose
    @SerializedName("substitutes")
    private List<Player> substitutes = null;
    @Expose
    @SerializedName("coaches")
    private List<Object> coaches = null;

    protected Team(Parcel in) {
        startingLineups = in.createTypedArrayList(Player.CREATOR);
        substitutes = in.createTypedArrayList(Player.CREATOR);
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Returns the list as stored, which is null when the reply had no starting_lineups key or a
     * null list was parcelled.
     */
    public List<Player> getStartingLineups() {
        return startingLineups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(startingLineups);
        dest.writeTypedList(substitutes);
    }


}
