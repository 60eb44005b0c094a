/*
 * Holds one named match statistic with its home and away values, all as strings. Gson fills it
 * from the annotated keys, and Android passes it between components as a Parcel.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One statistic of a match, such as ball possession, for the home and the away team.
 */
public class Statistic implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("home")
    private String home;
    @Expose
    @SerializedName("away")
    private String away;

    /**
     * The order must match writeToParcel: type, then home, then away. Because all three are
     * strings, a mismatch would not throw but would quietly exchange the values.
     */
    protected Statistic(Parcel in) {
        type = in.readString();
        home = in.readString();
        away = in.readString();
    }

    public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
        @Override
        public Statistic createFromParcel(Parcel in) {
            return new Statistic(in);
        }

        @Override
        public Statistic[] newArray(int size) {
            return new Statistic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(home);
        dest.writeString(away);
    }
}
