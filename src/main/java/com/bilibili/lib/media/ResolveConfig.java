/*
 * Holds the media resolver's settings: a debug flag, the HTTP user agent, and the class names of
 * the report, device-info and resolver implementations. A Builder checks that the user agent and
 * the device-info class are set and produces an immutable instance. Because the implementations
 * are stored only as names, the config can be written to and rebuilt from a Parcel as plain
 * strings. The new* methods load the named class and create an instance with its no-argument
 * constructor, logging and returning null on any exception.
 */
package com.bilibili.lib.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Logger2;
import app.core.ReflectionUtils;
import app.core.Preconditions3;
import app.core.SharedStateProvider;

import com.bilibili.lib.media.resolver.params.DeviceInfo;
import com.bilibili.lib.media.util.MediaResolveReportWrapper;

public class ResolveConfig implements Parcelable {
    //是否启用debug模式
    public final boolean debug;
    //userAgent
    public final String httpUserAgent;
    //上报实现类全类名
    public final String reportImplClassName;
    //设备信息实现类全类名
    public final String deviceInfoImplClassName;
    //解析实现类全类名
    public final String resolverImplClassName;

    /**
     * Each call creates a new instance; it returns null when loading or instantiating fails or the
     * object is not a DeviceInfoDelegate.
     */
    public DeviceInfo.DeviceInfoDelegate newDeviceInfoDelegate() {
        //noinspection CheckResult
        try {
            return (DeviceInfo.DeviceInfoDelegate) ReflectionUtils.loadClass(deviceInfoImplClassName).newInstance();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    /**
     * The Builder does not require a resolver class, so this name may never have been set; any
     * exception while loading, creating or casting ends in a logged null.
     */
    public SharedStateProvider.StateSource newResolverFactory() {
        //noinspection CheckResult
        try {
            return (SharedStateProvider.StateSource) ReflectionUtils.loadClass(resolverImplClassName).newInstance();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    public MediaResolveReportWrapper.ReportDelegate newReportWrapper() {
        //noinspection CheckResult
        try {
            return (MediaResolveReportWrapper.ReportDelegate) ReflectionUtils.loadClass(reportImplClassName).newInstance();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResolveConfig> CREATOR = new Creator<ResolveConfig>() {
        @Override
        public ResolveConfig createFromParcel(Parcel source) {
            return new ResolveConfig(source);
        }

        @Override
        public ResolveConfig[] newArray(int size) {
            return new ResolveConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.debug ? (byte) 1 : (byte) 0);
        // Field order here must match the Parcel constructor exactly; a Parcel stores no field
        // names, so reordering either side shifts every later value.
        dest.writeString(this.httpUserAgent);
        dest.writeString(this.reportImplClassName);
        dest.writeString(this.deviceInfoImplClassName);
        dest.writeString(this.resolverImplClassName);
    }

    public static class Builder {
        private boolean debug = false;
        private String httpUserAgent;
        private String reportImplClassName;
        private String deviceInfoImplClassName;
        private String resolverImplClassName;

        public Builder() {

        }

        /**
         * Only these two are required; debug defaults to false and the report and resolver class
         * names may stay null.
         */
        void validate() {
            Preconditions3.checkNotNull(this.httpUserAgent);
            Preconditions3.checkNotNull(this.deviceInfoImplClassName, "should implements DeviceInfo.Delegate");
        }


        public ResolveConfig build() {
            validate();
            return new ResolveConfig(debug, httpUserAgent, reportImplClassName, deviceInfoImplClassName, resolverImplClassName);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Only the name is kept, so the class must still be loadable by that name and have a
         * no-argument constructor when newDeviceInfoDelegate runs.
         */
        public Builder setDeviceInfoImplClass(Class<? extends DeviceInfo.DeviceInfoDelegate> cls) {
            this.deviceInfoImplClassName = cls.getName();
            return this;
        }

        public Builder setHttpUserAgent(String userAgent) {
            this.httpUserAgent = userAgent;
            return this;
        }

        public Builder setResolverImplClass(Class<? extends SharedStateProvider.StateSource> cls) {
            this.resolverImplClassName = cls.getName();
            return this;
        }

        public Builder setReportImplClass(Class<? extends MediaResolveReportWrapper.ReportDelegate> cls) {
            this.reportImplClassName = cls.getName();
            return this;
        }
    }

    private ResolveConfig(boolean debug, String httpUserAgent, String reportImplClassName, String deviceInfoImplClassName, String resolverImplClassName) {
        this.debug = debug;
        this.httpUserAgent = httpUserAgent;
        this.reportImplClassName = reportImplClassName;
        this.deviceInfoImplClassName = deviceInfoImplClassName;
        this.resolverImplClassName = resolverImplClassName;
    }

    protected ResolveConfig(Parcel in) {
        this.debug = in.readByte() != 0;
        this.httpUserAgent = in.readString();
        this.reportImplClassName = in.readString();
        this.deviceInfoImplClassName = in.readString();
        this.resolverImplClassName = in.readString();
    }

    @Override
    public String toString() {
        // Lists every field except resolverImplClassName.
        return "Config{" +
                "debug=" + debug +
                ", httpUserAgent='" + httpUserAgent + '\'' +
                ", reportImplClassName='" + reportImplClassName + '\'' +
                ", deviceInfoImplClassName='" + deviceInfoImplClassName + '\'' +
                '}';
    }
}
