package com.zennora.obtavo.activity.forgetScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennora.obtavo.R;
import com.zennora.obtavo.databinding.ActivityForgetBinding;

/**
 * The forgotten password screen; it is also the view model of its bound layout.
 */
public class ForgetActivity extends AppCompatActivity {

    ActivityForgetBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
        mBinding.setViewModel(this);
    }
}
