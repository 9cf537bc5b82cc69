/*
 * Downloads the image at the URL passed as the first execute argument on a background thread and
 * decodes it into a Bitmap. It then reports onFetched or onFailed to the callback on the main
 * thread.
 */
package com.obtavo.android.ezeengage.api.ezeads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FetchImage extends AsyncTask<String, Void, Bitmap> {

  private final String TAG = "EZEADS_FetchImage";
  private FetchImageCallback callback = null;

  public FetchImage(FetchImageCallback callback){
    this.callback = callback;
  }

  @Override
  protected Bitmap doInBackground(String... strings) {
    // Only the first argument is read; any further URLs are ignored.
    String url= strings[0];
    Bitmap bitmap = null;
    URL urlCon = null;
    HttpURLConnection connection = null;

    try {
      urlCon = new URL(url);
      connection = (HttpURLConnection) urlCon.openConnection();
      connection.addRequestProperty("accept", "image/jpeg, image/gif, image/png, image/webp, image/x-xbitmap");

      connection.connect();
      int statusCode = connection.getResponseCode();
      // A non-200 status is only logged and reading still proceeds; if the stream cannot be
      // opened, the IOException branch below handles it.
      if(statusCode != HttpURLConnection.HTTP_OK){
        Log.d(TAG, "Bitmap HttpURLConnection response error, Response Code :"+ statusCode);
      }

      try (
              InputStream inputStream = connection.getInputStream();
              BufferedInputStream stream = new BufferedInputStream(inputStream)) {

        Log.d(TAG,"Created stream and decoding to bitmap");
        // decodeStream returns null for data it cannot decode, which later leads to onFailed.
        bitmap = BitmapFactory.decodeStream(stream);
        Log.d(TAG,"Decoded to bitmap "+(bitmap != null ? bitmap.getByteCount() : 0));

        stream.close();
      }
    } catch (MalformedURLException exception) {
      Log.e(TAG,"MalformedURLException: "+exception.getMessage());
    } catch (IOException exception) {
      Log.e(TAG, "IOException"+exception.getMessage());
    } finally {
      // Runs on every path, including exceptions, so the connection is released after each
      // attempt.
      if (connection != null) connection.disconnect();
    }

    // Null here means a malformed URL, an IO failure or undecodable data.
    return bitmap;
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    super.onPostExecute(bitmap);
    // With no callback set, the result is dropped silently.
    if(callback != null && bitmap != null){
      callback.onFetched(bitmap);
    }
    else if(callback != null){
      callback.onFailed();
    }
  }
}
