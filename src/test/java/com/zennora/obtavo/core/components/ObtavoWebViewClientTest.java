/*
 * ObtavoWebViewClient turns the query of a finished page URL into a name-to-value map and passes
 * it to the callback given through setCallback; the test drives onPageFinished directly and
 * compares the map.
 */
package com.zennora.obtavo.core.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The query of the page the portal finishes on becomes the login parameters. */
@RunWith(RobolectricTestRunner.class)
public class ObtavoWebViewClientTest {

    @Test
    public void pageFinishedQueryIsDecodedIntoParams() {
        Map<String, String> expected = new HashMap<>();
        // The expected values show percent-escapes decoded, '+' read as a space and the trailing
        // encoded space gone from the user value.
        expected.put("mac", "02:00:00:00:00:00");
        expected.put("ip", "10.1.0.23");
        expected.put("user", "guest one");
        // An empty value ("token=") and a name with no '=' ("flag") both map to an empty string.
        expected.put("token", "");
        expected.put("flag", "");
        assertEquals(expected, finish("http://portal.wifigate.example/gate/portal"
                + "?mac=02%3A00%3A00%3A00%3A00%3A00&ip=10.1.0.23&user=guest+one%20&token=&flag"));
        // A URL without a query still yields a map, empty rather than null, since isEmpty is
        // called on it.
        assertTrue(finish("http://portal.wifigate.example/gate/portal").isEmpty());
    }

    private static Map<String, String> finish(String url) {
        // A one-slot array lets the lambda store the map; creating a generic array this way is an
        // unchecked conversion.
        Map<String, String>[] got = new Map[1];
        ObtavoWebViewClient client = new ObtavoWebViewClient();
        client.setCallback(params -> got[0] = params);
        // Called directly on a new WebView with no page loaded; the callback must run before
        // onPageFinished returns, because got[0] is read right after.
        client.onPageFinished(new WebView(RuntimeEnvironment.getApplication()), url);
        return got[0];
    }
}
