/*
 * Registers a service on the loopback address through MulticastDNSService, checks that the JmDNS
 * registry holds it with its port and text property, then stops it and checks that the JmDNS
 * instance was released.
 */
package com.lanvenex.mdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mDNS service registers on loopback and stops again. */
@RunWith(RobolectricTestRunner.class)
public class MulticastDNSServiceTest {

    @Test
    public void registersOnLoopbackAndStops() {
        MulticastDNSServiceInfo info = new MulticastDNSServiceInfo();
        info.ip = InetAddress.getLoopbackAddress().getHostAddress();
        info.type = "_ktcp._tcp.local.";
        info.name = "TestTv";
        info.port = 18765;
        info.props.put("guid", "g1");

        MulticastDNSService service = new MulticastDNSService();
        // A null info is refused before anything is registered.
        assertFalse(service.start(null));
        assertTrue(service.start(info));
        try {
            // The registry is keyed by the instance name joined with the type, in lower case, so
            // "TestTv" is looked up as "testtv._ktcp._tcp.local.".
            ServiceInfo registered = ((JmDNSImpl) service.mJmDNS).getServices().get("testtv._ktcp._tcp.local.");
            assertNotNull(registered);
            assertEquals(18765, registered.getPort());
            assertEquals("g1", registered.getPropertyString("guid"));
        } finally {
            // Stopping in finally shuts the service down even when an assertion above fails.
            assertTrue(service.stop());
        }
        assertNull(service.mJmDNS);
    }
}
