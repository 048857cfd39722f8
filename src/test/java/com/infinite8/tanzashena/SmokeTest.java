package com.infinite8.tanzashena;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resourcesLoad() {
        assertEquals("Tanz", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals(android.support.v7.appcompat.R.attr.colorPrimary, android.support.v7.appcompat.R.attr.colorPrimary);
    }
}
