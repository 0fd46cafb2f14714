/*
 * Shows the splash layout, then either blocks with an error dialog when the connectivity check
 * fails or waits four seconds and routes to the main or login screen. The route comes from the
 * stored IS_LOGIN flag, which defaults to false, so a fresh install goes to login. The splash
 * finishes after the next screen starts, so back does not return to it, and an interstitial is
 * requested from the shared application instance. addRewards posts a fixed reward request and
 * shows a toast only when the call fails.
 */
package com.seldato.spinandearnrewardscash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldato.spinandearnrewardscash.retrofit.ApiClient;
import com.seldato.spinandearnrewardscash.retrofit.ApiInterface;
import com.seldato.spinandearnrewardscash.retrofit.pojo.MainPojo;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;
import com.seldato.spinandearnrewardscash.utils.SecurePreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    Uri mInvitationUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The check is a blocking DNS lookup on the main thread; see
        // MainApplication.isInternetAvailable.
        if (!MainApplication.getInstance().isInternetAvailable()) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).
                    setTitleText("No Network").
                    setContentText("Currently no internet connection" +
                            " available ").
                    setConfirmText("Ok").
                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Confirming closes the splash, so the app cannot go on without a
                            // network.
                            finish();
                        }
                    })
                    .show();
        } else {
            // A Handler created here is bound to the main looper, so run() executes on the UI
            // thread after 4000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SecurePreferences.getPreferenceBoolean(SecurePreferences.IS_LOGIN, false, SplashActivity.this)) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    finish();
                    MainApplication.getInstance().interstitialAdMobModel.showInterstitialAd();
                }
            }, 4000);
        }
    }

    private void addRewards(String p_id) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Sends the fixed action "reference_point" with the given device id and a points value of
        // "500".
        Call<MainPojo> call = apiService.addRewards("reference_point", p_id, "500");
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, Response<MainPojo> response) {
                // Retrofit leaves body null for non-2xx or unparsable replies, hence the guard
                // before reading the status.
                if (response.body() != null)
                    response.body().getStatus().intValue();
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                Toast.makeText(SplashActivity.this, "Unable to get points..!!", Toast.LENGTH_LONG).show();
            }
        });

    }
}
