/*
 * Checks that the URL builders in Constants join a prefix with fixed paths, taking the prefix from
 * the app setting unless the system property named by KEY is set, in which case the property wins.
 */
package com.mimerel.propertyred.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    private static final String KEY = "propertyred.public_url_prefix";

    @Test
    public void prefixComesFromTheSettingAndThePropertyOverridesIt() {
        // clearProperty returns the earlier value, which is kept so the finally block can put it
        // back for other tests.
        String before = System.clearProperty(KEY);
        try {
            assertEquals("http://127.0.0.1:8686/app/v1/appLogin", Constants.getInstance().appLogin());
            System.setProperty(KEY, "http://127.0.0.1:9/");
            assertEquals("http://127.0.0.1:9/h5/agreementPage", Constants.getInstance().agreementPage());
            assertEquals("http://127.0.0.1:9/app/v1/getSystemConfig", Constants.getInstance().getSystemConfig());
        } finally {
            if (before == null) {
                System.clearProperty(KEY);
            } else {
                System.setProperty(KEY, before);
            }
        }
    }
}
