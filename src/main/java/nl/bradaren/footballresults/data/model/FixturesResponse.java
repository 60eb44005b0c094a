/*
 * Wraps a fixtures reply: Gson fills the success flag and the list of Match objects, and the
 * Parcelable methods let the whole reply travel between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, success first and the match list
 * second, since a Parcel carries no field names.
 */
package nl.bradaren.footballresults.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FixturesResponse implements Parcelable, Serializable {

    @Expose
    @SerializedName("success")
    private Integer success;
    @Expose
    @SerializedName("result")
    private List<Match> result = null;

    protected FixturesResponse(Parcel in) {
        success = in.readByte() == 0 ? null : in.readInt();
        result = in.createTypedArrayList(Match.CREATOR);
    }

    public static final Creator<FixturesResponse> CREATOR = new Creator<FixturesResponse>() {
        @Override
        public FixturesResponse createFromParcel(Parcel in) {
            return new FixturesResponse(in);
        }

        @Override
        public FixturesResponse[] newArray(int size) {
            return new FixturesResponse[size];
        }
    };

    public List<Match> getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte keeps null apart from a number: 0 means success is absent, 1 means an int
        // follows.
        if (success == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(success);
        }
        dest.writeTypedList(result);
    }
}
