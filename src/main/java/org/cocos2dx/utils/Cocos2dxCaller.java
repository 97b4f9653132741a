/*
 * Stores an Activity through init and later opens the complaint dialog on it; init must run first,
 * or showComplainView passes null on to ComplainView.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class Cocos2dxCaller {
    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    // Lua 只能传数字和字符串，由此用保存的 Activity 打开投诉界面
    public static void showComplainView() {
        ComplainView.showComplainView(mActivity);
    }
}
