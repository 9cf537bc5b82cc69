/*
 * Fetches one ad synchronously by sending a GET to the configured service URL, with headers built
 * from a RequestBundle. A 200 body is read as JSON into an AdResponse, which is stamped with the
 * requested type and, for image ads, the requested size. selfUpdate then extracts the ad's source
 * URL and tracking data from it.
 */
package com.obtavo.android.ezeengage.api.ezeads.http;

import android.util.Log;

import com.obtavo.android.ezeengage.EzeAds;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdResponse;
import com.obtavo.android.ezeengage.api.ezeads.entity.AdType;
import com.obtavo.android.ezeengage.api.ezeads.entity.RequestBundle;
import com.obtavo.android.ezeengage.core._Configuration;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class RequestGet {
  private final String TAG = "EZEADS_Http_Api";
  /**
   * Sent as-is when the bundle has no device type.
   */
  String targets = "{}";

  public AdResponse getAd(RequestBundle bundle){
    AdResponse adResponse = new AdResponse();
    int statusCode = 0;

    StringBuilder response = new StringBuilder();
    _Configuration configuration = new _Configuration();
    Log.d(TAG,"getServiceUrl: "+configuration.getServiceUrl());
    try {
      URL url = new URL(configuration.getServiceUrl());

      HttpURLConnection connection = (HttpURLConnection) url.openConnection();

      connection.setDoInput(true);
      connection.setRequestProperty("cache-control", "no-cache");
      connection.setRequestProperty("accept", "application/json");
      connection.setRequestProperty("campaign-id", bundle.getCampaignId());
      // A device type such as "tablet" becomes {"device_type":"tablet"}.
      if (bundle.getTargets() != null && bundle.getTargets().getDeviceType().getType() != null){
        targets = "{\"device_type\":\""+bundle.getTargets().getDeviceType().getType()+"\"}";
      }
      connection.setRequestProperty("targets", targets);
      connection.setRequestProperty("type", bundle.getAdType().toString());
      // Only image requests send a size header; other types send none.
      if(bundle.getAdType().equals(AdType.IMAGE)){
        connection.setRequestProperty("size", bundle.getAdSize().toString());
      }
      connection.setRequestProperty("x-api-key", EzeAds.getxApiKey());

      // getResponseCode sends the request itself, so no explicit connect call is needed.
      statusCode = connection.getResponseCode();
      if(statusCode == HttpURLConnection.HTTP_OK){
        try (
                InputStream stream = new BufferedInputStream(connection.getInputStream());) {
          BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
          String line;
          // readLine drops line breaks, so the body lines are concatenated without separators,
          // which JSON tolerates.
          while ((line = reader.readLine()) != null) {
            response.append(line);
          }
          reader.close();
        }

        // response contains the JSON string
        Gson gson = new Gson();
        Log.d(TAG, response.toString());

        // Gson fills fields by name, with site_id mapped through the annotation; fields absent
        // from the body keep the constructor defaults.
        adResponse = gson.fromJson(response.toString(), AdResponse.class);
        // An empty body parses to null and counts as no ad, like a failed request.
        if (adResponse == null) return new AdResponse();
        // The type is overwritten from the bundle, so selfUpdate picks its parser by the requested
        // type, not the server's.
        adResponse.setType(bundle.getAdType().toString());
        if(bundle.getAdType().equals(AdType.IMAGE)){
          // Dimensions come from the requested size, not from the response.
          adResponse.setHeight(bundle.getAdSize().getHeight());
          adResponse.setWidth(bundle.getAdSize().getWidth());
        }
        // Must run after setType, because selfUpdate branches on the type.
        adResponse.selfUpdate();
      }
      else {
        Log.d(TAG,"Error fetching ads from ezeads server: "+statusCode);
      }

    } catch (MalformedURLException e) {
      e.printStackTrace();

    } catch (IOException | JsonParseException e) {
      e.printStackTrace();
    }

    // On any non-200 status, IO error or unreadable JSON body this is the initial empty response,
    // with errorCode 0 and a null srcUrl. Unreadable tracking markup leaves the parsed response
    // without tracking.
    return adResponse;
  }
}
