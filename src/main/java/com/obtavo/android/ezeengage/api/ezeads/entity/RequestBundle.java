/*
 * Carries the parameters of one ad request, which RequestGet turns into headers: campaign id,
 * device type from the targets, ad type, and size for image ads only.
 */
package com.obtavo.android.ezeengage.api.ezeads.entity;

import com.obtavo.android.ezeengage.AdSize;
import com.obtavo.android.ezeengage.EzeAdTargets;

public class RequestBundle {
  private AdSize adSize;
  private EzeAdTargets targets;
  /**
   * Must be set before a request, because RequestGet reads it unconditionally.
   */
  private AdType adType;
  private String campaignId;

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public EzeAdTargets getTargets() {
    return targets;
  }

  public void setTargets(EzeAdTargets targets) {
    this.targets = targets;
  }

  public AdType getAdType() {
    return adType;
  }

  public void setAdType(AdType adType) {
    this.adType = adType;
  }

  public String getCampaignId() {
    return campaignId;
  }

  public void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }
}
