/*
 * Handles redeem-code and prize results for the KindnessSDK web flow, turning prop codes into an
 * item list for the game and a message for the user. Both getDuiHuanProp and sendPrizeZhuanPan
 * reduce their input to a map of prop code to count and pass it to getProp. getProp keeps only
 * codes listed in mPropMap, sends the kept items as JSON to AppActivity.getItems, then shows a
 * delayed dialog on success or a toast on failure. init must run before any result arrives,
 * because it fills mPropMap.
 */
package com.alsatra.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zes.activity.WebActivityBase;
import com.zes.tools.KindnessTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lanrotra.bear.AppActivity;

public class WebActivity extends WebActivityBase {

    private final static String TAG = WebActivity.class.getName();

    private String mGameName = "jxts";

    private String mProId = "48";

    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> mPropMap = new HashMap<Integer, String>();

    @Override
    public void init(Context context) {
        super.init(context, mGameName, mProId);
        mPropMap.put(1, "金币");
        mPropMap.put(2, "体力");
        mPropMap.put(3, "辣椒弹");
        mPropMap.put(4, "护盾");
        mPropMap.put(5, "暴风雪");
        mPropMap.put(6, "彩虹");
    }

    @Override
    protected void getDuiHuanProp(String code) {
        Log.d(TAG, "in getDuiHuanProp propCode=" + code);
        getProp(KindnessTools.getPropCodeMap(code, 2));
    }

    @Override
    public void sendPrizeZhuanPan(String json) {
        Log.d(TAG, "in sendPrizeZhuanPan result=" + json);
        // An empty result and a body that is not valid JSON both end in getFailure; a missing
        // "propcode" field becomes an empty string from optString.
        if (TextUtils.isEmpty(json)) {
            getFailure();
        } else {
            try {
                getProp(KindnessTools.getPropCodeMap(new JSONObject(json).optString("propcode"), 2));
            } catch (JSONException e) {
                e.printStackTrace();
                getFailure();
            }
        }
    }

    @Override
    protected void getZhuanPanProp(int id) {

    }

    @Override
    protected void getZaJinDanProp(int id) {

    }

    private void getProp(Map<String, String> propCodeMap) {
        Log.d(TAG, "in getProp propCodeMap=" + propCodeMap.toString());
        String strPropName = "恭喜您获得";
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            Set<Entry<String, String>> entrySet = propCodeMap.entrySet();
            for (Entry<String, String> entry : entrySet) {
                // Keys and values arrive as strings and are parsed as integers; codes not in
                // mPropMap are skipped and add nothing to the list or the message.
                int propCode = Integer.parseInt(entry.getKey());
                int propCount = Integer.parseInt(entry.getValue());
                if (mPropMap.get(propCode) != null) {
                    //添加道具
                    object = new JSONObject();
                    object.put("id", propCode);
                    object.put("num", propCount);
                    array.put(object);
                    strPropName += mPropMap.get(propCode) + "x" + propCount + " ";
                }
            }
            // The items array is sent even when it is empty. Example: {"1":"5"} yields
            // {"items":[{"id":1,"num":5}]} and the message "恭喜您获得金币x5 ".
            object = new JSONObject();
            object.put("items", array);
            AppActivity.getItems(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The prefix is five characters long, so a length above 5 means at least one known prop
        // was appended.
        if (strPropName.length() > 5) {
            getSuccess(strPropName);
        } else {
            getFailure();
        }
    }

    /**
     * 领取成功
     *
     * @param str 获得的道具，形如"恭喜您获得金币x5"
     */
    private void getSuccess(final String str) {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the dialog appears 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LayoutInflater factory = LayoutInflater.from(getContext().getApplicationContext());
                View textEntryView = factory.inflate(KindnessTools.getResourceId(getContext(), "note_activity_text", "layout"), null);
                // The layout named "note_activity_text" is looked up at run time, and its root
                // must be a TextView for this cast.
                TextView view = (TextView) textEntryView;
                view.setText(str);
                new AlertDialog.Builder(getContext()).setView(textEntryView).show();
            }
        }, 500);
    }

    private void getFailure() {
        Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }

}
