package nl.bradaren.footballresults.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * REST Client for Football API's.
 */
public class ApiClient {

    /**
     * urlType is passed to Retrofit as the base URL, which must end with "/" or build() throws.
     * Each call builds a new HTTP client and Retrofit instance.
     */
    public static Retrofit buildService(String urlType) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        return new Retrofit.Builder()
                .baseUrl(urlType)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
