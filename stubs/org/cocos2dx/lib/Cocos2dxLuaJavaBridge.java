// Stand-in for the Cocos2d-x Lua bridge: there is no Lua here; each call writes one log line
// naming the Lua function (global name or function id) and the string it gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "function#" + luaFunctionId + "(" + value + ")");
        // Always 0 here, while the engine's native bridge returns what the Lua call gives.
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + "(" + value + ")");
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release function#" + luaFunctionId);
        return 0;
    }
}
