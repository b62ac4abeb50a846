/*
 * Immutable set of values for one self-initiated report, built only through Builder and read by
 * the upload code through getters. The Builder has setters for mid, accessKey, buvid, files,
 * callback and extra. uploadOnly, result and message keep their Builder defaults (false, "" and
 * null) unless code in this package sets the package-private Builder fields directly.
 */
package com.common.bili.laser.api;

import androidx.annotation.Nullable;

import com.common.bili.laser.internal.LaserUposCallback;

import java.io.File;
import java.util.List;

public class LaserRequest {
    long mid;
    String accessKey;
    String buvid;
    @Nullable
    List<File> files;
    @Nullable
    LaserUposCallback callback;
    boolean uploadOnly;
    String result;
    @Nullable
    String message;
    @Nullable
    String extra;

    /**
     * Copies every Builder field once; changing the Builder after build() does not affect this
     * request.
     */
    private LaserRequest(Builder builder) {
        mid = builder.mid;
        accessKey = builder.accessKey;
        buvid = builder.buvid;
        files = builder.files;
        callback = builder.callback;
        uploadOnly = builder.uploadOnly;
        result = builder.result;
        message = builder.message;
        extra = builder.extra;
    }

    public String getAccessKey() {
        return accessKey;
    }

    @Nullable
    public List<File> getFiles() {
        return files;
    }

    public String getBuvid() {
        return buvid;
    }

    public String getResult() {
        return result;
    }

    @Nullable
    public LaserUposCallback getCallback() {
        return callback;
    }

    public long getMid() {
        return mid;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }

    /**
     * False unless Builder.uploadOnly was set directly, because the Builder has no setter for it.
     */
    public boolean isUploadOnly() { return uploadOnly; }

    public static class Builder {
        private long mid;
        private String accessKey;
        private String buvid;
        @Nullable
        private List<File> files;
        @Nullable
        LaserUposCallback callback;
        boolean uploadOnly = false;
        /**
         * Defaults to an empty string rather than null, so getResult returns "" unless it is set
         * directly.
         */
        String result = "";
        String message;
        String extra;

        /**
         * No check runs here, so any unset field is passed on as zero, null or its default.
         */
        public LaserRequest build() {
            return new LaserRequest(this);
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setFiles(@Nullable List<File> files) {
            this.files = files;
            return this;
        }

        public Builder setBuvid(String buvid) {
            this.buvid = buvid;
            return this;
        }

        public Builder setCallback(@Nullable LaserUposCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setMid(long mid) {
            this.mid = mid;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
