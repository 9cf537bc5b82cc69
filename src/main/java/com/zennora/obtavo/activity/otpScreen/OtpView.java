package com.zennora.obtavo.activity.otpScreen;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The code entry of the OTP screen. The code typed is kept statically, so OtpActivity reads it
 * with getOTP() without holding the view.
 */
public class OtpView extends AppCompatEditText {

    private static String otp = "";

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        otp = text.toString();
    }

    public static String getOTP() {
        return otp;
    }
}
