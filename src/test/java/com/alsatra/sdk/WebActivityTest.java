package com.alsatra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.lanrotra.bear.GameTestBase;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends GameTestBase {

    /**
     * gameReady clears the log first, so lua() later returns only this test's calls.
     */
    private WebActivity web() {
        gameReady();
        return (WebActivity) SDKManager.getInstance().getWebActivity();
    }

    /**
     * Reads the message view of the newest AlertDialog, which is the reward dialog shown after
     * props are given.
     */
    private static String dialogText() {
        return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
    }

    @Test
    public void redeemCodeGivesItsKnownProps() {
        // Read as two-digit id and count pairs, the code is {01=05, 99=02}; only id 1 is known, so
        // Lua gets one item with count 5 and id 99 is dropped without a failure.
        web().getDuiHuanProp("01059902");
        idle(500);
        assertEquals(Arrays.asList("getItems({\"items\":[{\"id\":1,\"num\":5}]})"), lua());
        assertEquals("恭喜您获得金币x5 ", dialogText());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void redeemCodeWithNoKnownPropFails() {
        // "9905" holds only the unknown id 99, so nothing is given: a toast appears and no dialog
        // is shown.
        web().getDuiHuanProp("9905");
        idle(500);
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wheelPrizeGivesItsPropCode() {
        WebActivity web = web();
        // The wheel's JSON carries its prize as a prop code; 0302 gives id 3 with count 2.
        web.sendPrizeZhuanPan("{\"propcode\":\"0302\"}");
        idle(500);
        assertEquals(Arrays.asList("getItems({\"items\":[{\"id\":3,\"num\":2}]})"), lua());
        assertEquals("恭喜您获得辣椒弹x2 ", dialogText());

        // An empty string and broken JSON both give the failure toast; the reset clears the first
        // toast, so the second check can't pass on it.
        web.sendPrizeZhuanPan("");
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        web.sendPrizeZhuanPan("{propcode");
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }
}
