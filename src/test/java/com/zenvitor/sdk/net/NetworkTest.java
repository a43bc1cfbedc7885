package com.zenvitor.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvitor.sdk.SdkTestBase;
import com.zenvitor.sdk.net.config.SdkConfig;

import org.junit.Test;

public class NetworkTest extends SdkTestBase {

    @Test
    public void initReachesServerAndStoresGid() {
        initSdk();
        assertTrue(server.requests.contains("sdk/init.do"));
        assertTrue(SdkConfig.gid.length() > 0);
        assertEquals(1, server.deviceInits.size());
    }
}
