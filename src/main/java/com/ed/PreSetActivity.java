/*
 * Shows the activity_preset layout and keeps a reference to itself in mActivity; it has no other
 * behavior.
 */
package com.ed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qq.BearLimitejection.qq.R;

public class PreSetActivity extends Activity {

    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("","onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset);

        mActivity = this;
    }
}
