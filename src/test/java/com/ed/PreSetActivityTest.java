/*
 * Starts PreSetActivity under Robolectric on its own, without GameTestBase's game launch, and
 * checks that its layout's root view is found by id.
 */
package com.ed;

import static org.junit.Assert.assertNotNull;

import com.qq.BearLimitejection.qq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreSetActivityTest {

    @Test
    public void showsThePresetLayout() {
        assertNotNull(Robolectric.setupActivity(PreSetActivity.class).findViewById(R.id.activity_preset));
    }
}
