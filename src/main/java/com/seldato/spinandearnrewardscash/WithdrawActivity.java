/*
 * Lets the user request a payout of points to a ten-digit mobile number. Each onResume fetches the
 * balance with get_points and writes it into tvPoints, which the withdraw button later reads back
 * as an integer. A withdrawal is sent only when the number is non-empty and exactly ten
 * characters, the balance is at least 5000 and the terms box is ticked; otherwise an error dialog
 * appears. The sweetAlertDialog field holds whichever loading dialog was opened last, and each
 * callback dismisses it. Both the back icon and the system back button show an interstitial before
 * closing.
 */
package com.seldato.spinandearnrewardscash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seldato.spinandearnrewardscash.retrofit.ApiClient;
import com.seldato.spinandearnrewardscash.retrofit.ApiInterface;
import com.seldato.spinandearnrewardscash.retrofit.pojo.MainPojo;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;
import com.seldato.spinandearnrewardscash.utils.SecurePreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends AppCompatActivity {
    TextView tvPoints, tvWithdrawnow;
    EditText etNumber;
    SweetAlertDialog sweetAlertDialog;
    CheckBox chkTermsConditions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Loads the banner with a request that marks one device as a test device.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("9FA283FF976D8DBE6964B884C2F87DDD").
                build();
        mAdView.loadAd(adRequest);

        tvPoints = (TextView) findViewById(R.id.tvPoints);
        etNumber = (EditText) findViewById(R.id.etNumber);
        // Prefills with the number saved by the last withdrawal, or an empty field on first use.
        etNumber.setText(SecurePreferences.getPreference(SecurePreferences.NUMBER, "", this));
        tvWithdrawnow = (TextView) findViewById(R.id.tvWithdrawnow);
        chkTermsConditions = (CheckBox) findViewById(R.id.chkTermsConditions);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        chkTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chkTermsConditions.setChecked(isChecked);
            }
        });

        tvWithdrawnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && chain short-circuits, so the balance text is parsed only once the number
                // is non-empty. Example: "9876543210" with a balance of 5200 and the box ticked
                // passes; the same with 4999 shows the error dialog.
                if (!etNumber.getText().toString().equals("") &&
                        Integer.parseInt(tvPoints.getText().toString()) >= 5000 &&
                        etNumber.getText().toString().length() == 10 &&
                        chkTermsConditions.isChecked()) {
                    withdrawnow();
                } else {
                    new SweetAlertDialog(WithdrawActivity.this, SweetAlertDialog.ERROR_TYPE).
                            setTitleText("Sorry!").
                            setContentText("Unable to withdraw please read through our terms" +
                                    " and conditions!").show();
                }
            }
        });

        findViewById(R.id.tvTermsConditions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from this screen triggers onResume, which fetches the balance again.
                startActivity(new Intent(WithdrawActivity.this, TermsAndConditions.class));
            }
        });

    }

    private void withdrawnow() {
        // Overwrites the shared field; the dialog cannot be cancelled, so it stays up until a
        // callback below dismisses it.
        sweetAlertDialog = MainApplication.loadingDialog(this);
        sweetAlertDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Saved before the request is sent, so the number is remembered even when the call fails.
        SecurePreferences.setPreference(SecurePreferences.NUMBER, etNumber.getText().toString(), this);
        // Sends the stored secret, or an empty string when none has been saved.
        Call<MainPojo> call = apiService.withdrawrequest("paytm_request", etNumber.getText().toString(), SecurePreferences.getPreference(SecurePreferences.SECRET, "", this));
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, Response<MainPojo> response) {
                sweetAlertDialog.dismiss();
                // Only a parsed body with status 1 gives feedback; any other reply just closes the
                // loading dialog.
                if (response.body() != null && response.body().getStatus() == 1) {
                    new SweetAlertDialog(WithdrawActivity.this, SweetAlertDialog.SUCCESS_TYPE).
                            setTitleText("Success").
                            setContentText(response.body().getMessage() + "").show();

                }
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Toast.makeText(WithdrawActivity.this, "Unable to get points..!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getPoints() {
        sweetAlertDialog = MainApplication.loadingDialog(this);
        sweetAlertDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MainPojo> call = apiService.getPoints("get_points", SecurePreferences.getPreference(SecurePreferences.SECRET, "", this));
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, Response<MainPojo> response) {
                sweetAlertDialog.dismiss();
                if (response.body() != null && response.body().getStatus() == 1) {
                    // A missing total is shown as 0, so the withdraw check still finds a number to
                    // parse.
                    if (response.body().getTotal_points() != null)
                        tvPoints.setText("" + response.body().getTotal_points());
                    else
                        tvPoints.setText("0");

                }
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Toast.makeText(WithdrawActivity.this, "Unable to get points..!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the balance is refreshed
        // whenever the screen returns to the front.
        getPoints();
    }

    @Override
    public void onBackPressed() {
        // The ad is requested before finish so it can appear over the screen that comes next.
        MainApplication.getInstance().interstitialAdMobModel.showInterstitialAd();
        finish();
    }
}
