package nl.bradaren.footballresults.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * REST Client for Football API's.
 */
public class ApiClient {

    /**
     * baseUrl must end with "/" or Retrofit's build() throws.
     * Each call builds a new HTTP client and Retrofit instance.
     */
    public static Retrofit buildService(String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
