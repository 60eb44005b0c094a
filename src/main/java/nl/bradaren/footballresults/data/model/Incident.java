/*
 * Holds one entry of a match's cards list as four strings, filled by Gson from the time,
 * home_fault, card and away_fault keys. The Parcel constructor reads the strings in the order
 * writeToParcel writes them (time, homeFault, card, awayFault), so reordering either side alone
 * would put values into the wrong fields.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Incident implements Parcelable {
    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("home_fault")
    private String homeFault;

    @Expose
    @SerializedName("card")
    private String card;

    @Expose
    @SerializedName("away_fault")
    private String awayFault;

    protected Incident(Parcel in) {
        time = in.readString();
        homeFault = in.readString();
        card = in.readString();
        awayFault = in.readString();
    }

    public static final Creator<Incident> CREATOR = new Creator<Incident>() {
        @Override
        public Incident createFromParcel(Parcel in) {
            return new Incident(in);
        }

        @Override
        public Incident[] newArray(int size) {
            return new Incident[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a key missing from the reply round-trips as null.
        dest.writeString(time);
        dest.writeString(homeFault);
        dest.writeString(card);
        dest.writeString(awayFault);
    }
}
