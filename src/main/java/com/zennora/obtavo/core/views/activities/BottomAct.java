package com.zennora.obtavo.core.views.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennora.obtavo.R;
import com.zennora.obtavo.core.views.fragments.HomeFragment;
import com.zennora.obtavo.core.views.fragments.OffersFragment;
import com.zennora.obtavo.interfaces.CustomCallBackInterface;
import com.zennora.obtavo.interfaces.HistoryController;

/**
 * Main screen: the Home and Offers tabs under a bottom navigation bar. The back key goes to the
 * Offers page history first, and closes the screen only when that has nothing to step back to.
 */
public class BottomAct extends AppCompatActivity implements CustomCallBackInterface {

    private static final String TAG = "OBTAVO_BOTTOM_ACT";

    private HistoryController historyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navigation_offers) {
                    showFragment(OffersFragment.newInstance());
                } else {
                    // Home keeps no page history, so the back key closes the screen again.
                    historyListener = null;
                    showFragment(HomeFragment.newInstance());
                }
                return true;
            }
        });

        // After a recreation the fragment manager restores the tab that was showing.
        if (savedInstanceState == null) {
            showFragment(HomeFragment.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * OffersFragment registers itself here when its page is created.
     */
    public void setHistoryListener(HistoryController historyListener) {
        this.historyListener = historyListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: " + keyCode);
        if (historyListener != null && historyListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
