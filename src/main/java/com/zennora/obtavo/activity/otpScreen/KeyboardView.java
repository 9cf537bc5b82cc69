package com.zennora.obtavo.activity.otpScreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The key pad of the OTP screen.
 */
public class KeyboardView extends LinearLayout {

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
