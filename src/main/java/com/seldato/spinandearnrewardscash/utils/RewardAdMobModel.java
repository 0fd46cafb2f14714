/*
 * Holds one rewarded video ad, which starts loading at construction. showRewardedVideo shows the
 * ad only once it is loaded. The listener credits the reward through MainActivity's addPoints with
 * is_reward 1, and reloads a new ad once the current one closes.
 */
package com.seldato.spinandearnrewardscash.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seldato.spinandearnrewardscash.singleton.MainApplication;

public class RewardAdMobModel {
    private RewardedVideoAd rewardedVideoAd;

    public RewardAdMobModel(Context context) {
        rewardedVideoAd = new RewardedVideoAd();
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // This depends on MainActivity.onCreate having set mainActivity; the amount goes
                // to the server as a string, so 20 becomes "20".
                MainApplication.getInstance().mainActivity.addPoints("" + rewardItem.getAmount(), 1);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading on close keeps a video ready for the next tap.
                rewardedVideoAd.loadAd(new AdRequest.Builder().build());
            }
        });
        rewardedVideoAd.loadAd(new AdRequest.Builder().build());
    }

    public void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded())
            rewardedVideoAd.show();
    }
}
