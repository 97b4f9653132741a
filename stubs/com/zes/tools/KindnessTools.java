// Stand-in for the billing SDK's tools: prop codes and resource look-up by name.
package com.zes.tools;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class KindnessTools {

    /** Reads the code as fields of width digits, a prop id then its count, repeated: "01050302", 2 -> {01=05, 03=02}. */
    public static Map<String, String> getPropCodeMap(String code, int width) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i + 2 * width <= code.length(); i += 2 * width) {
            map.put(code.substring(i, i + width), code.substring(i + width, i + 2 * width));
        }
        return map;
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
