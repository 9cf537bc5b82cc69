/*
 * Receives the AdResponse that AdsManager produces for each getAd call.
 */
package com.obtavo.android.ezeengage.api.ezeads.http;

import com.obtavo.android.ezeengage.api.ezeads.entity.AdResponse;

public interface AdResponseCallback {
  void onGetAdResponse(AdResponse adResponse);
}
