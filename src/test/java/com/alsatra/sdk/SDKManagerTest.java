package com.alsatra.sdk;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.lanrotra.bear.AppActivity;
import org.lanrotra.bear.GameTestBase;
import org.robolectric.shadows.ShadowLog;

public class SDKManagerTest extends GameTestBase {

    @Test
    public void purchaseAnswersTheLuaFunction() {
        gameReady();
        AppActivity.pay("25", "新手礼包", 0.1f, 7);
        idle(0);
        assertEquals(Arrays.asList("function#7(0)", "release function#7"), lua());

        ShadowLog.clear();
        // A later orderSuccess sends the item id 25 of the last pay to the same function id 7,
        // which is then released again.
        SDKManager.getInstance().getCallback().orderSuccess();
        idle(0);
        assertEquals(Arrays.asList("function#7(25)", "release function#7"), lua());
    }

    @Test
    public void gameIdsMapToPayIdsAndOperatorZeroTurns11Into17() {
        ShadowLog.clear();
        // Item ids become pay ids here: 25 gives 11, 22 gives 3 and 13 gives 12. After
        // setHappiness(0, 1, 0), item 25 goes out as 17.
        AppActivity.pay("25", "新手礼包", 0.1f, 1);
        AppActivity.pay("22", "补充护盾", 2f, 2);
        SDKManager.getInstance().getCallback().setHappiness(0, 1, 0);
        AppActivity.pay("25", "新手礼包", 0.1f, 3);
        AppActivity.pay("13", "缤纷大礼包", 10f, 4);
        assertEquals(Arrays.asList("pay 11", "pay 3", "pay 17", "pay 12"), sdk());
    }

    @Test
    public void propsDeliveredByNameReachLua() {
        gameReady();
        // Prop names become the game's item ids in GivenItem calls: 火龙果 gives 8 and 补充护盾 gives 22,
        // in the order they were issued.
        SDKManager.getInstance().getIssuePropListener().issueProp("火龙果", true);
        SDKManager.getInstance().getIssuePropListener().issueProp("补充护盾", true);
        idle(0);
        assertEquals(Arrays.asList("GivenItem(8)", "GivenItem(22)"), lua());
    }
}
