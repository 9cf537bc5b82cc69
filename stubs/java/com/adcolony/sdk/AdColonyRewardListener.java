// Stand-in for the AdColony SDK: reward callback.
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
