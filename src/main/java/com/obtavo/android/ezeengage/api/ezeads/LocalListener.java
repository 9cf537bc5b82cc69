/*
 * Reports banner events: a click on a banner, a failed fetch, a load.
 */
package com.obtavo.android.ezeengage.api.ezeads;

import com.obtavo.android.ezeengage.EzeadBanner;

public interface LocalListener {
  void onClicked(EzeadBanner ezeadBanner);

  void onFAiledToFetch();

  void onAdLoaded();
}
