/*
 * Provides a customer-complaint dialog that the activity passed to showComplainView shows on its
 * UI thread. The dialog offers buttons to dial a support number or open a chat link, and a send
 * button that checks three text fields and posts them as JSON to server_url. The static fields are
 * shared: the send handler writes phone, name, content and imei, and the background request then
 * reads them. The send button is disabled while a request runs. Failure re-enables it with a
 * toast, while success replaces the dialog with a finish dialog built by showFinishView.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qq.BearLimitejection.qq.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class ComplainView {
    /**
     * Endpoint for the JSON POST built in the send handler; the support contacts below feed the
     * dial and chat buttons.
     */
    private static String server_url = "https://app.complain.example:9448/complain/index.php";
    private static String server_qq = "10000001";
    private static String server_phone = "4000000000";
    private static String server_email = "support@complain.example";
    /**
     * Written by each send click and read later by the network thread, so a new click overwrites
     * what a still-running request sends.
     */
    private static String phone = "";
    private static String name = "";
    private static String content = "";
    /**
     * Sent with every complaint; keeps its default until setChannelId is called, which must happen
     * before a send to take effect.
     */
    private static String channelId = "00000000";
    /**
     * Replaced by TelephonyManager.getDeviceId() on every valid send, so the default is only sent
     * if that call is never reached.
     */
    private static String imei = "0000000000000000";

    public static void setChannelId(String channelId){
        ComplainView.channelId = channelId;
    }
    
    /**
     * Safe to call from any thread: building the dialog is posted to the activity's UI thread,
     * because views may only be created and touched there.
     */
    public static void showComplainView(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showView(activity);
            }
        });
    }

    /**
     * Must run on the UI thread; builds the input dialog and wires four buttons whose listeners
     * capture this dialog and activity.
     */
    private static void showView(final Activity activity) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.complain_view, null);
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        // Content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
        // AlertDialog sets these flags when its built-in content has no text field, which would
        // stop the keyboard appearing for the EditTexts in the custom view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button btnClose = view.findViewById(R.id.complain_btn_close);
        Button btnQQ = view.findViewById(R.id.complain_btn_qq);
        Button btnPhone = view.findViewById(R.id.complain_btn_phone);
        Button btnSend = view.findViewById(R.id.complain_btn_send);
        final EditText edtSuggest = view.findViewById(R.id.complain_edt_suggest);
        final EditText edtPhone = view.findViewById(R.id.complain_edt_phone);
        final EditText edtName = view.findViewById(R.id.complain_edt_name);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        btnPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+server_phone));
                activity.startActivity(phoneIntent);
            }
        });
        btnQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat link for server_qq through a custom URI scheme; if no installed app
                // handles it, startActivity throws ActivityNotFoundException.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin="+server_qq;
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));  
                activity.startActivity(intent);
            }
        });

        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                content = edtSuggest.getText().toString();
                phone = edtPhone.getText().toString();
                name = edtName.getText().toString();
                // Checks run in order suggestion, phone, name; the first empty field gets a toast
                // and nothing is sent. Whitespace-only input counts as filled.
                if(content != null && content.isEmpty()){
                    Toast.makeText(activity, "请输入意见!", Toast.LENGTH_SHORT).show();
                }else if(phone != null && phone.isEmpty()){
                    Toast.makeText(activity, "请输入号码!", Toast.LENGTH_SHORT).show();
                }else if(name != null && name.isEmpty()){
                    Toast.makeText(activity, "请输入姓名!", Toast.LENGTH_SHORT).show();
                }else{
                    TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    // getDeviceId is read at send time, not once, so every submission carries the
                    // current value.
                    imei = telManager.getDeviceId();
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("phone", phone);
                    params.put("name", name);
                    params.put("content", content);
                    params.put("channelId", channelId);
                    params.put("imei", imei);
                    // Disabling the clicked button blocks duplicate submissions; only the failure
                    // path turns it back on, because success dismisses the whole dialog.
                    v.setEnabled(false);
                    // The POST runs on a new thread because Android forbids network I/O on the
                    // main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String result = null;
                            InputStream is = null;
                            try {
                                HttpClient httpclient = new DefaultHttpClient();
                                HttpPost httppost = new HttpPost(server_url);
                                httppost.addHeader("Authorization", "your token");
                                httppost.addHeader("Content-Type", "application/json");
                                httppost.addHeader("User-Agent", "imgfornote");
                                JSONObject obj = new JSONObject();
                                obj.put("phone", phone);
                                obj.put("name", name);
                                obj.put("content", content);
                                obj.put("channelId", channelId);
                                obj.put("imei", imei);
                                // StringEntity包装完整的json数据用于传输
                                StringEntity entity = new StringEntity(obj.toString(), "UTF-8");
                                httppost.setEntity(entity);
                                // execute throws only on transport or protocol errors; a reply
                                // with any HTTP status, such as 500, continues to the success
                                // path.
                                HttpResponse response = httpclient.execute(httppost);
                                is = response.getEntity().getContent();
                                result = convertStreamToString(is);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // UI updates are posted back to the activity's thread since this
                                // runs on the worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setEnabled(true);
                                        Toast.makeText(activity, "提交失败,请稍后再试!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Returning here keeps the success handler below from also running
                                // after a failure.
                                return;
                            }
                            Log.i("EDLOG",channelId+" "+result);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The input dialog is dismissed before the finish dialog is
                                    // built, so only one is on screen.
                                    dialog.dismiss(); 
                                    showFinishView(activity);
                                }
                            });
                        }
                    }).start();
                }
                
            }
        });
    }

    /**
     * Shows a confirmation dialog with the same window setup as showView, including the
     * show-then-setContentView order; its only action is closing itself.
     */
    private static void showFinishView(final Activity activity) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.complain_finish, null);
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button btnClose = view.findViewById(R.id.complain_btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    
    /**
     * Joins all lines with no separator, since readLine strips line endings, so "a\nb" comes back
     * as "ab". On an IOException it returns the text read so far. The stream is always closed, and
     * bytes are decoded with the platform default charset.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();

    }
}
