// Stand-in for the SMS/billing SDK ("Kindness"): no billing service here. It keeps what the game
// hands it, logs each call, and answers unpaid: every pay ends in the callback's orderFail().
package com.zes.kindness;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zes.activity.WebActivityBase;
import com.zes.callback.IssuePropListener;
import com.zes.callback.KindnessCallbackBase;
import com.zes.callback.OrderCallback;

public class KindnessSDK {
    public static final String TAG = "KindnessSDK";

    public static int sProvidersType;

    private Activity mActivity;
    private KindnessCallbackBase mCallback;
    private WebActivityBase mWebActivity;
    private IssuePropListener mIssuePropListener;
    private int mCurrentOperator = -1;
    private String mPayId;
    private final Statistics mStatistics = new Statistics();

    public void init(Activity activity, KindnessCallbackBase callback, WebActivityBase webActivity) {
        mActivity = activity;
        mCallback = callback;
        mWebActivity = webActivity;
        webActivity.init(activity);
        callback.initFinish();
    }

    public Context getContext() {
        return mActivity;
    }

    public KindnessCallbackBase getCallback() {
        return mCallback;
    }

    public WebActivityBase getWebActivity() {
        return mWebActivity;
    }

    public void setIssuePropListener(IssuePropListener listener) {
        mIssuePropListener = listener;
    }

    public IssuePropListener getIssuePropListener() {
        return mIssuePropListener;
    }

    public void setCurrentOperator(int operator) {
        mCurrentOperator = operator;
    }

    public int getCurrentOperator() {
        return mCurrentOperator;
    }

    public void pay(String payId) {
        mPayId = payId;
        Log.i(TAG, "pay " + payId);
        mCallback.orderFail();
    }

    public void orderFail(OrderCallback callback) {
        callback.execute(mPayId);
    }

    public void orderSuccess(OrderCallback callback) {
        callback.execute(mPayId);
    }

    public void startActivity() {
        Log.i(TAG, "startActivity");
    }

    public void openOtherPay() {
        Log.i(TAG, "openOtherPay");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void exit() {
        Log.i(TAG, "exit");
        mActivity.finish();
    }

    public Statistics getStatistics() {
        return mStatistics;
    }

    public static class Statistics {
        public void userPause() {
            Log.i(TAG, "userPause");
        }

        public void openShop() {
            Log.i(TAG, "openShop");
        }

        public void openGift(String giftName) {
            Log.i(TAG, "openGift " + giftName);
        }

        public void levelStart(int level) {
            Log.i(TAG, "levelStart " + level);
        }

        public void levelFail(int level) {
            Log.i(TAG, "levelFail " + level);
        }

        public void levelFinish(int level) {
            Log.i(TAG, "levelFinish " + level);
        }
    }
}
