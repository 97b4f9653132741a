/*
 * Checks that AutoTestMonitor logs each touch twice, first as its own dispatch and then as the
 * system's, and that the Cocos2d-x view beneath gets only the DOWN of the gesture. The listener on
 * that view records every action it receives.
 */
package com.calderia.autotestmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.lanrotra.bear.GameTestBase;

public class AutoTestMonitorTest extends GameTestBase {

    @Test
    public void eachTouchIsLoggedAndHandedOnOnce() {
        final List<Integer> beneath = new ArrayList<Integer>();
        // ArrayList.add always returns true, so the listener returns false and never consumes an
        // event; it only records the action.
        Cocos2dxGLSurfaceView.getInstance().setOnTouchListener((view, event) -> !beneath.add(event.getAction()));

        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // This touch has down and event time 0 at x 40, y 60. It goes through the activity, as
            // the system would deliver it.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40, 60, 0));
        }

        List<String> logs = messages(AutoTestMonitor.class.getName());
        // There are two lines per touch, with the monitor's own dispatch logged before the
        // system's, for DOWN (action 0) and then UP (action 1).
        assertEquals(4, logs.size());
        assertTrue(logs.get(0).startsWith("模拟分发的事件：action=0"));
        assertTrue(logs.get(1).startsWith("系统分发的事件：action=0"));
        assertTrue(logs.get(2).startsWith("模拟分发的事件：action=1"));
        assertTrue(logs.get(3).startsWith("系统分发的事件：action=1"));
        // the rest of the gesture stays with the overlay, which took the DOWN
        assertEquals(List.of(MotionEvent.ACTION_DOWN), beneath);
    }
}
