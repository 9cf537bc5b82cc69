/*
 * Robolectric tests of the language picker. Each test sets the JVM default locale before building
 * the screen, clicks the radio buttons and the confirm button, and checks which controls are
 * enabled, the default and application locales that result, and that confirming closes the screen.
 * Locale.setDefault is process-wide, so the starting locale is kept in a field and restored after
 * each test.
 */
package com.zennora.obtavo.core.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zennora.obtavo.R;
import com.zennora.obtavo.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Captured when the test instance is made, before any test changes the default.
     */
    private final Locale initial = Locale.getDefault();

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @After
    public void tearDown() {
        Locale.setDefault(initial);
    }

    @Test
    public void confirmUrduSwitchesTheAppLocaleAndShowsBanner() {
        // Starting in English makes Urdu a real change.
        Locale.setDefault(Locale.US);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        LinearLayout slot = language.findViewById(R.id.adViewLayout);
        // The ad slot already holds one view, the banner, after setup.
        assertEquals(1, slot.getChildCount());
        Button confirm = language.findViewById(R.id.confirm_btn);
        // Confirm starts disabled because nothing different has been chosen yet.
        assertFalse(confirm.isEnabled());

        language.findViewById(R.id.urdu_btn).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("ur", Locale.getDefault().getLanguage());
        // Confirming also changes the application's resource configuration, not only the JVM
        // default.
        assertEquals("ur", RuntimeEnvironment.getApplication().getResources().getConfiguration()
                .getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());
    }

    @Test
    public void confirmEnabledOnlyForALanguageOtherThanTheCurrent() {
        Locale.setDefault(Locale.forLanguageTag("ur"));
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RadioButton english = language.findViewById(R.id.engLanguageCBtn);
        RadioButton urdu = language.findViewById(R.id.urdu_btn);
        Button confirm = language.findViewById(R.id.confirm_btn);
        // The button of the current language is disabled, so it cannot be picked while it is
        // already in use.
        assertFalse(urdu.isEnabled());
        assertTrue(english.isEnabled());
        assertFalse(confirm.isEnabled());

        english.performClick();
        assertTrue(confirm.isEnabled());
        assertTrue(urdu.isEnabled());
        urdu.performClick();
        // Picking the current language again disables confirm, and the two buttons stay a single
        // choice.
        assertFalse(confirm.isEnabled());
        assertTrue(urdu.isChecked());
        assertFalse(english.isChecked());

        english.performClick();
        confirm.performClick();
        assertEquals("en", Locale.getDefault().getLanguage());
        assertTrue(language.isFinishing());
    }
}
