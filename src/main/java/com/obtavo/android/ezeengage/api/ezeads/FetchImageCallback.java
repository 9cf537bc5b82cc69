/*
 * Receives FetchImage's outcome: a decoded bitmap, or a failure without details.
 */
package com.obtavo.android.ezeengage.api.ezeads;

import android.graphics.Bitmap;

public interface FetchImageCallback {
  void onFetched(Bitmap bitmap);
  void onFailed();
}
