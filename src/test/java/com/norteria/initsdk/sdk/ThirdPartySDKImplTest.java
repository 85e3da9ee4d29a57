/*
 * Plain JUnit check, with no Robolectric runner, that ThirdPartySDKImpl's singleton ignores the
 * three channel setters, refuses switchUser and gives null for every id, even for a null Context.
 */
package com.norteria.initsdk.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import org.junit.Test;

public class ThirdPartySDKImplTest {
    @Test
    public void givesNoIdsAndEveryFlagStaysFalse() {
        ISDKFunction sdk = ThirdPartySDKImpl.getInstance();
        sdk.setHuaWeiSDK(true);
        sdk.setMIUISDK(true);
        sdk.setYYBSDK(true);
        assertFalse(sdk.isHuaWeiSDK());
        assertFalse(sdk.isMIUISDK());
        assertFalse(sdk.isYYBSDK());
        assertFalse(sdk.switchUser(true));
        assertNull(sdk.getAPPID());
        assertNull(sdk.getAPPKEY());
        assertNull(sdk.getAppid(null));
    }
}
