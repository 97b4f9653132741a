/*
 * Wraps KindnessSDK as a lazily created singleton that translates the game's item ids into payment
 * ids and hands granted items back to the game. init must run first: it registers SDKCallback and
 * WebActivity with the parent, installs the listener that grants items by name, and sets exit and
 * number values on AppActivity. pay looks up mPayIdMap and may swap the id based on the operator
 * value that SDKCallback stored.
 */
package com.alsatra.sdk;

import android.app.Activity;

import com.alsatra.gusdk.ParamTool;
import com.zes.callback.IssuePropListener;
import com.zes.kindness.KindnessSDK;

import java.util.HashMap;
import java.util.Map;

import org.lanrotra.bear.AppActivity;

public class SDKManager extends KindnessSDK {

    public static synchronized SDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDKManager();
        }
        return sInstance;
    }

    private static SDKManager sInstance;

    /**
     * Keys are the ids the game passes to pay; values are the ids sent to the parent's pay.
     * Several keys share a value, such as "25" and "12" both mapping to "11".
     */
    private static Map<String, String> mPayIdMap = new HashMap<String, String>();

    private static Map<String, Integer> mPropMap = new HashMap<String, Integer>();

    static {
        mPayIdMap.put("25", "11");//新手礼包
        mPayIdMap.put("12", "11");//首充大礼包
        mPayIdMap.put("13", "12");//缤纷大礼包
        mPayIdMap.put("14", "13");//豪华大礼包
        mPayIdMap.put("15", "14");//至尊大礼包
        mPayIdMap.put("1", "5");//双倍金币
        mPayIdMap.put("19", "16");
        mPayIdMap.put("17", "6");//2000金币
        mPayIdMap.put("18", "7");//7000金币
        mPayIdMap.put("20", "7");
        mPayIdMap.put("21", "2");
        mPayIdMap.put("23", "4");
        mPayIdMap.put("22", "3");
        mPayIdMap.put("24", "1");
        mPayIdMap.put("8", "10");//火龙果
        mPayIdMap.put("9", "9");
        mPayIdMap.put("10", "8");//草莓
        mPayIdMap.put("26", "15");//无敌大礼包
        mPropMap.put("新手礼包", 25);
        mPropMap.put("首充大礼包", 12);
        mPropMap.put("缤纷大礼包", 13);
        mPropMap.put("豪华大礼包", 14);
        mPropMap.put("至尊大礼包", 15);
        mPropMap.put("永久双倍金币", 1);
        mPropMap.put("一键10级", 19);
        mPropMap.put("2000金币", 17);
        mPropMap.put("7000金币", 18);
        mPropMap.put("补充辣椒弹", 21);
        mPropMap.put("补充暴风雪", 23);
        mPropMap.put("补充护盾", 22);
        mPropMap.put("补充彩虹", 24);
        mPropMap.put("火龙果", 8);
        mPropMap.put("椰子", 9);
        mPropMap.put("草莓", 10);
        mPropMap.put("无敌大礼包", 26);
    }

    public void init(Activity activity) {
        super.init(activity, new SDKCallback(), new WebActivity());
        setIssuePropListener(new IssuePropListener() {
            @Override
            public boolean issueProp(String proName, boolean isSuccess) {
                // Looks up the item name in mPropMap and passes its game id, so "草莓" grants item
                // 10; the listener returns true on every call.
                AppActivity.GivenItem(mPropMap.get(proName));
                return true;
            }
        });

        AppActivity.setUseExit(1);
        AppActivity.SetSecretNum(ParamTool.numFormat(getContext()));
    }

    @Override
    public void pay(String propId) {
        String id = mPayIdMap.get(propId);
        // Example: propId "25" maps to "11", and when the operator value is 0 the payment id
        // becomes "17".
        if (getCurrentOperator() == 0 && "11".equals(id)) {
            id = "17";
        }
        super.pay(id);
    }
}
