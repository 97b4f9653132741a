package com.alsatra.sdk;

import static org.junit.Assert.assertEquals;

import com.zes.callback.KindnessCallbackBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.lanrotra.bear.GameTestBase;
import org.robolectric.shadows.ShadowLog;

public class SDKCallbackTest extends GameTestBase {

    /**
     * Clearing first makes the returned list hold only this call's output; idle(0) then runs
     * whatever was posted to the main looper without delay before the log is read.
     */
    private List<String> luaAfter(Runnable sdkCall) {
        ShadowLog.clear();
        sdkCall.run();
        idle(0);
        return lua();
    }

    @Test
    public void setHappinessChoosesTheGift() {
        gameReady();
        final KindnessCallbackBase callback = SDKManager.getInstance().getCallback();
        // With provider type 1, phonetype 1 turns on the fen gift and 2 turns on the jiao gift,
        // and the other flag is set to 0; happyfee 0 also adds ShowDoubleGold(0).
        SDKManager.sProvidersType = 1;
        assertEquals(Arrays.asList("setStoreOneFenGift(1)", "setStoreOneJiaoGift(0)"),
                luaAfter(() -> callback.setHappiness(1, 1, 0)));
        assertEquals(Arrays.asList("setStoreOneJiaoGift(1)", "setStoreOneFenGift(0)"),
                luaAfter(() -> callback.setHappiness(1, 2, 0)));
        assertEquals(Arrays.asList("setStoreOneFenGift(1)", "setStoreOneJiaoGift(0)", "ShowDoubleGold(0)"),
                luaAfter(() -> callback.setHappiness(0, 1, 0)));
        // Under provider type 2 the same phonetype 1 picks the jiao gift instead, so the choice
        // depends on both the provider type and phonetype.
        SDKManager.sProvidersType = 2;
        assertEquals(Arrays.asList("setStoreOneJiaoGift(1)", "setStoreOneFenGift(0)"),
                luaAfter(() -> callback.setHappiness(1, 1, 0)));
    }

    @Test
    public void showHDTipSetsTheTipsOpacity() {
        gameReady();
        final KindnessCallbackBase callback = SDKManager.getInstance().getCallback();
        // Values 0 and 2 both give full opacity 255 and 1 gives 100, while 3 sends no Lua call at
        // all.
        assertEquals(Arrays.asList("setTipsOpacity(255)"), luaAfter(() -> callback.showHDTip(0)));
        assertEquals(Arrays.asList("setTipsOpacity(100)"), luaAfter(() -> callback.showHDTip(1)));
        assertEquals(Arrays.asList("setTipsOpacity(255)"), luaAfter(() -> callback.showHDTip(2)));
        assertEquals(Collections.emptyList(), luaAfter(() -> callback.showHDTip(3)));
    }

    @Test
    public void controlsReachTheirLuaGlobals() {
        gameReady();
        final KindnessCallbackBase callback = SDKManager.getInstance().getCallback();
        // Each control callback sets exactly one Lua global to the value passed, in call order;
        // showActivity takes no value and sends 1.
        assertEquals(Arrays.asList("setHalfBuy(1)", "setShowBuyImg(0)", "setShowCostTips(1)",
                "setPushFlag1(1)", "setPushFlag2(0)", "setPushFlag3(1)", "setShowActivity(1)"),
                luaAfter(() -> {
                    callback.controlScreen(1);
                    callback.controlBuy(0);
                    callback.showTip(1);
                    callback.setDropGiftA(1);
                    callback.setDropGiftB(0);
                    callback.setDropGiftC(1);
                    callback.showActivity();
                }));
    }
}
