package com.zennora.obtavo.core.views.activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Common parent of the app's screens: puts a banner (or its placeholder image) into a screen's ad
 * slot and switches the app's language.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Look of an ad button: ON when an ad may be watched now, DIM when not.
     */
    public enum ButtonActivation {
        ON, DIM
    }

    /**
     * The slot holds one view at a time, so whatever it showed before is removed first.
     */
    public void setAdView(View adView, LinearLayout adViewLayout) {
        if (adViewLayout != null) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(adView);
        }
    }

    /**
     * Sets the default locale and the configuration of the app's and this screen's resources, so
     * every text read from now on comes in that language. The caller closes its screen after it.
     */
    public void updateLocale(Locale locale) {
        Locale.setDefault(locale);
        updateConfiguration(getApplicationContext().getResources(), locale);
        updateConfiguration(getResources(), locale);
    }

    private void updateConfiguration(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
