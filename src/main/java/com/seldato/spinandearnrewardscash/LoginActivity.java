/*
 * Login screen. Tapping the login button shows a loading dialog and asks OneSignal for the push
 * user id. That id and the device's ANDROID_ID are then posted as a "login" call. On status 1 the
 * returned secret is stored, IS_LOGIN is set to true, and MainActivity replaces this screen. Any
 * other status shows the server's message in an error dialog, while a null body or a network
 * failure shows a toast instead. The click handler and the Retrofit callback share the
 * sweetAlertDialog field, so it is assigned before login runs.
 */
package com.seldato.spinandearnrewardscash;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.onesignal.OneSignal;
import com.seldato.spinandearnrewardscash.retrofit.ApiClient;
import com.seldato.spinandearnrewardscash.retrofit.ApiInterface;
import com.seldato.spinandearnrewardscash.retrofit.pojo.MainPojo;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;
import com.seldato.spinandearnrewardscash.utils.SecurePreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the id lookup, so it covers both the OneSignal wait
                // and the network call.
                sweetAlertDialog = MainApplication.loadingDialog(LoginActivity.this);
                sweetAlertDialog.show();
                OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                    @Override
                    public void idsAvailable(String userId, String registrationId) {
                        // The OneSignal user id is what the server receives as device_token.
                        login(userId);
                    }
                });
            }
        });
    }

    private void login(String device_token) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The first argument selects the server action; the resulting form reads
        // action=login&device_token=...&device_id=....
        Call<MainPojo> call = apiService.login("login", device_token, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, Response<MainPojo> response) {
                // This runs on the main thread because ApiClient posts every callback there, which
                // is why dialogs and activities can be touched directly.
                sweetAlertDialog.dismiss();
                // Retrofit gives a null body for non-2xx replies such as HTTP 500, and that case
                // is routed into the same toast path as a network failure.
                if (response.body() == null)
                    onFailure(call, null);
                else if (response.body().getStatus() == 1) {
                    // The stored secret is what MainActivity and the withdraw screen later send to
                    // identify the user.
                    SecurePreferences.setPreference(SecurePreferences.SECRET, response.body().getSecret(), LoginActivity.this);
                    SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, LoginActivity.this);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes login from the back stack, so pressing Back in
                    // MainActivity does not return here.
                    finish();
                } else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to the dialog.
                    new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE).
                            setTitleText("Sorry!").
                            setContentText(response.body().getMessage() + "").show();
                }
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Unable to login..!!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
