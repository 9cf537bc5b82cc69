/*
 * Tests the GO button of OtpActivity under Robolectric: each press through go types a code into
 * otp_view, clicks btn_go and returns the latest toast, or null when none showed. An empty code
 * and a three-digit code only toast and start nothing; 1234 and 123456 show no toast, and 1234
 * starts BottomAct.
 */
package com.zennora.obtavo.activity.otpScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zennora.obtavo.R;
import com.zennora.obtavo.core.views.activities.BottomAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest {

    private OtpActivity otp;
    private EditText code;

    @Before
    public void setUp() {
        otp = Robolectric.buildActivity(OtpActivity.class).setup().get();
        code = otp.findViewById(R.id.otp_view);
    }

    private String go(String typed) {
        // Resetting the toasts first makes a null result mean this press showed none.
        ShadowToast.reset();
        code.setText(typed);
        otp.findViewById(R.id.btn_go).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goWithEmptyCodeToastsAndWithFourDigitsOpensMainScreen() {
        assertEquals("Empty!", go(""));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertNull(go("1234"));
        assertEquals(BottomAct.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goChecksTheCodeAsTypedNow() {
        assertEquals("Otp shouldn't be less than 4!", go("123"));
        assertNull(shadowOf(otp).getNextStartedActivity());
        // the code kept for GO follows the field: typed, then cleared
        assertNull(go("123456"));
        // Drains the activity started by the six-digit code so the next check sees only what the
        // empty press starts.
        shadowOf(otp).getNextStartedActivity();
        assertEquals("Empty!", go(""));
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
