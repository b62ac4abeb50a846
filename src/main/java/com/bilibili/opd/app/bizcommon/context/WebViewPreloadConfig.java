/*
 * Carries four WebView preload settings through Android's Parcelable mechanism, so a config built
 * in one component can travel in an Intent or Bundle and be rebuilt on the other side. Both
 * constructors are private: explicit values are used only for DEFAULT, and every other instance
 * comes from a Parcel through CREATOR.
 */
package com.bilibili.opd.app.bizcommon.context;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewPreloadConfig implements Parcelable {
    /**
     * Shared fallback with maxPoolSize 5, netWorkStrategy 1, preloadSwitch true and
     * expiredInterval 30; its fields are public and mutable, so a write to them changes the
     * fallback for every caller that uses DEFAULT.
     */
    public static WebViewPreloadConfig DEFAULT = new WebViewPreloadConfig(5, 1, true, 30);
    public int maxPoolSize;
    public int netWorkStrategy;
    public boolean preloadSwitch;
    public int expiredInterval;

    @Override
    public String toString() {
        return "WebViewPreloadConfig {" +
                "maxPoolSize = " + maxPoolSize +
                '\'' +
                ", netWorkStrategy = " + netWorkStrategy +
                ", preloadSwitch = " + preloadSwitch +
                ", expiredInterval = " + expiredInterval +
                "}";
    }

    private WebViewPreloadConfig(int maxPoolSize, int netWorkStrategy, boolean preloadSwitch, int expiredInterval) {
        this.maxPoolSize = maxPoolSize;
        this.netWorkStrategy = netWorkStrategy;
        this.preloadSwitch = preloadSwitch;
        this.expiredInterval = expiredInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads are positional, so the order of these four writes must match the reads in
        // the Parcel constructor exactly.
        dest.writeInt(this.maxPoolSize);
        dest.writeInt(this.netWorkStrategy);
        // The boolean goes out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.preloadSwitch ? 1 : 0);
        dest.writeInt(this.expiredInterval);
    }

    private WebViewPreloadConfig(Parcel in) {
        this.maxPoolSize = in.readInt();
        this.netWorkStrategy = in.readInt();
        this.preloadSwitch = in.readInt() == 1;
        this.expiredInterval = in.readInt();
    }

    public static final Parcelable.Creator<WebViewPreloadConfig> CREATOR = new Parcelable.Creator<WebViewPreloadConfig>() {
        @Override
        public WebViewPreloadConfig createFromParcel(Parcel source) {
            return new WebViewPreloadConfig(source);
        }

        @Override
        public WebViewPreloadConfig[] newArray(int size) {
            return new WebViewPreloadConfig[size];
        }
    };
}
