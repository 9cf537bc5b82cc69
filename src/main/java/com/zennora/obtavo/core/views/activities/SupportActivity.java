/*
 * Shows the support screen: a toolbar title, a back arrow that closes the screen, a contact row
 * that opens an email composer, and a banner ad. onCreate binds the views in init before
 * implementListeners attaches handlers to them. The banner is requested in onResume. On success
 * the ad view goes into the ad container; on failure a fixed drawable fills the same container.
 */
package com.zennora.obtavo.core.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class SupportActivity extends BaseActivity {


    ImageView backButton;
    TextView textViewToolbar;
    LinearLayout mailto_lLayout;
    String TAG = Tags.getTag(SupportActivity.class.getSimpleName());
    LinearLayout adViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        init();
        implementListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made in onResume rather than onCreate, so a new banner request is issued
        // each time the screen returns to the foreground.
        AdNetworkManager.getBannerAd(this, this, new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                Log.d(TAG, "onAdLoaded: Banner Loaded successfully!");
                // Skips placing the ad when the callback delivers no view or when the container id
                // was not found in the layout.
                if (adView != null && adViewLayout != null) {
                    setAdView(adView, adViewLayout);
                }
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onAdFailed: Banner failed to load.. ");
                // A local placeholder image takes the banner's place, so the ad slot is not left
                // empty when loading fails.
                ImageView errorImageView = new ImageView(SupportActivity.this);
                errorImageView.setImageResource(R.drawable.y5_advert);
                setAdView(errorImageView, adViewLayout);
            }
        }, AdLocation.BANNER_SUPPORT);
    }

    /**
     * Must run before implementListeners, because the listeners are attached to the fields
     * assigned here.
     */
    void init() {
        textViewToolbar = findViewById(R.id.toolbar_title);
        textViewToolbar.setText(getString(R.string.support));
        backButton = findViewById(R.id.back_arrow);
        mailto_lLayout = findViewById(R.id.mailto_layout);
        adViewLayout = findViewById(R.id.adViewLayout);
    }

    void implementListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mailto_lLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                composeEmail(new String[]{"support@mail.example"}, "App Support");
            }
        });
    }

    public void composeEmail(String[] addresses, String subject) {
        // ACTION_SENDTO with a bare mailto: URI carries the recipients and subject as extras
        // rather than in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // resolveActivity returns null when no installed app can handle the intent. In that case
        // the tap does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
