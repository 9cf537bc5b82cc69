/*
 * Describes a granted reward by type string and integer amount.
 */
package com.zennora.obtavo.core.ads;

public interface EzeRewardItem {

    String getType();

    int getAmount();
}
