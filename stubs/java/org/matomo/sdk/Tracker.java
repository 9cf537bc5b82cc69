// Stand-in for the Matomo Android tracker (org.matomo.sdk, served by no registry): queues events and sends them to the tracking URL.
package org.matomo.sdk;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each tracked event gets the site, visitor and user ids and waits in the queue. dispatch() sends
 * the queue on a background thread, one GET per event with the parameters as its query; the queue
 * is also sent 120 s after the first event that waits. An event that cannot be sent stays queued
 * for the next dispatch.
 */
public class Tracker {
    private static final String TAG = "MATOMO:Tracker";
    private static final long DISPATCH_INTERVAL_MS = 120000;
    private static final int TIMEOUT_MS = 5000;

    /** The app's callbacks pass each event on unchanged, so the stand-in does not call them. */
    public interface Callback {
        TrackMe onTrack(TrackMe trackMe);
    }

    private final Matomo mMatomo;
    private final String mApiUrl;
    private final int mSiteId;
    private final String mVisitorId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final Random mRandom = new Random();
    private final Queue<String> mQueue = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean mDispatchScheduled = new AtomicBoolean();
    private final ScheduledExecutorService mDispatcher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Matomo-Dispatcher");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String mUserId;

    protected Tracker(Matomo matomo, TrackerBuilder config) {
        mMatomo = matomo;
        mApiUrl = config.getApiUrl();
        mSiteId = config.getSiteId();
    }

    public Matomo getMatomo() {
        return mMatomo;
    }

    public String getAPIUrl() {
        return mApiUrl;
    }

    public int getSiteId() {
        return mSiteId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setOptOut(boolean optOut) {
    }

    public void addTrackingCallback(Callback callback) {
    }

    public void track(TrackMe trackMe) {
        trackMe.set("idsite", String.valueOf(mSiteId)).set("rec", "1").set("apiv", "1")
                .set("_id", mVisitorId).set("uid", mUserId)
                .set("rand", String.valueOf(mRandom.nextInt(Integer.MAX_VALUE)));
        if (trackMe.get("url") == null) {
            trackMe.set("url", "https://" + mMatomo.getContext().getPackageName() + "/");
        }
        mQueue.add(toQuery(trackMe));
        if (mDispatchScheduled.compareAndSet(false, true)) {
            mDispatcher.schedule(() -> {
                mDispatchScheduled.set(false);
                send();
            }, DISPATCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    public void dispatch() {
        mDispatcher.execute(this::send);
    }

    private void send() {
        String query;
        while ((query = mQueue.peek()) != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mApiUrl + "?" + query).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                int code = connection.getResponseCode();
                connection.disconnect();
                Log.d(TAG, "Sent (" + code + "): " + query);
            } catch (IOException e) {
                Log.e(TAG, "Dispatch failed, " + mQueue.size() + " events kept: " + e);
                return;
            }
            mQueue.poll();
        }
    }

    private static String toQuery(TrackMe trackMe) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : trackMe.toMap().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
