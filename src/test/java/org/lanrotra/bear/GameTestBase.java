package org.lanrotra.bear;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsatra.sdk.SDKManager;
import com.zes.kindness.KindnessSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as the launcher does; its delayed SDK start has run when a test begins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launchGame() throws Exception {
        // Robolectric keeps the app's static fields from one test to the next
        setStatic(AppActivity.class, "isGameInitFinish", false);
        // Both are static and would otherwise keep the previous test's values.
        setStatic(SDKManager.class, "sInstance", null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Advancing 1000 ms runs the delayed SDK start before any test body.
        idle(1000);
    }

    /** As the Lua side does once its scene is up; the calls logged so far are dropped. */
    protected static void gameReady() {
        AppActivity.gameInitCallBack();
        // The 500 ms give the ready handling time to run (StartTest sees setUseExit(1) from it)
        // before the clear drops those calls.
        idle(500);
        ShadowLog.clear();
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within millis from now and moves the looper's clock
        // forward; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The Lua calls that reached the engine stand-in, in order. */
    protected static List<String> lua() {
        return messages(Cocos2dxLuaJavaBridge.TAG);
    }

    /** The calls that reached the billing SDK stand-in, in order. */
    protected static List<String> sdk() {
        return messages(KindnessSDK.TAG);
    }

    /**
     * Returns the messages logged under tag since the last ShadowLog.clear(), oldest first; the
     * list is empty when nothing was logged, as AppActivityTest relies on.
     */
    protected static List<String> messages(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds fields declared on that class only, not inherited ones;
        // setAccessible allows writing private fields, and the null target means a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
