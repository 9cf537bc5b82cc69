/*
 * Shows the OTP screen and, when btn_GO runs, reads the code from OtpView's static getOTP and
 * either opens BottomAct or shows a short toast.
 */
package com.zennora.obtavo.activity.otpScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.CommonUtils;
import com.zennora.obtavo.core.views.activities.BottomAct;

public class OtpActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OtpActivity";
    OtpView optview;
    KeyboardView keyboardView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
    }
    public void setKeyboardView(View view){
    }
    /**
     * The checks run in order, empty first and then length, so "123" gets the length toast and
     * "1234" or anything longer opens BottomAct; getOTP is called once per check.
     */
    public void btn_GO(View v){
        if(CommonUtils.IsEmpty(OtpView.getOTP())){
            Toast.makeText(this, "Empty!", Toast.LENGTH_SHORT).show();
        }else if(OtpView.getOTP().length()<4){
            Toast.makeText(this, "Otp shouldn't be less than 4!", Toast.LENGTH_SHORT).show();
        }else{
            startActivity(new Intent(this, BottomAct.class));
        }
    }
    @Override
    public void onClick(View v) {

    }

}
