// Stand-in for the publisher's helper library: the app's versionCode as a string.
package com.alsatra.gusdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class ParamTool {
    public static String numFormat(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
