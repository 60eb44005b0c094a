/*
 * Holds an error reply read by Gson: a message, a numeric code and a URL, each matched by its
 * SerializedName key and exposed through getters.
 */
package nl.bradaren.footballresults.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiError {
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_code")
    private int errorCode;
    @Expose
    @SerializedName("url")
    private String url;

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUrl() {
        return url;
    }
}
