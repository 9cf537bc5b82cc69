/*
 * Checks with Robolectric that the NotificationMessage screen, once set up, shows its tv_message
 * view holding the notification_message string resource.
 */
package com.zennora.obtavo.Broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zennora.obtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessageTest {

    @Test
    public void showsItsMessageView() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // and visible before the checks.
        NotificationMessage screen = Robolectric.buildActivity(NotificationMessage.class).setup().get();
        TextView message = screen.findViewById(R.id.tv_message);
        assertTrue(message.isShown());
        assertEquals(screen.getString(R.string.notification_message), message.getText().toString());
    }
}
