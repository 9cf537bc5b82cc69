// Stand-in for the AdColony SDK: the reward for a finished ad.
package com.adcolony.sdk;

public class AdColonyReward {

    private final String zoneId;
    private final int amount;

    AdColonyReward(String zoneId, int amount) {
        this.zoneId = zoneId;
        this.amount = amount;
    }

    public String getZoneID() {
        return zoneId;
    }

    public int getRewardAmount() {
        return amount;
    }
}
