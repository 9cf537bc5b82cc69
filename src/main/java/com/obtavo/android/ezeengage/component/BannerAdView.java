/*
 * Shows a banner image that opens a link when tapped. The view centers vertically in its parent.
 * Each loadImage call builds a new ImageView sized from dp to pixels, adds it, and fetches the
 * bitmap asynchronously through FetchImage. The fetch callback fills that view and reports the
 * load or the failure to the optional listener.
 */
package com.obtavo.android.ezeengage.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtavo.android.ezeengage.EzeadBanner;
import com.obtavo.android.ezeengage.api.ezeads.FetchImage;
import com.obtavo.android.ezeengage.api.ezeads.FetchImageCallback;
import com.obtavo.android.ezeengage.api.ezeads.LocalListener;

public class BannerAdView extends RelativeLayout {

    private ImageView imageView;
    /**
     * Kept for building child views, reading the display density and starting the browser
     * activity.
     */
    private Context context;

    public BannerAdView(Context context) {
        super(context);

        this.context = context;

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(CENTER_VERTICAL);

        setLayoutParams(layoutParams);
    }

    public void loadImage(Uri mediaUri, final LocalListener listener,
                          int imageWidth, int imageHeight, String adURL) {

        // Each call adds a new child beside any added by earlier calls.
        imageView = new ImageView(context);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(CENTER_VERTICAL);

        // converting the image size from dp to pixels
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 320 x 50 dp at density 2.0 gives 640 x 100 pixels.
        layoutParams.width = (int) (imageWidth * scale);
        layoutParams.height = (int) (imageHeight * scale);

        imageView.setLayoutParams(layoutParams);

        // Without a URL the image is not clickable.
        if (adURL != null) {
            imageView.setClickable(true);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told first, and then the link opens in whatever app handles
                    // ACTION_VIEW.
                    if (listener != null)
                        listener.onClicked(new EzeadBanner(adURL));
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adURL));
                    context.startActivity(browserIntent);
                }
            });
        }

        addView(imageView);

        // The view made by this call, as a later call replaces imageView.
        final ImageView adImageView = imageView;
        FetchImage fetchImage = new FetchImage(new FetchImageCallback() {
            @Override
            public void onFetched(Bitmap bitmap) {
                adImageView.setImageBitmap(bitmap);
                if (listener != null)
                    listener.onAdLoaded();
            }

            @Override
            public void onFailed() {
                if (listener != null)
                    listener.onFAiledToFetch();
            }
        });

        // mediaUri must be non-null; its string form is passed to the fetch.
        fetchImage.execute(mediaUri.toString());
    }

}
