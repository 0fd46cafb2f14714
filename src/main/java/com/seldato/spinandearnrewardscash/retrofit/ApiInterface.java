/*
 * Declares the Retrofit calls to the rewards backend: all five POST form-encoded fields to the
 * same login_api.php script and choose the operation through the "action" field. Each returns an
 * unexecuted Call<MainPojo> that callers enqueue, reading the reply through MainPojo's status,
 * message and point getters.
 */
package com.seldato.spinandearnrewardscash.retrofit;

import com.seldato.spinandearnrewardscash.retrofit.pojo.MainPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * is_reward goes out as an int; every other field is sent as a string.
     */
    @FormUrlEncoded
    @POST("login_api.php")
    Call<MainPojo> addPoints(@Field("action") String action,
                             @Field("secret") String secret,
                             @Field("points") String points,
                             @Field("is_reward") int is_reward
    );

    /**
     * Identifies the user by device_id rather than by the secret that the other point calls use.
     */
    @FormUrlEncoded
    @POST("login_api.php")
    Call<MainPojo> addRewards(@Field("action") String action,
                              @Field("device_id") String device_id,
                              @Field("points") String points
    );

    /**
     * mo_no carries the payout number that WithdrawActivity has already checked to be ten
     * characters.
     */
    @FormUrlEncoded
    @POST("login_api.php")
    Call<MainPojo> withdrawrequest(@Field("action") String action,
                                   @Field("mo_no") String mo_no,
                                   @Field("secret") String secret
    );

    @FormUrlEncoded
    @POST("login_api.php")
    Call<MainPojo> getPoints(@Field("action") String action,
                             @Field("secret") String secret
    );

    @FormUrlEncoded
    @POST("login_api.php")
    Call<MainPojo> login(@Field("action") String action,
                         @Field("device_token") String device_token,
                         @Field("device_id") String device_id
    );
}
