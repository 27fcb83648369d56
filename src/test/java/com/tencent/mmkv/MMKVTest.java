/*
 * Checks that values written through one defaultMMKV call are read back through a later one, and
 * that reading an int key as a string falls back to the given default.
 */
package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVTest {

    @Test
    public void valuesSurviveANewDefaultMMKV() {
        // initialize has to run before any defaultMMKV call.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("p_token", "t1");
        MMKV.defaultMMKV().putInt("p_flag_upload_addlog", 2);

        MMKV store = MMKV.defaultMMKV();
        assertEquals("t1", store.decodeString("p_token"));
        assertEquals(2, store.decodeInt("p_flag_upload_addlog", 0));
        assertEquals("none", store.decodeString("p_flag_upload_addlog", "none"));
    }
}
