package com.zennora.obtavo.fragmentz.drawerScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennora.obtavo.R;
import com.zennora.obtavo.databinding.ActivityDrawerBinding;

/**
 * The drawer screen; it is also the view model of its bound layout.
 */
public class DrawerAct extends AppCompatActivity {

    ActivityDrawerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_drawer);
        mBinding.setViewModel(this);
    }
}
