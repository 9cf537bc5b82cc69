/*
 * Activity that shows the activity_notification_message layout and looks up its tv_message view;
 * onCreate sets no text on it.
 */
package com.zennora.obtavo.Broadcast;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.R;

public class NotificationMessage extends AppCompatActivity {

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);
        textView = findViewById(R.id.tv_message);


    }
}
