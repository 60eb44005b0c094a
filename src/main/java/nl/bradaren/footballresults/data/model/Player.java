/*
 * Holds one lineup entry, a player's name and shirt number, both as strings. Gson fills it from
 * the JSON keys named in the annotations, and Android carries it between components as a Parcel.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player of a lineup, as the API sends it.
 */
public class Player implements Parcelable {

    @Expose
    @SerializedName("player")
    private String player;
    @Expose
    @SerializedName("player_number")
    private String playerNumber;

    /**
     * Reads the fields in the same order that writeToParcel writes them. Both are strings, so
     * changing the order on only one side would not fail; it would silently swap name and number.
     */
    protected Player(Parcel in) {
        player = in.readString();
        playerNumber = in.readString();
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public String getPlayer() {
        return player;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(player);
        dest.writeString(playerNumber);
    }
}
