/*
 * Home screen. The spin button plays a sound and asks the server to credit a random value from the
 * wheel_points array. The video button shows a rewarded ad, and withdraw opens WithdrawActivity.
 * onCreate stores this activity in MainApplication's mainActivity field, which RewardAdMobModel's
 * reward listener uses to call addPoints, so rewards reach the MainActivity created most recently.
 * addPoints sends the stored secret with the points and an is_reward flag, 0 for a spin and 1 for
 * a video. On status 1 it shows the points won and the server's new total.
 */
package com.seldato.spinandearnrewardscash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldato.spinandearnrewardscash.retrofit.ApiClient;
import com.seldato.spinandearnrewardscash.retrofit.ApiInterface;
import com.seldato.spinandearnrewardscash.retrofit.pojo.MainPojo;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;
import com.seldato.spinandearnrewardscash.utils.SecurePreferences;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must be set before any video reward arrives, since the reward listener reaches
        // addPoints only through this field.
        MainApplication.getInstance().mainActivity = this;

        findViewById(R.id.btnSpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel values come from resources, and one is picked uniformly with
                // nextInt(length); for five values the index runs from 0 to 4.
                int[] wheel = getResources().getIntArray(R.array.wheel_points);
                MainApplication.getInstance().audioPlayer.play(MainActivity.this, R.raw.spin);
                // The request starts together with the sound, with is_reward 0; the chosen int
                // travels as a string, e.g. 50 becomes "50".
                addPoints("" + wheel[new Random().nextInt(wheel.length)], 0);
            }
        });

        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no video is loaded this does nothing; otherwise the ad's reward comes back
                // into addPoints(amount, 1).
                MainApplication.getInstance().rewardAdMobModel.showRewardedVideo();
            }
        });

        findViewById(R.id.btnWithdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WithdrawActivity.class));
            }
        });
    }

    /**
     * points is final because the callback reuses it in the dialog title.
     */
    public void addPoints(final String points, int is_reward) {
        sweetAlertDialog = MainApplication.loadingDialog(this);
        sweetAlertDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The secret saved at login identifies the user; the server's action name is passed as the
        // first argument, as in login.
        Call<MainPojo> call = apiService.addPoints("add_points", SecurePreferences.getPreference(SecurePreferences.SECRET, "", this), points, is_reward);
        call.enqueue(new Callback<MainPojo>() {
            @Override
            public void onResponse(Call<MainPojo> call, Response<MainPojo> response) {
                sweetAlertDialog.dismiss();
                // A null body or any status other than 1 only closes the loading dialog and shows
                // nothing else.
                if (response.body() != null && response.body().getStatus() == 1) {
                    new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE).
                            setTitleText("You won " + points + " points").
                            setContentText("Total points: " + response.body().getData().getPoints()).show();
                }
            }

            @Override
            public void onFailure(Call<MainPojo> call, Throwable t) {
                sweetAlertDialog.dismiss();
                Toast.makeText(MainActivity.this, "Unable to add points..!!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
