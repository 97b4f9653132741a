/*
 * Checks what the launch alone sends to Lua, then what gameInitCallBack adds. The log is not
 * cleared in between, so the second list extends the first.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;

import android.content.pm.ActivityInfo;

import java.util.Arrays;

import org.junit.Test;

/** The start: the launcher activity comes up, its SDK starts 1 s later, and the Lua calls are printed. */
public class StartTest extends GameTestBase {

    @Test
    public void gameStartsAndTheSdkReachesLua() {
        // The launcher activity asks for portrait that follows the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(Arrays.asList("setSecretNum(1)"), lua());

        // Called directly instead of through gameReady, which would clear the launch's
        // setSecretNum(1) from the log.
        AppActivity.gameInitCallBack();
        idle(500);
        for (String call : lua()) {
            System.out.println("Lua <- " + call);
        }
        assertEquals(Arrays.asList("setSecretNum(1)", "setUseExit(1)"), lua());
    }
}
