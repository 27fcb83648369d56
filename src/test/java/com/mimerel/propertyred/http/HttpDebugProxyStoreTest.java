/*
 * Checks that HttpDebugProxyStore keeps a saved host and port and turns them into a Proxy only
 * when asked for a connection that has no proxy of its own.
 */
package com.mimerel.propertyred.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mimerel.propertyred.PropertyRedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.Proxy;

@RunWith(RobolectricTestRunner.class)
public class HttpDebugProxyStoreTest {

    @Test
    public void savedProxyIsResolvedThroughTheApplication() {
        assertEquals("PropertyRed", PropertyRedApplication.getInstance().getString(com.mimerel.propertyred.R.string.app_name));
        assertNull(HttpDebugProxyStore.resolveForConnection(null));

        // The host is padded with spaces and the port is out of range, so the expected result is a
        // trimmed host and port 8888.
        HttpDebugProxyStore.save(true, " 127.0.0.1 ", 70000);
        Proxy proxy = HttpDebugProxyStore.resolveForConnection(null);
        InetSocketAddress address = (InetSocketAddress) proxy.address();
        assertEquals("127.0.0.1", address.getHostString());
        assertEquals(8888, address.getPort());

        Proxy explicit = Proxy.NO_PROXY;
        assertSame(explicit, HttpDebugProxyStore.resolveForConnection(explicit));
    }

    @Test
    public void blankHostKeepsTheProxyOff() {
        // A blank host yields no proxy, yet the port is still stored as given.
        HttpDebugProxyStore.save(true, "  ", 9000);
        assertNull(HttpDebugProxyStore.resolveForConnection(null));
        assertEquals(9000, HttpDebugProxyStore.getPort());
    }
}
