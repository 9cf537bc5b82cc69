/*
 * Displays the privacy policy page bundled in the app assets in a WebView with JavaScript enabled,
 * under a toolbar whose back arrow finishes the screen. init first loads an empty HTML shell, then
 * the asset page. After a fixed delay it reloads the page and hides the progress overlay.
 * registerBannerAd fills the given layout with a banner for BANNER_PRIVACY, or with a small local
 * advert image when the banner fails.
 */
package com.zennora.obtavo.core.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class PrivacyPolicyActivity extends BaseActivity {

    String TAG = Tags.getTag(PrivacyPolicyActivity.class.getSimpleName());
    ImageView backIV;
    TextView title;
    WebView webView;
    LinearLayout layout_progressBar;
    LinearLayout adViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        init();
        clickListeners();
    }

    private void registerBannerAd(LinearLayout adViewLayout) {
        AdNetworkManager.getBannerAd(this, PrivacyPolicyActivity.this, new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                Log.d(TAG, "onAdLoaded: Banner Loaded successfully!");
                if (adView != null) {
                    // The banner is placed only when both the view and the target layout exist.
                    if (adViewLayout != null) {
                        setAdView(adView, adViewLayout);
                    }
                }
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onAdFailed: Banner failed to load.. ");
                ImageView imageView = new ImageView(PrivacyPolicyActivity.this);
                imageView.setImageResource(R.drawable.y5_advert_banner_small);
                setAdView(imageView, adViewLayout);
            }
        }, AdLocation.BANNER_PRIVACY);
    }

    private void clickListeners() {
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        backIV = findViewById(R.id.back_arrow);
        title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.privacy_policy));
        webView = findViewById(R.id.webView_about);
        layout_progressBar = findViewById(R.id.layout_progressBar);
        adViewLayout = findViewById(R.id.adViewLayout);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String data = "<html>\n" +
                "<body style=\"text-align:justify\">";
        data += "</body>\n" +
                "</html>";
        // Loads an empty justified body first; the asset URL on the next line then replaces it.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        webView.loadUrl("file:///android_asset/privacy.html");


        // The progress overlay stays up for a fixed 2100 ms no matter when the page finishes;
        // after that the page is reloaded and the overlay hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
                layout_progressBar.setVisibility(View.GONE);
            }
        }, 2100);
    }
}
