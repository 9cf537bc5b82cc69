/*
 * Displays the terms and conditions from a bundled HTML asset in a WebView and records acceptance
 * in shared preferences under "TAC_ACCEPTED". init reads that flag. Before acceptance, only the
 * accept button is shown and the back arrow is hidden; after acceptance, the reverse. Tapping
 * accept stores true and closes the screen. A progress overlay covers the page until a fixed timer
 * hides it.
 */
package com.zennora.obtavo.core.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColonyAppOptions;
import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.BannerAdInterface;

public class TermsAndConditionsActivity extends BaseActivity {

    TextView title;
    ImageView backIV;
    WebView webView;
    LinearLayout adViewLayout;
    LinearLayout layout_progressBar;
    Button acceptButtonTerms;
    /**
     * Holds the persisted acceptance flag read in init. It decides which of the accept button and
     * the back arrow is visible.
     */
    Boolean TAndC;
    String TAG = Tags.getTag(TermsAndConditionsActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        init();
        clickListeners();
    }

    private void clickListeners() {
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        acceptButtonTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once true is stored, later openings of this screen show the back arrow instead
                // of the accept button.
                SharedPreference.write("TAC_ACCEPTED", true);
                finish();

            }
        });
    }

    /**
     * Requests the banner for the terms slot and puts it into the given layout. On failure, a
     * small local banner drawable is shown in the same layout. The parameter is final so the
     * anonymous callback can use it.
     */
    private void registerBannerAd(final LinearLayout layout) {
        AdNetworkManager.getBannerAd(this, this, new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                Log.d(TAG, "onAdLoaded: Banner Loaded successfully!");
                if (adView != null && layout != null) {
                    setAdView(adView, layout);
                }
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onAdFailed: Banner failed to load.. ");
                ImageView errorImageView = new ImageView(TermsAndConditionsActivity.this);
                errorImageView.setImageResource(R.drawable.y5_advert_banner_small);
                setAdView(errorImageView, layout);
            }
        }, AdLocation.BANNER_TERMS);
    }

    private void setAdColonyGDPR() {
        final AdColonyAppOptions appOptions = new AdColonyAppOptions();
        appOptions.setPrivacyFrameworkRequired(appOptions.getGDPRConsentString(), true);
    }

    private void init() {
        backIV = findViewById(R.id.back_arrow);
        title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.terms_and_conditions));
        webView = findViewById(R.id.webView_about);
        adViewLayout = findViewById(R.id.adViewLayout);
        layout_progressBar = findViewById(R.id.layout_progressBar);
        acceptButtonTerms = findViewById(R.id.acceptButtonTerms);
        // Reads false when the key has never been written, so a first visit always shows the
        // accept button.
        TAndC= SharedPreference.read("TAC_ACCEPTED",false);
        if(!TAndC) {
            acceptButtonTerms.setVisibility(View.VISIBLE);
            backIV.setVisibility(View.GONE);
        }
        else {
            acceptButtonTerms.setVisibility(View.GONE);
            backIV.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);

            /*Load local asset file*/
        webView.loadDataWithBaseURL(null, "<html>...</html>", "text/html", "utf-8", null);
        // This load follows the inline HTML immediately, so the bundled asset page replaces that
        // content as the page shown.
        webView.loadUrl("file:///android_asset/app_tnc.html");
        Log.d("TAG", "onCreate: "+webView);
        // new Handler() binds to the looper of the thread running init, here the main thread from
        // onCreate. After 2100 ms the page is reloaded and the overlay hidden, on a fixed timer
        // that does not depend on the page finishing loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
                layout_progressBar.setVisibility(View.GONE);
            }
        }, 2100);
    }
}
