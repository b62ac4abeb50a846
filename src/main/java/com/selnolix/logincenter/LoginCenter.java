package com.selnolix.logincenter;

import com.selnolix.logincenter.base.data.BusinessConstant;
import com.selnolix.logincenter.utils.CommonUtils;

import java.io.File;

/**
 * Settings of the login centre shared by its requests: the app's id and key (sent as app_id and
 * app_secret), the device id for reports when no serial number is found, the platform the account
 * is registered on, and whether the test server is used. The test server is used when set so, or
 * when the test-server file (BusinessConstant.TEST_SERVER_FILE) is on the device. Changing the
 * platform or the server moves BusinessConstant's URLs along.
 */
public class LoginCenter {
    public static String APP_ID = BusinessConstant.APP_ID;
    public static String APP_KEY = BusinessConstant.APP_KEY;
    public static String BIGDATA_DEVICE_ID = "";

    private static CommonUtils.PLATFORMS sRegisterPlatform = CommonUtils.PLATFORMS.SELNOLIX_PLATFORM;
    private static Boolean sDebugServer;

    public static CommonUtils.PLATFORMS getRegisterPlatform() {
        return sRegisterPlatform;
    }

    public static void setRegisterPlatform(CommonUtils.PLATFORMS platform) {
        sRegisterPlatform = platform == null ? CommonUtils.PLATFORMS.SELNOLIX_PLATFORM : platform;
        BusinessConstant.INSTANCE.refreshBaseUrl("setRegisterPlatform");
    }

    public static boolean getDebugServer() {
        Boolean debug = sDebugServer;
        if (debug != null) {
            return debug;
        }
        return new File(BusinessConstant.TEST_SERVER_FILE).exists();
    }

    public static void setDebugServer(boolean debugServer) {
        sDebugServer = debugServer;
        BusinessConstant.INSTANCE.refreshBaseUrl("setDebugServer");
    }
}
