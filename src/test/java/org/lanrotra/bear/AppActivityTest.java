/*
 * Calls AppActivity's static entry points the way Lua and the SDK would, and checks the Lua calls
 * and billing-SDK calls they log. Some setters depend on whether gameInitCallBack has run, and the
 * lifecycle is driven through the controller to show which SDK calls it forwards.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.BearLimitejection.qq.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends GameTestBase {

    @Test
    public void settersThatCheckTheGameWaitForIt() {
        // The log is not cleared, so it still holds what the launch sent; after 2 s of main-looper
        // time it has only setSecretNum(1) and setCommitPackage(1).
        AppActivity.ShowTip(1);
        AppActivity.SetCommitPackage(1);
        idle(2000);
        assertEquals(Arrays.asList("setSecretNum(1)", "setCommitPackage(1)"), lua());

        gameReady();
        // With the game ready, the call reaches Lua at the first idle, and the next 2 s add
        // nothing, so it is sent only once.
        AppActivity.SetTipsOpacity(100);
        idle(0);
        assertEquals(Arrays.asList("setTipsOpacity(100)"), lua());
        idle(2000);
        assertEquals(Arrays.asList("setTipsOpacity(100)"), lua());
    }

    @Test
    public void luaEntriesReachTheSdk() {
        ShadowLog.clear();
        AppActivity.showActivity();
        AppActivity.onCallServer();
        controller.pause().resume();
        AppActivity.exit();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("startActivity", "openOtherPay", "onPause", "onResume", "exit", "onPause",
                "onDestroy"), sdk());
    }

    @Test
    public void statisticsReachTheSdk() {
        ShadowLog.clear();
        // onPauseEvent(0, 0) logs userPause, and level strings arrive in the SDK as numbers, as in
        // levelStart 3.
        AppActivity.onPauseEvent(0, 0);
        AppActivity.umengOpenShop();
        AppActivity.umengOpenGift("新手礼包");
        AppActivity.umengStartLevel("3");
        AppActivity.umengFailLevel("3");
        AppActivity.umengFinishLevel("4");
        assertEquals(Arrays.asList("userPause", "openShop", "openGift 新手礼包",
                "levelStart 3", "levelFail 3", "levelFinish 4"), sdk());

        // Numeric strings log no NumberFormatException, while "x" logs exactly one under that tag,
        // so a bad number is caught and logged instead of being thrown to the caller.
        AppActivity.umengBuy("金币", "2", "1.5");
        assertEquals(Collections.emptyList(), messages("NumberFormatException"));
        AppActivity.umengUse("金币", "x", "1.5");
        assertEquals(1, messages("NumberFormatException").size());
    }

    @Test
    public void aboutNamesTheGame() {
        ShadowLog.clear();
        // The about text is the app_name string followed by GameType after the fixed prefix;
        // IsBanHao returns 0 here.
        AppActivity.SetAbout();
        assertEquals(Arrays.asList("setAboutText(游戏名称:" + activity.getString(R.string.app_name)
                + AppActivity.GameType + ")"), lua());
        assertEquals(0, AppActivity.IsBanHao());
    }
}
