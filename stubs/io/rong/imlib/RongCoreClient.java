package io.rong.imlib;

/**
 * Stand-in for RongCloud's RongCoreClient (the IM SDK is not served): keeps the app version the
 * app reports to the IM service.
 */
public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private String appVer;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }
}
