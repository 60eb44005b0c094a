/*
 * Declares the Retrofit calls used with the ApiClient instance; the leading slash resolves each
 * path from the base URL's host root, and fetchFixtures appends from and to parameters to the
 * fixed query.
 */
package nl.bradaren.footballresults.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import nl.bradaren.footballresults.data.model.ApiError;
import nl.bradaren.footballresults.data.model.FixturesResponse;

/**
 * Interface for Football requests
 */
public interface FootballService {

    @GET("/full_list_of_news")
    Call<ApiError> fetchNews();

    @GET("/api/football/?met=Fixtures&APIkey=YOUR_API_KEY")
    Call<FixturesResponse> fetchFixtures(@Query("from") String dateFrom, @Query("to") String dateTo);
}
