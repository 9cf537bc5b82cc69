/*
 * Shows the activity_update_pass layout and nothing more, since onCreate binds no views and reads
 * no input.
 */
package com.zennora.obtavo.activity.updatePassScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.R;

public class UpdatePassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
    }
}
