/*
 * Immutable set of analytics settings: fourteen public final fields filled once by a
 * package-private constructor, so code outside the package gets an instance only from DEFAULT or
 * from ConfigBuilder. The builder starts from the same fourteen values DEFAULT uses and has
 * setters for just four of them (debug, cache, compression, offline), so every built config keeps
 * DEFAULT's numeric limits.
 */
package app.core;

public class AnalyticsConfig {
  /**
   * Arguments follow the constructor order; the sixth, 10 * 1024 * 1024, is 10,485,760 bytes, and
   * the seventh ends up in congestionThreshold.
   */
  public static final AnalyticsConfig DEFAULT = new AnalyticsConfig(false, false, true, 30,
          3, 10 * 1024 * 1024, 20, 10,
          7, 120, 30, 90,
          true, 15);

  public final boolean debug;
  public final boolean enableCache;
  public final boolean enableCompression;
  public final int maxEntries;
  public final int maxRetries;
  public final int maxSizeBytes;
  public final int congestionThreshold;
  public final int minIntervalSeconds;
  public final int maxAgeSeconds;
  public final int expireSeconds;
  public final int blockSize;
  public final int refreshSeconds;
  public final boolean allowOffline;
  public final int priority;

  AnalyticsConfig(boolean enableDebug, boolean enableCache, boolean enableCompression, int maxEntries,
                 int maxRetries, int maxSizeBytes, int timeoutSeconds, int minIntervalSeconds,
                 int maxAgeSeconds, int expireSeconds, int blockSize, int refreshSeconds,
                 boolean allowOffline, int priority) {

    this.debug = enableDebug;
    this.enableCache = enableCache;
    this.enableCompression = enableCompression;
    this.maxEntries = maxEntries;
    this.maxRetries = maxRetries;
    this.maxSizeBytes = maxSizeBytes;
    // The timeoutSeconds argument is stored under the name congestionThreshold; no field is named
    // for a timeout.
    this.congestionThreshold = timeoutSeconds;
    this.minIntervalSeconds = minIntervalSeconds;
    this.maxAgeSeconds = maxAgeSeconds;
    this.expireSeconds = expireSeconds;
    this.blockSize = blockSize;
    this.refreshSeconds = refreshSeconds;
    this.allowOffline = allowOffline;
    this.priority = priority;
  }

  /**
   * Each setter changes this builder and returns it for chaining; build() can be called more than
   * once, and each call makes a new config from the current values.
   */
  public static final class ConfigBuilder {
    private boolean debug = false;
    private boolean cache = false;
    private boolean compression = true;
    private int maxEntries = 30;
    private int maxRetries = 3;
    private int maxSizeBytes = 10 * 1024 * 1024;
    private int timeoutSeconds = 20;
    private int minIntervalSeconds = 10;
    private int maxAgeSeconds = 7;
    private int expireSeconds = 120;
    private int blockSize = 30;
    private int refreshSeconds = 90;
    private boolean allowOffline = true;
    private int priority = 15;


    public final AnalyticsConfig build(){
          return new AnalyticsConfig(debug, cache, compression, maxEntries,
            maxRetries, maxSizeBytes, timeoutSeconds, minIntervalSeconds,
            maxAgeSeconds, expireSeconds, blockSize, refreshSeconds,
            allowOffline, priority);
        }

    public final ConfigBuilder withDebug(boolean enable) {
      debug = enable;
      return this;
    }

    public final ConfigBuilder withCache(boolean enable) {
      cache = enable;
      return this;
    }

    public final ConfigBuilder withCompression(boolean enable) {
      compression = enable;
      return this;
    }

    public final ConfigBuilder withOffline(boolean enable) {
          allowOffline = enable;
      return this;
    }
  }
}
