/*
 * Lets the user switch the app between English and Urdu. Each onResume marks the current default
 * locale's button as selected and disabled, disables confirm, and loads a banner ad into
 * adViewLayout, falling back to a local image. Tapping a language stores its tag in
 * selectedLanguageTag and re-enables the other choice. handleConfirmButton then enables confirm
 * only when that tag differs from the current locale. Confirm calls updateLocale from BaseActivity
 * on Lollipop and above, then closes the screen.
 */
package com.zennora.obtavo.core.views.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.ads.AdLocation;
import com.zennora.obtavo.core.ads.AdNetworkManager;
import com.zennora.obtavo.core.ads.BannerAdInterface;

import java.util.Locale;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    RadioButton engLBtn, urduLBtn;
    ImageView backButton;
    Button hindi, confirmLanguageBtn;
    LinearLayout adViewLayout;
    TextView textViewToolbar;
    String languageTag = "";
    /**
     * Stays empty until one of the two language buttons is tapped, then holds "en" or "ur".
     */
    String selectedLanguageTag = "";

    private static final String TAG=Tags.getTag(LanguageActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        init();
        implementListeners();

    }

    private void handleCurrentLanguage() {
        // Locale.toString gives forms like "en_US". Urdu matches only as exactly "ur", while
        // English matches by prefix, so "en_GB" selects English. Any other locale leaves both
        // buttons enabled.
        String lang = String.valueOf(Locale.getDefault());

        if (lang.equals("ur")) {
            
            urduLBtn.setEnabled(false);
            urduLBtn.setSelected(true);
            engLBtn.setSelected(false);
            urduLBtn.setAlpha(0.5f);
        }
        else if (lang.equals("en") || lang.startsWith("en")) {
            
            engLBtn.setEnabled(false);
            engLBtn.setSelected(true);
            urduLBtn.setSelected(false);
            engLBtn.setAlpha(0.5f);
        }
        // Confirm starts disabled on every resume because no new choice has been made yet.
        confirmLanguageBtn.setEnabled(false);
        confirmLanguageBtn.setAlpha(0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        backButton.setVisibility(View.VISIBLE);
        handleCurrentLanguage();
        // The banner is requested again on each resume for the BANNER_LANGUAGE location.
        AdNetworkManager.getBannerAd(this,LanguageActivity.this,new BannerAdInterface() {
            @Override
            public void onAdLoaded(View adView) {
                Log.d(TAG, "onAdLoaded: Banner Loaded successfully!");
                if(adView != null){
                    if(adViewLayout!=null){
                        setAdView(adView,adViewLayout);
                    }
                }
            }

            @Override
            public void onAdFailed() {
                Log.d(TAG, "onAdFailed: Banner failed to load.. ");
                // Falls back to a local advert image; unlike onAdLoaded, this path does not check
                // adViewLayout for null.
                ImageView imageView = new ImageView(LanguageActivity.this);
                imageView.setImageResource(R.drawable.y5_advert);
                setAdView(imageView,adViewLayout);
            }
        },AdLocation.BANNER_LANGUAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        backButton.setVisibility(View.GONE);
    }

    void init() {
        backButton = findViewById(R.id.back_arrow);
        engLBtn = findViewById(R.id.engLanguageCBtn);
        engLBtn.setOnClickListener(this);
        urduLBtn = findViewById(R.id.urdu_btn);
        urduLBtn.setOnClickListener(this);
        confirmLanguageBtn = findViewById(R.id.confirm_btn);
        textViewToolbar = findViewById(R.id.toolbar_title);
        textViewToolbar.setText(getString(R.string.language));

        adViewLayout = findViewById(R.id.adViewLayout);
    }

    void implementListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                backButton.setVisibility(View.GONE);
            }
        });

        confirmLanguageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // If no language was tapped, neither branch matches and the screen closes without
                // changing the locale. Below Lollipop the screen also closes with the locale
                // unchanged.
                if (selectedLanguageTag == "en") {
                  
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        
                        updateLocale(Locale.ENGLISH);
                    }
                } else if (selectedLanguageTag == "ur") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        updateLocale(Locale.forLanguageTag("ur"));
                    }
                }
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v == urduLBtn) {
            
            // Re-enables the other language button, which handleCurrentLanguage may have disabled
            // as the current language.
            enableButtonState(confirmLanguageBtn);
            enableButtonState(engLBtn);
            
            urduLBtn.setChecked(true);
            engLBtn.setChecked(false);
            selectedLanguageTag = "ur";
        }
        else if (v == engLBtn) {
            enableButtonState(confirmLanguageBtn);
            enableButtonState(urduLBtn);
            engLBtn.setChecked(true);
            urduLBtn.setChecked(false);
            selectedLanguageTag = "en";
        }
        // Runs after each click, so it can turn confirm back off right after the branch above
        // enabled it.
        handleConfirmButton();
    }

    private void handleConfirmButton() {
        
        String lang = String.valueOf(Locale.getDefault());
        // Example: with locale "en_US", tag "en" matches by prefix, so confirm is disabled; tag
        // "ur" does not match, so confirm is enabled.
        if(lang.equals(selectedLanguageTag) || lang.startsWith(selectedLanguageTag)){
            disableButtonState(confirmLanguageBtn);
        }
        else {
            enableButtonState(confirmLanguageBtn);
        }
    }

    /**
     * A disabled button is shown at half opacity, and enableButtonState restores full opacity.
     */
    private void disableButtonState(Button btn){
        btn.setEnabled(false);
        btn.setAlpha(0.5f);
    }

    private void enableButtonState(Button btn){
        btn.setEnabled(true);
        btn.setAlpha(1.0f);
    }
}
