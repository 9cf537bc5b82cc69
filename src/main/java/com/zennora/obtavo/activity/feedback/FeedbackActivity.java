package com.zennora.obtavo.activity.feedback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennora.obtavo.R;
import com.zennora.obtavo.databinding.ActivityFeedbackBinding;

/**
 * The feedback screen; it is also the view model of its bound layout.
 */
public class FeedbackActivity extends AppCompatActivity {

    ActivityFeedbackBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        mBinding.setViewmodel(this);
    }
}
