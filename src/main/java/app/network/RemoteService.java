package app.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * contains functions to fetch data from the server
 */
public interface RemoteService {

    /**
     * The request body and the response share the type JsonObject.
     */
    @POST(".")
    Call<JsonObject> sendRequest(@Body JsonObject request);
}
