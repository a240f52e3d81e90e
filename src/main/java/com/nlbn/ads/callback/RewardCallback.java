/*
 * Events a rewarded ad reports: close, failure to show with an integer code, and the earned
 * reward.
 */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardCallback {
    void onAdClosed();

    void onAdFailedToShow(int codeError);

    void onEarnedReward(RewardItem rewardItem);
}
