package com.obtavo.android.ezeengage.api.ezeads;

import android.os.AsyncTask;
import android.util.Log;

import com.obtavo.android.ezeengage.api.ezeads.entity.AdResponse;
import com.obtavo.android.ezeengage.api.ezeads.entity.RequestBundle;
import com.obtavo.android.ezeengage.api.ezeads.http.AdResponseCallback;
import com.obtavo.android.ezeengage.api.ezeads.http.RequestGet;

/**
 * Starts one background ad request per getAd call and delivers the result through the callback
 * passed to that call.
 */
public class AdsManager {

  private AdResponseCallback callback;
  private final String TAG = "EZEADS_Ads_Manager";

  public AdsManager(){
  }

  public void getAd(AdResponseCallback callback, RequestBundle bundle){
    // Each task takes the callback stored here when it is created, so a second call before the
    // first finishes leaves the first result to the first callback.
    this.callback = callback;
    GetAdsTask adsTask = new GetAdsTask();
    adsTask.setBundle(bundle);
    adsTask.execute();
  }


  class GetAdsTask extends AsyncTask<Void, Integer, AdResponse> {
    private RequestBundle bundle;
    private final AdResponseCallback callback = AdsManager.this.callback;

    @Override
    protected AdResponse doInBackground(Void... voids) {
      return new RequestGet().getAd(bundle);
    }

    @Override
    protected void onPostExecute(AdResponse response) {
      super.onPostExecute(response);
      if(response != null && callback != null){
        // A response without a src URL is still delivered, but with error code 1.
        if (response.getSrcUrl() == null || response.getSrcUrl().isEmpty()){
          response.setErrorCode(1);
        }
        callback.onGetAdResponse(response);
      }
      else {
        // A null response still produces a result: a fresh AdResponse with error code 1, delivered
        // only if a callback is set.
        AdResponse errorResponse = new AdResponse();
        errorResponse.setErrorCode(1);
        if (callback != null) {
          callback.onGetAdResponse(errorResponse);
        }
      }
      Log.d(TAG, "Fetching ads complete");
    }

    public void setBundle(RequestBundle bundle) {
      this.bundle = bundle;
    }
  }
}
