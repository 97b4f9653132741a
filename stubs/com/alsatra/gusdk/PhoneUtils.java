// Stand-in for the publisher's helper library: asks the TelephonyManager whether the SIM is ready.
package com.alsatra.gusdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
    public static boolean getSimUsable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
