package app.core;

/**
 * The values that stay the same for the whole run, taken from the host once (AnalyticsHost):
 * first run time, product id, channel, device token, buvid, device fingerprint, app secret and
 * model.
 */
public final class CommonParams2 {
    public final long timestamp;
    public final int pid;
    public final String channel;
    public final String token;
    public final String buvid;
    public final String region;
    public final String secretKey;
    public final String model;

    public CommonParams2(long timestamp, int pid, String channel, String token, String buvid,
                         String region, String secretKey, String model) {
        this.timestamp = timestamp;
        this.pid = pid;
        this.channel = channel;
        this.token = token;
        this.buvid = buvid;
        this.region = region;
        this.secretKey = secretKey;
        this.model = model;
    }
}
