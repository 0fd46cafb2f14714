/*
 * Lazily builds one shared Retrofit instance on first use and returns that same instance on every
 * later call. It reads the base URL from a string resource and decodes JSON with Gson.
 */
package com.seldato.spinandearnrewardscash.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.seldato.spinandearnrewardscash.R;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // MainApplication's instance must already exist, because its string resource supplies
            // the base URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            // Callbacks are posted to the main looper, so onResponse and onFailure
                            // can update views and dialogs directly.
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
